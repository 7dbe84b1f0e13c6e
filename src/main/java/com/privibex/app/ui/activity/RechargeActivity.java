/*
 * Lets the user top up a balance with WeChat Pay or Alipay. The platform arrives as an intent
 * extra or from saved state, sets the titles, and later decides which payment route runs. A valid
 * amount disables the recharge button and shows a loading dialog. createOrder then posts the
 * amount and passes the returned order number to prepareOrder or prepareAlipay. WeChat results
 * come back through an event bus subscription, and Alipay results through the handler after a
 * background thread calls the SDK. The result handlers and the failure callbacks re-enable the
 * button.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.event.BooleanHolder;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.pay.AlipayResult;
import com.privibex.app.widget.dialog.LoadingDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.Subscribe;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_recharge_user_mobile)
    TextView tvRechargeUserMobile;
    @Bind(R.id.tv_recharge_platform)
    TextView tvRechargePlatform;
    @Bind(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @Bind(R.id.tv_recharge)
    RoundTextView tvRecharge;

    /**
     * Read from the intent or the saved bundle, saved again in onSaveInstanceState, and compared
     * with the PLATFORM_ constants in bindPlatform and createOrder.
     */
    String platformType;//充值方式：微信或支付宝
    /**
     * Created on the first submit and reused after that; dismissLoading tolerates it still being
     * null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Both are built lazily in launchWechatPay and reused for later payments while this activity
     * lives.
     */
    private PayReq payReq = null;
    private IWXAPI wxApi = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Registration lets onEvent receive WeChat payment results; onDestroy unregisters.
        EventBusHolder.getBus().register(this);

        // On recreation the platform comes from the bundle written by onSaveInstanceState, not
        // from the intent.
        if (savedInstanceState != null) {
            platformType = savedInstanceState.getString(INTENT_RECHARGE_PLATFORM);
            setupViews();
            bindPlatform();
        } else {
            Intent i = getIntent();
            // Without the platform extra no payment route can be chosen, so the screen shows a tip
            // and closes.
            if (i == null || !i.hasExtra(INTENT_RECHARGE_PLATFORM)) {
                new TipHelper(this).setMessage("页面打开错误").show();
                finish();
            } else {
                Bundle args = i.getExtras();
                // Defaults to an empty string, which bindPlatform rejects.
                platformType = args.getString(INTENT_RECHARGE_PLATFORM, "");
                setupViews();
                bindPlatform();
            }
        }

    }

    private void setupViews() {
        titleBar.setTitle("充值金额");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        etRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                // An empty field or a lone decimal point is skipped, because neither parses as a
                // number yet.
                if ((!("".equals(str)) && !(".".equals(str)))) {
                    double value = 0.0;
                    try {
                        // Text that still fails to parse leaves value at 0.0, so the cap check
                        // below does nothing.
                        value = Double.valueOf(str).doubleValue();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Amounts above the cap are replaced with the cap formatted to two decimals;
                    // for example, typing 123456789 becomes 99999999.99.
                    if ((value > 99999999.99)) {
                        etRechargeAmount.setText(df.format(99999999.99));
                        new TipHelper(RechargeActivity.this).setMessage("您输入的金额太大了").show();
                    }
                    int position = str.indexOf(".");
                    if ((position < 0)) {
                        return;
                    }
                    // 小数点后最多保留两位
                    if (((str.length() - position) - 1) > 2) {
                        editable.delete((position + 1) + 2,(position + 1) + 3);
                    }
                    // Moves the cursor back to the end after setText or delete has changed the
                    // text.
                    Editable charSequence = etRechargeAmount.getText();
                    if (charSequence instanceof Spannable) {
                        Spannable spanText = ((Spannable) (charSequence));
                        Selection.setSelection(spanText,charSequence.length());
                    }
                }
            }
        });
    }

    private void bindPlatform() {
        tvRechargeUserMobile.setText(UserPreferences.getInstance().getMobile());
        // An empty platform cannot be paid with, so the screen closes. An unknown non-empty value
        // only shows a label and keeps the default title.
        if (StringUtil.isEmpty(platformType)) {
            new TipHelper(this).setMessage("页面信息错误，请重新充值").show();
            finish();
        } else {
            switch (platformType) {
                case PLATFORM_ALIPAY:
                    titleBar.setTitle("支付宝充值");
                    tvRechargePlatform.setText("支付宝充值");
                    break;
                case PLATFORM_WECHAT:
                    titleBar.setTitle("微信充值");
                    tvRechargePlatform.setText("微信充值");
                    break;
                default:
                    tvRechargePlatform.setText("未知支付方式");
            }
        }
    }

    @OnClick(R.id.tv_recharge)
    void OnClick(View v) {
        // Ignores a fast repeat tap on the same view id, so one tap sends at most one order.
        if (ClickUtil.isFastClick(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.tv_recharge:
                DeviceUtils.hideSoftInput(this);//隐藏虚拟键盘
                submitRecharge();
                break;
        }
    }


    private void submitRecharge() {
        // Checks run in this order: empty input, then parsing, then a positive check. For example,
        // "abc" fails parsing and "0" or "-5" fails the positive check; each shows a tip and sends
        // nothing.
        final String rechargeAmount = etRechargeAmount.getText().toString().trim();
        if (StringUtil.isEmpty(rechargeAmount)) {
            TipDialog("请输入充值金额");
        } else {
            try {
                double money = Double.parseDouble(rechargeAmount);
                if (money <= 0d) {
                    TipDialog("充值金额必须大于0");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                TipDialog("输入必须为数字");
                return;
            }
            // The button stays unclickable until a failure callback or a payment result enables it
            // again, which blocks duplicate orders.
            tvRecharge.setClickable(false);
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, true);
            }
            loadingDialog.show();
            // The trimmed text is sent as typed, not the parsed double, so the server gets the
            // same digits the user sees.
            createOrder(rechargeAmount);
        }
    }

    //创建充值订单
    private void createOrder(String amount) {
        // Posts the amount as "price"; the reply is read as JSON carrying "order_no".
        String url = ApiUrl.buildUrl("api/recharge/add");
        com.lzy.okhttputils.request.PostRequest request = OkHttpUtils.post(url)
                .tag(this)
                .params("price", amount);
        request.execute(new JsonCallBack(String.class) {
            @Override
            public void onSuccessed(boolean fromCache,Object o) {
                handleOrderResponse(fromCache,(String) o);
            }

            public void handleOrderResponse(boolean fromCache,String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    // A missing order number becomes an empty string and is still passed on; only
                    // invalid JSON reaches the catch.
                    String orderNo = jo.optString("order_no","");
                    // The platform chosen at launch decides which prepare request follows.
                    if (platformType.equals(PLATFORM_WECHAT)) {
                        prepareOrder(orderNo);
                    } else if (platformType.equals(PLATFORM_ALIPAY)) {
                        prepareAlipay(orderNo);
                    }
                } catch ( JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                    tvRecharge.setClickable(true);
                    new TipHelper(RechargeActivity.this).setMessage("充值订单号解析错误").show();
                }
            }

            @Override
            public void onFailed(int errorCode,String message,boolean fromCache) {
                // On a server or network failure the dialog is hidden, the message is shown, and
                // the user may try again.
                dismissLoading();
                TipDialog(message);
                tvRecharge.setClickable(true);
            }
        });
    }

    /**
     * Requests payment data for the order and then hands control to launchWechatPay. The loading
     * dialog stays up until that call or a failure dismisses it.
     */
    final void prepareOrder(String orderNo) {
        String url = ApiUrl.buildUrl("api/payment/alipay/pay-prepare");
        com.lzy.okhttputils.request.PostRequest request = OkHttpUtils.post(url)
                .tag(this)
                .params("order_no", orderNo);
        request.execute(new JsonCallBack(String.class) {
            @Override
            public void onSuccessed(boolean fromCache,Object o) {
                handlePrepayResponse(fromCache,(String) o);
            }

            @Override
            public void onFailed(int errorCode,String message,boolean fromCache) {
                dismissLoading();
                TipDialog(message);
                tvRecharge.setClickable(true);
            }

            public void handlePrepayResponse(boolean fromCache,String json) {
                launchWechatPay("","","","","");
            }
        });
    }

    /**
     * Lazily creates and registers the WeChat API and stops when WeChat is missing or too old for
     * payments. Otherwise it fills the reused PayReq and sends it; the outcome comes back later as
     * a BooleanHolder event.
     */
    final void launchWechatPay(String appId, String partnerId, String prepayId, String nonceStr, String sign) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
            wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        }
        if (payReq == null) {
            payReq = new PayReq();
        }
        // Either case ends the attempt here with the button enabled again, because no result event
        // would follow.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT) {
            dismissLoading();
            tvRecharge.setClickable(true);
            TipDialog("请先安装微信客户端");
            return;
        }

        payReq.appId = appId;
        payReq.partnerId = partnerId;
        payReq.prepayId = prepayId;
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = nonceStr;
        // The time stamp is in whole seconds, so 1234567890123 ms becomes "1234567890".
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        payReq.sign = sign;
        wxApi.sendReq(payReq);
        // Only the dialog is hidden here; the button stays disabled until onEvent delivers the
        // result.
        dismissLoading();
    }

    /**
     * Receives WeChat payment outcomes posted on the shared bus while this activity is registered.
     * true finishes with RESULT_OK for the caller; false keeps the screen open for another try.
     */
    @Subscribe
    public void onEvent(BooleanHolder event) {
        tvRecharge.setClickable(true);
        if (event.getValue()) {
            //微信支付成功
            if ("http://api.paysite.example:8080/".contains("api")) {
                TCAgent.onEvent(this, "充值成功");
            }
            setResult(Activity.RESULT_OK);
            finish();
        } else {//微信支付失败
            TipDialog("微信支付失败");
        }
    }

    /**
     * Requests Alipay payment data for the order; the reply's "payment_data" string goes unchanged
     * to launchAlipay.
     */
    final void prepareAlipay(String orderNo) {
        String url = ApiUrl.buildUrl("api/payment/alipay/pay-prepare");
        com.lzy.okhttputils.request.PostRequest request = OkHttpUtils.post(url)
                .tag(this)
                .params("order_no", orderNo);
        request.execute(new JsonCallBack(String.class) {
            @Override
            public void onSuccessed(boolean fromCache,Object o) {
                handleAlipayResponse(fromCache,(String) o);
            }

            @Override
            public void onFailed(int errorCode,String message,boolean fromCache) {
                dismissLoading();
                TipDialog(message);
                tvRecharge.setClickable(true);
            }

            public void handleAlipayResponse(boolean fromCache,String json) {
                try {
                    JSONObject o = new JSONObject(json);
                    String data = o.optString("payment_data","");
                    launchAlipay(data);
                    // The dialog is hidden as soon as the payment thread starts; the button stays
                    // disabled until the handler gets the Alipay result.
                    dismissLoading();
                } catch ( JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                    new TipHelper(RechargeActivity.this).setMessage("订单数据解析失败").show();
                    tvRecharge.setClickable(true);
                }
            }
        });
    }

    /**
     * PayTask.pay blocks until the user finishes the Alipay flow, so it runs on a new thread. Its
     * raw result string is posted to handler with what 0.
     */
    final void launchAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(RechargeActivity.this);
                String result = alipay.pay(orderInfo,true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Created while the activity is constructed, so it runs on the main thread and may touch
     * views. It handles the Alipay result; the button is enabled again before the status is
     * checked, so every outcome allows another attempt.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0 :
                    AlipayResult result = new AlipayResult(((String) (msg.obj)));
                    String rs = result.getResultStatus();
                    tvRecharge.setClickable(true);
                    // AlipayResult parses the raw string into a status code; only 9000 counts as
                    // success and closes the screen with RESULT_OK.
                    if (TextUtils.equals(rs,"9000")) {
                        if ("http://api.paysite.example:8080/".contains("api")) {
                            TCAgent.onEvent(RechargeActivity.this,"充值成功");
                        }
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // “8000”：支付结果确认中，其他值视为支付失败
                        if (TextUtils.equals(rs,"8000")) {
                            TipDialog("支付结果确认中");
                        } else {
                            TipDialog("支付失败");
                        }
                    }
                    break;
                default :
                    break;
            }
        }
    };

    /**
     * Checks for null and visibility, so any path may call it, even before the first submit has
     * created the dialog.
     */
    final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Key for the platform extra and for the saved-state entry; the two values below are the
     * platforms bindPlatform recognises.
     */
    public static final String INTENT_RECHARGE_PLATFORM = "intent_recharge_platform";
    public static final String PLATFORM_WECHAT = "platform_wechat";
    public static final String PLATFORM_ALIPAY = "platform_alipay";

    /**
     * Starts the screen for a result with request code 773; the caller gets RESULT_OK after a
     * successful payment.
     */
    public static void start(Activity context, String platform) {
        Intent intent = new Intent(context, RechargeActivity.class);
        intent.putExtra(INTENT_RECHARGE_PLATFORM, platform);
        context.startActivityForResult(intent, 773);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHolder.getBus().unregister(this);
        // Removing a pending Alipay result keeps the handler from touching views of a destroyed
        // activity.
        if (handler != null)
            handler.removeMessages(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the platform so onCreate can rebuild the screen from the bundle after recreation.
        outState.putString(INTENT_RECHARGE_PLATFORM, platformType);
    }
}
