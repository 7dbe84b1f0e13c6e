package com.privibex.app.ui.activity;

import com.christain.appbase.util.TipHelper;
import com.privibex.app.http.JsonCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the create-order reply: reads order_no and picks the prepare step that matches the
 * chosen platform.
 */
class RechargeActivity$3 extends JsonCallBack {
  final RechargeActivity activity;

  RechargeActivity$3(RechargeActivity activity,Class type) {
    super(type);
    this.activity = activity;
  }

  public void onSuccessed(boolean fromCache,Object o) {
    handleOrderResponse(fromCache,(String) o);
  }

  public void handleOrderResponse(boolean fromCache,String json) {
    try {
      JSONObject jo = new JSONObject(json);
      // A missing order_no becomes "" and is still passed on.
      String orderNo = jo.optString("order_no","");
      if (activity.platformType.equals("platform_wechat")) {
        activity.prepareOrder(orderNo);
      } else if (activity.platformType.equals("platform_alipay")) {
        activity.prepareAlipay(orderNo);
      }
    } catch ( JSONException e) {
      // On a malformed reply, loading and the button are restored so the user can try again.
      e.printStackTrace();
      activity.dismissLoading();
      activity.tvRecharge.setClickable(true);
      new TipHelper(activity).setMessage("充值订单号解析错误").show();
    }
  }

  /**
   * Shows the server message as received and allows another attempt.
   */
  public void onFailed(int errorCode,String message,boolean fromCache) {
    activity.dismissLoading();
    activity.TipDialog(message);
    activity.tvRecharge.setClickable(true);
  }
}
