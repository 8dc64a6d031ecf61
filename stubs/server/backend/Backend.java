/*
 * Serves the tests from loopback on any free port. Each request under /otp_sender_client/ has its
 * form body decoded, its path appended to hits and its reply built by answer. answer is
 * synchronized, so concurrent requests change the lists one at a time.
 */
package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in for the back end at https://backend.example/otp_sender_client/, which can't be had here:
 * an HTTP server on 127.0.0.1 for the tests and the start, answering from the data its caller puts in.
 */
public final class Backend {
    /** Paths asked for, in order. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<>());
    /** Each {plan, duration, price, currency}. */
    public final List<String[]> plans = new ArrayList<>();
    /** By client_id: {password, service_type, client_name, email, phone, service_status, last_updated, expiry}. */
    public final Map<String, String[]> clients = new HashMap<>();
    /** Each {id, client_id, phone_number, otp, status}. */
    public final List<String[]> otps = Collections.synchronizedList(new ArrayList<>());
    /** Each {clientID, phone_number, message, status, date}. */
    public final List<String[]> logs = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public void addOtp(String clientId, String phone, String otp) {
        otps.add(new String[]{String.valueOf(otps.size() + 1), clientId, phone, otp, "0"});
    }

    /** Starts on a free port; gives the URL to use for https://backend.example. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/otp_sender_client/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String path = exchange.getRequestURI().getPath().substring("/otp_sender_client/".length());
            hits.add(path);
            byte[] bytes = answer(path, form).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String answer(String path, Map<String, String> form) {
        String clientId = form.getOrDefault("client_id", form.get("clientID"));
        String[] client = clients.get(clientId);
        boolean signedIn = client != null && client[0].equals(form.get("password"));
        LocalDate today = LocalDate.now();
        switch (path) {
            case "plan_list.php":
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (String[] p : plans) list.add(object("plan", p[0], "duration", p[1], "price", p[2], "currency", p[3]));
                return list.toString();
            case "app_login.php":
                return signedIn ? object("status", "success", "message", "Login successful")
                        : object("status", "error", "message", "Invalid client ID or password");
            case "client_profile.php":
                return client == null ? object("status", "error", "message", "Client not found")
                        : "{\"status\":\"success\",\"data\":" + object("service_type", client[1], "client_name", client[2], "client_id", clientId,
                        "email", client[3], "phone", client[4], "service_status", client[5], "last_updated", client[6],
                        "service_expiration_date", client[7]) + "}";
            case "retrive_sms_log.php":
                int day = 0, month = 0, threeMonths = 0;
                for (String[] log : logs) {
                    LocalDate date = LocalDate.parse(log[4]);
                    if (!log[0].equals(clientId)) continue;
                    if (date.equals(today)) day++;
                    if (date.getYear() == today.getYear() && date.getMonth() == today.getMonth()) month++;
                    if (!date.isBefore(today.minusMonths(3))) threeMonths++;
                }
                return String.format("{\"total_today\":%d,\"total_this_month\":%d,\"total_last_three_months\":%d}", day, month, threeMonths);
            case "otp_send_number_check.php":
                if (!signedIn) return object("status", "error", "message", "Invalid client ID or password");
                StringJoiner waiting = new StringJoiner(",", "[", "]");
                for (String[] otp : otps) {
                    if (otp[1].equals(clientId) && otp[4].equals("0")) waiting.add(object("id", otp[0], "phone_number", otp[2], "otp", otp[3]));
                }
                return "{\"status\":\"success\",\"data\":" + waiting + "}";
            case "otp_status_update.php":
                for (String[] otp : otps) {
                    if (otp[0].equals(form.get("id"))) otp[4] = form.get("status");
                }
                return object("status", "success");
            case "store_sms_log.php":
                logs.add(new String[]{clientId, form.get("phone_number"), form.get("message"), form.get("status"), today.toString()});
                return object("status", "success");
            default:
                return object("status", "error", "message", "Unknown path");
        }
    }

    private static String object(String... keysAndValues) {
        StringJoiner json = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.add("\"" + keysAndValues[i] + "\":\"" + keysAndValues[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return json.toString();
    }
}
