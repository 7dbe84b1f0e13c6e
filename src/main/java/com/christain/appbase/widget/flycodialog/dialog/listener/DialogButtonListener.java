package com.christain.appbase.widget.flycodialog.dialog.listener;

/** Click of one ChoiceDialog button. */
public interface DialogButtonListener {
    void onBtnClick();
}
