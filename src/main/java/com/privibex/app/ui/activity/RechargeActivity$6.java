package com.privibex.app.ui.activity;

import android.os.Message;

/**
 * Runs off the main thread. The result string goes to the activity's handler as what = 0, the only
 * code that handler acts on.
 */
class RechargeActivity$6 implements Runnable {
  final RechargeActivity activity;

  final String orderInfo;

  RechargeActivity$6(RechargeActivity activity,String orderInfo) {
    this.activity = activity;
    this.orderInfo = orderInfo;
  }

  public void run() {
    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(activity);
    String result = alipay.pay(orderInfo,true);
    Message msg = new Message();
    msg.what = 0;
    msg.obj = result;
    activity.handler.sendMessage(msg);
  }
}
