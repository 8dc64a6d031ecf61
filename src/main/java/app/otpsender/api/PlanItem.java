/*
 * Plain holder for one plan's four display strings, all set by the JSON parser.
 */
package app.otpsender.api;

public final class PlanItem {
    public String planName;
    public String duration;
    public String price;
    public String currency;
}
