/*
 * Holds the application context and a message, so a screen can build, fill and show a short toast
 * in one chained line.
 */
package com.christain.appbase.util;

import android.content.Context;
import android.widget.Toast;

/** The short tip that screens show: {@code new TipHelper(context).setMessage(text).show()}. */
public class TipHelper {

    private final Context context;
    private String message;

    public TipHelper(Context context) {
        // The application context is kept so that a helper that outlives its screen does not hold
        // on to that activity.
        this.context = context.getApplicationContext();
    }

    public TipHelper setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
