/*
 * Shows one order's summary and takes payment for it from the account balance or through Alipay,
 * while the WeChat option only shows a notice. One of the two launch methods packs the order into
 * intent extras, onCreate reads them, and setupViews fills the views, selects balance payment and
 * loads the stored balance. Taps reach OnClick, which either switches payType and its check marks
 * or calls doPay; doPay disables the pay button and each failure path turns it back on. Balance
 * success, an Alipay result of "9000" and a true BooleanHolder all end in onPaySuccess, which
 * finishes the screen. The activity is on the event bus from onCreate until onDestroy.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DateUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.entity.WIFIDetailInfoEntity;
import com.privibex.app.event.BooleanHolder;
import com.privibex.app.event.PurchaseSuccessEvent;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.AccountDataLoader;
import com.privibex.app.pay.AlipayResult;
import com.privibex.app.media.DataCallback;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.Subscribe;

/**
 * Views are injected by the ButterKnife binder, so they are usable only after setContentView in
 * onCreate.
 */
public class OrderPayActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;

    // 订单详情
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_product_buy_num)
    TextView tvProductBuyNum;
    @Bind(R.id.tv_product_tocity)
    TextView tvProductTocity;
    @Bind(R.id.tv_product_order_no)
    TextView tvProductOrderNo;
    @Bind(R.id.tv_order_create_at)
    TextView tvOrderCreateAt;
    @Bind(R.id.tv_total_price_big)
    TextView tvTotalPriceBig;
    @Bind(R.id.tv_total_price_small)
    TextView tvTotalPriceSmall;

    // 支付方式
    @Bind(R.id.iv_check_balance)
    ImageView ivCheckBalance;
    @Bind(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @Bind(R.id.iv_check_wechat_pay)
    ImageView ivCheckWechatPay;
    @Bind(R.id.iv_check_alipay)
    ImageView ivCheckAlipay;
    @Bind(R.id.tv_pay)
    RoundTextView tvPay;

    /**
     * Supplies the thumbnail and product name; bindOrderInfo dereferences it without a null check.
     */
    private WIFIDetailInfoEntity detailInfo;
    private String orderNo;
    private int buyNum = 1;
    private double totalPrice;
    private String toCity;

    /**
     * Empty means no server time was given, and the current time is shown instead.
     */
    private String createdAt;

    /**
     * Stays 0 if the stored balance cannot be parsed, so balance payment is then refused for any
     * positive price.
     */
    private double accountBalance;

    /**
     * Must be kept in step with the three check-mark views; each place that changes it also sets
     * their visibility.
     */
    private int payType = 1; // 支付方式 1：余额 2：微信 3：支付宝


    private PayReq payReq = null;
    private IWXAPI wxApi = null;


    /**
     * Registers on the bus before reading extras, so the BooleanHolder subscription exists for the
     * activity's whole life.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        EventBusHolder.getBus().register(this);

        Intent mIntent = getIntent();
        // Without an intent there is no order to pay, so the screen closes before any view is
        // filled.
        if (mIntent == null) {
            new TipHelper(this).setMessage("页面打开错误").show();
            finish();
            return;
        }
        detailInfo = (WIFIDetailInfoEntity) mIntent.getSerializableExtra("intent_info_entity");
        // Each extra has a default: empty order number, one item, a price of 0, empty city and
        // empty creation time.
        orderNo = mIntent.getExtras().getString("intent_order_no", "");
        buyNum = mIntent.getExtras().getInt("intent_buy_num", 1);
        totalPrice = mIntent.getExtras().getDouble("intent_total_price", 0);
        toCity = mIntent.getExtras().getString("intent_to_city", "");
        createdAt = mIntent.getExtras().getString("intent_created_at", "");

        setupViews();
    }

    /**
     * Order info is bound before the balance is loaded; balance is always the preselected method
     * on entry.
     */
    private void setupViews() {
        setupTitleBar();
        bindOrderInfo();
        payType = 1;
        ivCheckBalance.setVisibility(View.VISIBLE);
        ivCheckWechatPay.setVisibility(View.GONE);
        ivCheckAlipay.setVisibility(View.GONE);
        loadAccountBalance();
    }

    private void setupTitleBar() {
        titleBar.setTitle("支付");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void bindOrderInfo() {
        // Falls back to the error image when loading fails, and caches on disk.
        ImageLoader.load(this, ivPic, detailInfo.getData().getThumbnail_url(), R.mipmap.img_err, DiskCacheStrategy.ALL);
        tvProductName.setText(detailInfo.getData().getName()); // 商品名称
        tvProductBuyNum.setText("共计" + buyNum + "件商品");
        // 去掉城市名末尾的“市”
        tvProductTocity.setText(toCity.endsWith("市") ? toCity.substring(0, toCity.length() - 1) : toCity);
        tvProductOrderNo.setText("订单编号：" + orderNo);
        // A given createdAt is parsed and reformatted to minute precision, so every source of time
        // shows the same pattern.
        if (StringUtil.isEmpty(createdAt)) {
            tvOrderCreateAt.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", System.currentTimeMillis()));
        } else {
            tvOrderCreateAt.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", DateUtil.parseDate(createdAt)));
        }

        // Splits the formatted amount at its decimal point: for a formatted "12.50", mark is 2,
        // the large view shows "￥12" and the small view ".50".
        String price = MoneyFormatter.format(totalPrice, 2, "0.00");
        // The formatted price must contain a dot; substring would fail on the -1 that indexOf
        // returns otherwise.
        int mark = price.indexOf(".");
        String lowerPrice = price.substring(mark);
        tvTotalPriceBig.setText("￥" + price.substring(0, mark));
        tvTotalPriceSmall.setText(lowerPrice);
    }

    /**
     * Reads the balance cached in UserPreferences, not from the server; called on setup and after
     * a profile refresh. On a parse failure the previous value is kept and an error tip is shown.
     */
    final void loadAccountBalance() {
        try {
            accountBalance = Double.parseDouble(UserPreferences.getInstance().getAccountBalance());
            tvAccountBalance.setText("￥" + MoneyFormatter.format(accountBalance));
        } catch (Exception e) {
            e.printStackTrace();
            new TipHelper(this).setMessage("账户资金数据错误").show();
        }
    }


    @OnClick({R.id.tv_title_right, R.id.ll_layout_balance, R.id.ll_layout_wechat, R.id.ll_layout_alipay, R.id.tv_pay})
    void OnClick(View v) {
        // Taps repeated too quickly on the same view id are ignored here before any branch runs.
        if (ClickUtil.isFastClick(v.getId())) return;

        switch (v.getId()) {
            case R.id.tv_title_right:
                showRechargeDialog();
                break;

            // Tapping the already selected method changes nothing.
            case R.id.ll_layout_balance:
                if (payType != 1) {
                    payType = 1;
                    ivCheckBalance.setVisibility(View.VISIBLE);
                    ivCheckWechatPay.setVisibility(View.GONE);
                    ivCheckAlipay.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_layout_wechat:
                if (payType != 2) {
                    payType = 2;
                    ivCheckBalance.setVisibility(View.GONE);
                    ivCheckWechatPay.setVisibility(View.VISIBLE);
                    ivCheckAlipay.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_layout_alipay:
                if (payType != 3) {
                    payType = 3;
                    ivCheckBalance.setVisibility(View.GONE);
                    ivCheckWechatPay.setVisibility(View.GONE);
                    ivCheckAlipay.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_pay:
                doPay();
                break;
        }
    }

    // 支付
    private void doPay() {
        // Disabled to block a second payment while one is in progress; every branch that stops
        // without paying sets it clickable again.
        tvPay.setClickable(false);
        switch (payType) {
            case 1: // 余额
                // With a balance of 10.00 and a total of 12.50 the user is told to recharge and no
                // request is sent.
                if (accountBalance < totalPrice) {
                    TipDialog("余额不够支付，请先充值吧");
                    tvPay.setClickable(true);
                    return;
                }

                payWithBalance();
                break;

            case 2: // 微信
                // WeChat payment is not started; only a pending-review notice is shown.
                TipDialog("等待审核 即将上线");
                tvPay.setClickable(true);
                break;

            case 3: // 支付宝
                payWithAlipay();
                break;
        }
    }

    /**
     * Shared end point of all successful payments. The profile request is sent and the purchase
     * event posted before finish, so other screens learn of the purchase even though this one
     * closes at once.
     */
    final void onPaySuccess() {
        fetchUserProfile();
        tvPay.setClickable(true);
        EventBusHolder.getBus().post(new PurchaseSuccessEvent());
        new TipHelper(this).setMessage("购买成功").show();
        // TalkingData 统计
        if ("http://api.service.example:8080/".contains("api")) TCAgent.onEvent(this, "购买WIFI");

        finish();
    }

    /**
     * Asks the server to settle the order from the balance; the tag ties the request to this
     * activity.
     */
    private void payWithBalance() {
        OkHttpUtils.post(ApiUrl.buildUrl("api/payment/balance-pay"))
                .tag(this)
                .params("order_no", orderNo)
                .execute(new DialogCallback(this, String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCacheMaybeExpired, Object o) {
                        // The callback was built for String.class, so the result is the raw
                        // response text.
                        handleSuccess(isFromCacheMaybeExpired, (String) o);
                    }

                    public void handleSuccess(boolean isFromCacheMaybeExpired, String result) {
                        onPaySuccess();
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, boolean isFromCacheMaybeExpired) {
                        TipDialog(errMsg);
                        tvPay.setClickable(true);
                    }
                });
    }


    /**
     * Receives the WeChat payment outcome over the bus; the button is enabled before either
     * outcome is handled.
     */
    @Subscribe
    public void onEvent(BooleanHolder b) {
        tvPay.setClickable(true);
        if (b.getValue()) {
            onPaySuccess();
        } else {
            TipDialog("微信支付失败");
        }
    }

    /**
     * Asks the server to prepare an Alipay payment for the order and hands the returned
     * payment_data to the Alipay SDK.
     */
    private void payWithAlipay() {
        OkHttpUtils.post(ApiUrl.buildUrl("api/payment/alipay/pay-prepare"))
                .tag(this)
                .params("order_no", orderNo)
                .execute(new DialogCallback(this, String.class) {
                    @Override
                    public void onSuccessed(boolean isFromCacheMaybeExpired, Object o) {
                        handleSuccess(isFromCacheMaybeExpired, (String) o);
                    }

                    public void handleSuccess(boolean isFromCacheMaybeExpired, String result) {
                        // The button is enabled as soon as the prepare call returns, before the
                        // Alipay result is known.
                        tvPay.setClickable(true);

                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                            // A response without payment_data passes an empty string to
                            // startAlipay; an unparseable response only logs the exception.
                            String payment_data = json.optString("payment_data", "");
                            startAlipay(payment_data);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, boolean isFromCacheMaybeExpired) {
                        TipDialog(errMsg);
                        tvPay.setClickable(true);
                    }
                });
    }

    /**
     * PayTask.pay blocks until the user leaves the Alipay flow, so it runs on a new thread and its
     * result goes to the handler with what 0.
     */
    final void startAlipay(final String payInfo) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(OrderPayActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Position 0 opens RechargeActivity for Alipay, position 1 shows the pending-review notice;
     * the dialog closes after either choice.
     */
    private void showRechargeDialog() {
        String[] items = {"支付宝充值", "微信充值"};
        final com.christain.appbase.widget.flycodialog.dialog.widget.ActionSheetDialog dialog = new com.christain.appbase.widget.flycodialog.dialog.widget.ActionSheetDialog(this,
                items, null);
        dialog.title("选择充值方式")
                .titleTextSize(14.5f)
                .layoutAnimation(null)
                .show();
        dialog.setOnOperItemClickL(new com.christain.appbase.widget.flycodialog.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: // 支付宝
                        RechargeActivity.start(OrderPayActivity.this, RechargeActivity.PLATFORM_ALIPAY);
                        break;

                    case 1: // 微信
                        TipDialog("等待审核 即将上线");
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    // 查询用户余额
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 773 is acted on; any other result leaves the balance
        // untouched.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 773:
                // 重新查询下余额
                new TipHelper(this).setMessage("充值成功").show();
                refreshUserProfile();
                break;
        }
    }

    /**
     * loadAccountBalance reads UserPreferences, so this relies on AccountDataLoader having stored
     * the new balance before onSuccess runs.
     */
    private void refreshUserProfile() {
        AccountDataLoader.load(this, new DataCallback() {
            @Override
            public void onSuccess() {
                loadAccountBalance();
            }

            @Override
            public void onError(String msg) {
                new TipHelper(OrderPayActivity.this).setMessage(msg).show();
            }
        });
    }


    /**
     * Caches the latest user profile and tells listeners it changed. The request carries no tag,
     * so it can finish after this activity has closed; onFailed therefore checks context before
     * showing a tip.
     */
    private void fetchUserProfile() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile"))
                .execute(new JsonCallBack(UserInfoEntity.class) {
                    @Override
                    public void onSuccessed(boolean isFromCacheMaybeExpired, Object o) {
                        handleSuccess(isFromCacheMaybeExpired, (UserInfoEntity) o);
                    }

                    public void handleSuccess(boolean isFromCacheMaybeExpired, UserInfoEntity user) {
                        // A null profile is ignored, leaving the cached user as it was.
                        if (user == null) return;

                        // 缓存下此时的用户信息
                        UserPreferences.getInstance().saveUser(user);
                        EventBusHolder.getBus().post(new UserInfoChangedEvent());
                    }


                    @Override
                    public void onFailed(int errCode, String errMsg, boolean isFromCacheMaybeExpired) {
                        if (OrderPayActivity.this.context != null) new TipHelper(OrderPayActivity.this.context).setMessage(errMsg).show();
                    }
                });
    }

    // 支付宝支付结果回调
    Handler handler = new Handler() {
        // The handler is created on the main thread with the activity, so the result sent from the
        // pay thread is handled there and can touch the views.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus(); // 返回码
                    if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
                        onPaySuccess();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 可能处于支付结果确认中
                        TipDialog("支付结果确认中");
                    } else {
                        // 其余的放弃
                        TipDialog("支付失败");
                    }

                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and removing pending what 0 messages keeps a late WeChat or Alipay result
        // from reaching a destroyed activity.
        EventBusHolder.getBus().unregister(this);

        if (handler != null) handler.removeMessages(0);
    }

    /**
     * Passes an empty creation time, so the current time is shown, and finishes the calling
     * activity.
     */
    public static void launch(Activity activity, final WIFIDetailInfoEntity detailInfo, String orderNo, int buyNum, double totalPrice, String toCity) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("intent_info_entity", detailInfo);
        intent.putExtra("intent_order_no", orderNo);
        intent.putExtra("intent_buy_num", buyNum);
        intent.putExtra("intent_total_price", totalPrice);
        intent.putExtra("intent_to_city", toCity);
        intent.putExtra("intent_created_at", "");

        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Passes the given creation time and leaves the calling activity open.
     */
    public static void launch(Activity activity, final WIFIDetailInfoEntity detailInfo, String orderNo, int buyNum, double totalPrice, String toCity, String createdAt) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("intent_info_entity", detailInfo);
        intent.putExtra("intent_order_no", orderNo);
        intent.putExtra("intent_buy_num", buyNum);
        intent.putExtra("intent_total_price", totalPrice);
        intent.putExtra("intent_to_city", toCity);
        intent.putExtra("intent_created_at", createdAt);

        activity.startActivity(intent);
    }
}
