package com.privibex.app.ui.activity;

import com.privibex.app.widget.ResultCallback;

class SettingActivity$2 implements ResultCallback {
  final SettingActivity this$0;

  SettingActivity$2(SettingActivity activity) {
    this.this$0 = activity;
  }

  /**
   * Called with the message switch's new state.
   */
  @Override
  public void onResult(boolean isOn) {
  }
}
