package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Toast;

/** Click on a plan row: shows its text as a short toast. */
public final class j_2 implements View.OnClickListener {
    public final int kind;
    public final String text;

    public j_2(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
