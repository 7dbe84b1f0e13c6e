package com.privibex.app.baseclass;

/**
 * Called when the button of a BaseActivity.TipDialog is pressed.
 */
public interface TipDialogListener {
    void onTipDialogClickListner();
}
