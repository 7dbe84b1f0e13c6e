package com.privibex.app.ui.activity;

import com.christain.appbase.util.TipHelper;
import com.privibex.app.http.JsonCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the Alipay prepare request. Failure hides loading, shows the server message and
 * enables the button again.
 */
class RechargeActivity$5 extends JsonCallBack {
  final RechargeActivity activity;

  RechargeActivity$5(RechargeActivity activity,Class type) {
    super(type);
    this.activity = activity;
  }

  public void onSuccessed(boolean fromCache,Object o) {
    handleAlipayResponse(fromCache,(String) o);
  }

  public void onFailed(int errorCode,String message,boolean fromCache) {
    activity.dismissLoading();
    activity.TipDialog(message);
    activity.tvRecharge.setClickable(true);
  }

  public void handleAlipayResponse(boolean fromCache,String json) {
    try {
      JSONObject o = new JSONObject(json);
      String data = o.optString("payment_data","");
      activity.launchAlipay(data);
      // Loading is hidden once the payment thread starts. The button stays disabled until the
      // handler gets the result.
      activity.dismissLoading();
    } catch ( JSONException e) {
      e.printStackTrace();
      activity.dismissLoading();
      new TipHelper(activity).setMessage("订单数据解析失败").show();
      activity.tvRecharge.setClickable(true);
    }
  }
}
