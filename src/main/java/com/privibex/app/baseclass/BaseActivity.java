package com.privibex.app.baseclass;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: binds the views of the content layout with ButterKnife and shows
 * tip dialogs.
 */
public class BaseActivity extends FragmentActivity {

    /** This activity; set in onCreate. */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Shows msg with one "确定" button that closes the dialog. */
    public void TipDialog(String msg) {
        TipDialog(msg, "确定", null);
    }

    /** Shows msg with one button; pressing it closes the dialog and calls listener, if any. */
    public void TipDialog(String msg, String button, final TipDialogListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onTipDialogClickListner();
                        }
                    }
                })
                .show();
    }
}
