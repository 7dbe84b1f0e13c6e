package com.privibex.app.ui.activity;

import com.privibex.app.http.JsonCallBack;

/**
 * Callback for the WeChat prepare request. Success calls launchWechatPay; failure hides loading,
 * shows the message and enables the button again.
 */
class RechargeActivity$4 extends JsonCallBack {
  final RechargeActivity activity;

  RechargeActivity$4(RechargeActivity activity,Class type) {
    super(type);
    this.activity = activity;
  }

  public void onSuccessed(boolean fromCache,Object o) {
    handlePrepayResponse(fromCache,(String) o);
  }

  public void onFailed(int errorCode,String message,boolean fromCache) {
    activity.dismissLoading();
    activity.TipDialog(message);
    activity.tvRecharge.setClickable(true);
  }

  public void handlePrepayResponse(boolean fromCache,String json) {
    activity.launchWechatPay("","","","","");
  }
}
