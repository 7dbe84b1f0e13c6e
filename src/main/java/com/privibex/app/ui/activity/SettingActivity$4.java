package com.privibex.app.ui.activity;

import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;

class SettingActivity$4 implements DialogButtonListener {
  final SettingActivity this$0;

  final ChoiceDialog val$choiceDialog;

  SettingActivity$4(SettingActivity activity, ChoiceDialog choiceDialog) {
    this.this$0 = activity;
    this.val$choiceDialog = choiceDialog;
  }

  @Override
  public void onBtnClick() {
    // Confirm button: ClearCacheTask runs with no arguments, and the dialog is dismissed right
    // after.
    new ClearCacheTask(this.this$0).execute( new Void[0]);
    this.val$choiceDialog.dismiss();
  }
}
