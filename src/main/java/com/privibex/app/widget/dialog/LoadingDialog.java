/*
 * A themed loading dialog with an animated indicator and an optional message. Constructors either
 * take a theme or use LoadingDialogTheme, and those without a message show none. The cancelable
 * flag, fixed at construction, decides whether the back key is blocked. Outside touches never
 * close it.
 */
package com.privibex.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.privibex.app.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingDialog extends Dialog {
    private boolean cancelable = true;
    private String message = "";

    public LoadingDialog(Context context, String message, boolean cancelable, int theme) {
        super(context, theme);
        this.cancelable = cancelable;
        this.message = message;
    }

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, R.style.LoadingDialogTheme);
        this.cancelable = cancelable;
        this.message = "";
    }

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        cancelable = true;
        this.message = "";
    }

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context, R.style.LoadingDialogTheme);
        this.cancelable = cancelable;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ((AVLoadingIndicatorView) findViewById(R.id.av_view)).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.loading_text);
        // A null or empty message hides the text view with GONE, so it takes up no space.
        if (!TextUtils.isEmpty(this.message)) {
            textView.setText(this.message);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        // Applies whatever the cancelable flag is, so outside taps never dismiss this dialog.
        setCanceledOnTouchOutside(false);
        if (!cancelable) {
            // Swallow the back key so the dialog cannot be dismissed
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true marks back key events with no repeats as handled, so Dialog's
                    // default back handling does not run for them. Other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
        }
    }
}
