/*
 * A callback that CityPickerDialog's confirm button calls instead of dismissing the dialog itself.
 */
package com.privibex.app.widget.dialog;

public interface OnConfirmListener {
    void onConfirm();
}
