/*
 * Screen callbacks the code button uses to read the phone number and to report messages, errors
 * and the reset.
 */
package com.privibex.app.widget;

public interface VerifyCodeView {
    String getPhone();
    void showMessage(String msg);
    void reset();
    void showError(String error_msg);
}
