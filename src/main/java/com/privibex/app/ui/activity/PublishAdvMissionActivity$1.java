package com.privibex.app.ui.activity;

import android.view.View;

/**
 * Title bar back arrow, with the same effect as the system back key.
 */
class PublishAdvMissionActivity$1 implements View.OnClickListener {
  final PublishAdvMissionActivity activity;

  PublishAdvMissionActivity$1(PublishAdvMissionActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onBackPressed();
  }
}
