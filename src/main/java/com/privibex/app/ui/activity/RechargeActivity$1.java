package com.privibex.app.ui.activity;

import android.view.View;

/**
 * Title bar back arrow, with the same effect as the system back key.
 */
class RechargeActivity$1 implements View.OnClickListener {
  final RechargeActivity activity;

  RechargeActivity$1(RechargeActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    activity.onBackPressed();
  }
}
