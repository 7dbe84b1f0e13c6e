package com.privibex.app.ui.activity;

import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;

class SettingActivity$3 implements DialogButtonListener {
  final SettingActivity this$0;

  final ChoiceDialog val$choiceDialog;

  SettingActivity$3(SettingActivity activity, ChoiceDialog choiceDialog) {
    this.this$0 = activity;
    this.val$choiceDialog = choiceDialog;
  }

  @Override
  public void onBtnClick() {
    // Cancel button: the dialog closes and no files are touched.
    this.val$choiceDialog.dismiss();
  }
}
