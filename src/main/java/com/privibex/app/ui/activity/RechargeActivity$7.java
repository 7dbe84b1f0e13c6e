package com.privibex.app.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.privibex.app.pay.AlipayResult;
import com.tendcloud.tenddata.TCAgent;

/**
 * Main-thread handler for the Alipay result. The button is enabled again before the status is
 * checked, so every outcome allows another attempt.
 */
class RechargeActivity$7 extends Handler {
  final RechargeActivity activity;

  RechargeActivity$7(RechargeActivity activity) {
    this.activity = activity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0 :
        AlipayResult result = new AlipayResult(((String) (msg.obj)));
        String rs = result.getResultStatus();
        activity.tvRecharge.setClickable(true);
        // Only status "9000" counts as success; it sets RESULT_OK and closes the screen.
        if (TextUtils.equals(rs,"9000")) {
          if ("http://api.paysite.example:8080/".contains("api")) {
            TCAgent.onEvent(activity,"充值成功");
          }
          activity.setResult(Activity.RESULT_OK);
          activity.finish();
        } else {
          // “8000”：支付结果确认中，其他值视为支付失败
          if (TextUtils.equals(rs,"8000")) {
            activity.TipDialog("支付结果确认中");
          } else {
            activity.TipDialog("支付失败");
          }
        }
        break;
      default :
        break;
    }
  }
}
