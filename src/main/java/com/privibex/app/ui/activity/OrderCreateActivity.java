/*
 * Shows an order confirmation for one product: contact details, unit price, a quantity editor kept
 * between 1 and 100, a delivery choice and the resulting totals, and then posts the order and
 * opens the payment screen. onCreate first paints a saved JSON draft of the product and then
 * fetches it over the network. Each non-null fetch result overwrites the draft and rebinds the
 * screen. The quantity watcher, setDeliveryType and bindProductInfo all lead into
 * refreshPriceInfo, which recomputes totalPrice and splits prices into integer and decimal parts.
 * submitOrder sends that stored totalPrice, so the order carries whatever the last refresh
 * computed.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.utils.ReleaseUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.lzy.okhttputils.request.PostRequest;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.WIFIDetailInfoEntity;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 提交订单
 */
public class OrderCreateActivity extends BaseActivity {

    /**
     * Opens the screen with no extras. All product data comes from the saved draft and from the
     * request made in onCreate.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, OrderCreateActivity.class);
        ctx.startActivity(intent);
    }

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    //联系人姓名
    @Bind(R.id.tv_contact_name)
    TextView tvContactName;
    //联系人电话
    @Bind(R.id.tv_contact_phone)
    TextView tvContactPhone;
    //联系人地址
    @Bind(R.id.tv_contact_address)
    TextView tvContactAddress;
    //商品图片
    @Bind(R.id.iv_product_pic)
    ImageView ivProductPic;
    //商品名字
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    //商品颜色尺寸
    @Bind(R.id.tv_product_color_size)
    TextView tvProductColorSize;
    //商品单价整数部分
    @Bind(R.id.tv_product_price_big)
    TextView tvProductPriceBig;
    //商品单价小数部分
    @Bind(R.id.tv_product_price_small)
    TextView tvProductPriceSmall;
    //购买数量
    @Bind(R.id.tv_product_num)
    TextView tvProductNum;
    //数量编辑
    @Bind(R.id.et_product_num)
    EditText etProductNum;
    //商品数量描述
    @Bind(R.id.tv_product_num_desc)
    TextView tvProductNumDesc;
    //商品总价整数部分
    @Bind(R.id.tv_product_total_money_big)
    TextView tvProductTotalMoneyBig;
    //商品总价小数部分
    @Bind(R.id.tv_product_total_money_small)
    TextView tvProductTotalMoneySmall;
    //邮费
    @Bind(R.id.tv_product_postage_fee)
    TextView tvProductPostageFee;
    //商品合计部分
    @Bind(R.id.tv_total_price_big)
    TextView tvTotalPriceBig;
    //商品合计部分
    @Bind(R.id.tv_total_price_small)
    TextView tvTotalPriceSmall;
    //去付款按钮
    @Bind(R.id.tv_go_to_pay)
    TextView tvGotoPay;
    //免物流费的选择开关
    @Bind(R.id.iv_check_privibex)
    ImageView ivCheckPrivibex;
    //自己填收货地址选择开关
    @Bind(R.id.iv_check_self)
    ImageView ivCheckSelf;

    //联系人信息
    private String contactName = "";
    private String contactPhone = "";
    private String contactProvince = "";
    /**
     * contactCity is the only contact field handed on to the payment screen, and only for delivery
     * type 1.
     */
    String contactCity = "";
    private String contactDistrict = "";
    private String contactDetail = "";
    //商品详情
    WIFIDetailInfoEntity productInfo;
    //商品单价
    private double unitPrice;
    //物流方式，0表示免物流费，1表示自己填地址
    int deliveryType;
    //购买数量
    int quantity = 1;
    //商品总价
    double totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_create);
        // initViews runs first so that the quantity watcher and delivery type 0 are in place
        // before bindProductInfo writes the quantity field.
        initViews();
        //从草稿箱里读取联系人信息
        loadContactInfo();
        //尝试从草稿箱读取商品信息
        if (!StringUtil.isEmpty(
                AppPreferences.getInstance().getWifiDetailInfo())) {
            // The draft is the JSON that loadProductDetail saved after an earlier successful
            // fetch. Parsing it lets prices show before the network answers.
            productInfo = JSON.parseObject(
                    AppPreferences.getInstance().getWifiDetailInfo(), WIFIDetailInfoEntity.class);
            if (productInfo != null) {
                bindProductInfo();
                //用完草稿就扔掉
                productInfo = null;
            }
        }
        // Because productInfo is cleared after the draft is painted, the contact, quantity
        // buttons, self-delivery and pay taps stay inactive until this request succeeds, since
        // each of them checks productInfo.
        loadProductDetail();
    }

    private void initViews() {
        titleBar.setTitle("订单确认");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts on delivery type 0 with only the first check mark shown. This matches
        // setDeliveryType(0), so that call does nothing until type 1 has been chosen.
        deliveryType = 0;
        ivCheckPrivibex.setVisibility(View.VISIBLE);
        ivCheckSelf.setVisibility(View.GONE);
        etProductNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps quantity between 1 and 100 by rewriting the field. Each setText re-enters
                // this watcher with the corrected text, which lands in the normal branch and
                // refreshes prices, so the clamping branches don't call refreshPriceInfo
                // themselves. For example, typing 250 sets the text to 100, and the nested call
                // then sets quantity to 100 and refreshes.
                try {
                    // An emptied field, such as after deleting the last digit, snaps back to 1
                    // without a tip.
                    if (StringUtil.isEmpty(s.toString())) {
                        etProductNum.setText("1");
                        quantity = 1;
                        moveCursorToEnd(s);
                    } else {
                        // parseInt throws for non-digits and for values past the int range, such
                        // as eleven nines. Both cases end in the catch below, with quantity left
                        // unchanged. A minus sign parses, so -5 takes the below-1 branch.
                        int tempnum = Integer.parseInt(s.toString());
                        if (tempnum < 1) {
                            etProductNum.setText("1");
                            quantity = 1;
                            moveCursorToEnd(s);
                            new TipHelper(OrderCreateActivity.this)
                                    .setMessage("一次最少购买1个")
                                    .show();
                        } else if (tempnum > 100) {
                            etProductNum.setText("100");
                            quantity = 100;
                            moveCursorToEnd(s);
                            new TipHelper(OrderCreateActivity.this)
                                    .setMessage("一次最多购买100个")
                                    .show();
                        } else {
                            //正常
                            quantity = tempnum;
                            refreshPriceInfo();
                            moveCursorToEnd(s);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    new TipHelper(OrderCreateActivity.this)
                            .setMessage("输入必须为数字")
                            .show();
                }
            }
        });
    }

    /**
     * Switches delivery mode and refreshes prices only when the type actually changes. Callers
     * here pass only 0 or 1, and the visible check mark follows deliveryType.
     */
    private void setDeliveryType(int type) {
        if (deliveryType != type) {
            switch (type) {
                case 0:
                    deliveryType = 0;
                    ivCheckPrivibex.setVisibility(View.VISIBLE);
                    ivCheckSelf.setVisibility(View.GONE);
                    break;
                case 1:
                    deliveryType = 1;
                    ivCheckPrivibex.setVisibility(View.GONE);
                    ivCheckSelf.setVisibility(View.VISIBLE);
                    break;
            }
            refreshPriceInfo();
        }
    }

    /**
     * 网络加载商品详情数据
     */
    private void loadProductDetail() {
        // Fetches the product detail, tagged with this activity. Cached and fresh results are
        // handled alike. A non-null result is saved as the draft for the next visit and rebound,
        // which resets quantity to 1. On failure the message is shown and the screen closes, even
        // if the draft was already painted.
        OkHttpUtils.get(ApiUrl.buildUrl("api/goods/wifi/detail"))
                .tag(this)
                .execute(new JsonCallBack(WIFIDetailInfoEntity.class) {
                    @Override
                    public void onSuccessed(boolean isFromCache, Object t) {
                        onDetailLoaded(isFromCache, (WIFIDetailInfoEntity) t);
                    }

                    public void onDetailLoaded(boolean isFromCache,
                                               WIFIDetailInfoEntity tEntity) {
                        if (tEntity != null) {
                            //存储到草稿箱
                            String jsonStr = JSON.toJSONString(tEntity);
                            AppPreferences.getInstance().saveWifiDetailInfo(jsonStr);
                            //绑顶数据
                            productInfo = tEntity;
                            bindProductInfo();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, boolean isFromCache) {
                        new TipHelper(OrderCreateActivity.this.context)
                                .setMessage(msg)
                                .show();
                        finish();
                    }
                });
    }

    /**
     * 从草稿箱里读收货人信息
     */
    private void loadContactInfo() {
        contactName = UserPreferences.getInstance().getContactName();
        contactPhone = UserPreferences.getInstance().getContactMobile();
        contactProvince = UserPreferences.getInstance().getContactProvince();
        contactCity = UserPreferences.getInstance().getContactCity();
        contactDistrict = UserPreferences.getInstance().getContactDistrict();
        contactDetail = UserPreferences.getInstance().getContactDetail();
        // An empty contactName alone selects the placeholder texts, whatever the other fields
        // hold. The pay check in OnClick compares the name view against this first placeholder
        // string, so the two strings must stay identical.
        if (StringUtil.isEmpty(contactName)) {
            tvContactName.setText("收货地址");
            tvContactPhone.setText("");
            tvContactAddress.setText("请添加你的联系地址以方便在时速无线消费获得服务以及购物");
        } else {
            tvContactName.setText("收货人：" + contactName);
            tvContactPhone.setText(contactPhone);
            // Address parts are joined with no separator, so province, city, district and street
            // run together as one string.
            tvContactAddress.setText(contactProvince + contactCity
                    + contactDistrict + contactDetail);
        }
    }

    /**
     * 绑定商品信息
     */
    final void bindProductInfo() {
        // Needs productInfo to be non-null and to have data. Quantity resets to 1 on every bind,
        // so a quantity chosen before the network copy arrives is replaced.
        quantity = 1;
        unitPrice = productInfo.getData().getUnit_price();
        //显示商品预览图
        ImageLoader.load(this,
                ivProductPic,
                productInfo.getData().getThumbnail_url(),
                R.drawable.ic_default_image,
                DiskCacheStrategy.ALL);
        //显示商品名字
        tvProductName.setText(productInfo.getData().getName());
        //设置颜色尺寸
        tvProductColorSize.setText(productInfo.getData().getCategory());
        //设置商品单价
        String unitPriceStr = MoneyFormatter
                .format(unitPrice,
                        2,
                        "0.00");
        // The price is split at the decimal point. For example, a formatted "12.50" gives posPoint
        // 2, "12" after the currency sign in the large part, and ".50", dot included, in the small
        // part.
        int posPoint = unitPriceStr.indexOf(".");
        String unitPriceStrSmall = unitPriceStr.substring(posPoint);
        tvProductPriceBig.setText("￥" + unitPriceStr.substring(0, posPoint));
        tvProductPriceSmall.setText(unitPriceStrSmall);
        //设置数量
        tvProductNum.setText("数量" + quantity);
        // Writing the field fires the quantity watcher, which already refreshes prices once before
        // the explicit refresh below.
        etProductNum.setText("" + quantity);
        moveCursorToEnd(etProductNum.getText());
        //设置全部的价格
        refreshPriceInfo();
    }

    /**
     * 刷新当前的价格显示
     */
    final void refreshPriceInfo() {
        //运费更新
        if (deliveryType == 0) {
            tvProductPostageFee.setText("(免运费)");
        } else {
            // Only delivery type 1 reads productInfo, both here and in the total below, so this
            // path needs productInfo set. OnClick refuses type 1 while it is null.
            if (productInfo.getData().getFreight() == 0) {
                tvProductPostageFee.setText("(免运费)");
            } else {
                tvProductPostageFee.setText("(含运费\u00a5" + MoneyFormatter.format(
                        productInfo.getData().getFreight(),
                        2,
                        "0.00") + ")");
            }
        }
        //共计描述
        tvProductNumDesc.setText("共计" + quantity + "件商品");
        //商品总价更新
        if (deliveryType == 0) {
            // The type 0 total is unit price times quantity, rounded half-up to two places. For
            // example, 12.50 × 3 gives 37.50.
            totalPrice = MoneyFormatter
                    .multiply(unitPrice,
                            quantity,
                            2,
                            RoundingMode.HALF_UP);
        } else {
            // Type 1 adds freight to the already rounded goods subtotal. BigDecimal.valueOf uses
            // each double's shortest decimal string, so 37.5 + 8.0 yields exactly 45.5.
            totalPrice = BigDecimal.valueOf(MoneyFormatter
                    .multiply(unitPrice,
                            quantity,
                            2,
                            RoundingMode.HALF_UP))
                    .add(BigDecimal.valueOf(productInfo.getData().getFreight())).doubleValue();
        }
        String totalPriceStr = MoneyFormatter
                .format(totalPrice, 2, "0.00");
        int posPoint = totalPriceStr.indexOf(".");
        String totalPriceStrSmall = totalPriceStr.substring(posPoint);
        tvProductTotalMoneyBig.setText("￥" + totalPriceStr.substring(0, posPoint));
        tvProductTotalMoneySmall.setText(totalPriceStrSmall);
        // The bottom summary repeats the goods total, with a label in place of the currency sign.
        tvTotalPriceBig.setText("合计：" + totalPriceStr.substring(0, posPoint));
        tvTotalPriceSmall.setText(totalPriceStrSmall);
    }

    @OnClick({R.id.tv_contact, R.id.iv_num_reduce,
            R.id.iv_num_plus, R.id.tv_postage_privibex,
            R.id.tv_postage_self, R.id.tv_go_to_pay})
    void OnClick(View v) {
        // Returns early when ClickUtil.isFastClick reports this view id as tapped too soon.
        if (ClickUtil.isFastClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_contact:
                // Editing the contact waits for the network copy of the product. The address
                // screen receives the current contact fields to prefill.
                if (productInfo != null) {
                    ContactAddressActivity.start(this,
                            contactName, contactPhone,
                            contactProvince, contactCity,
                            contactDistrict, contactDetail);
                } else {
                    new TipHelper(this).setMessage("正在获取商品信息，请稍等").show();
                }
                break;
            case R.id.iv_num_reduce:
                //数量减少
                if (quantity > 1) {
                    //如果不是1的话，还可以减
                    if (productInfo != null) {
                        // The buttons only rewrite the field, and the watcher then updates
                        // quantity and prices. The bounds of 1 and 100 checked here match the
                        // watcher's clamp.
                        etProductNum.setText("" + (quantity - 1));
                    }
                }
                break;
            case R.id.iv_num_plus:
                //最多只能买一百个
                if (quantity < 100) {
                    //如果不是100的话，还可以加
                    if (productInfo != null) {
                        etProductNum.setText("" + (quantity + 1));
                    }
                }
                break;
            case R.id.tv_postage_privibex:
                setDeliveryType(0);
                break;
            case R.id.tv_postage_self:
                // Its freight comes with the network copy of the product.
                if (productInfo != null) setDeliveryType(1);
                break;
            case R.id.tv_go_to_pay:
                // Self delivery needs a filled contact. The check relies on the placeholder text
                // set by loadContactInfo rather than on contactName itself.
                if (deliveryType == 1
                        && tvContactName.getText().toString().equals("收货地址")) {
                    TipDialog("请先完善收货地址");
                    return;
                }
                if (productInfo != null) {
                    // The pay button is made unclickable before posting and made clickable again
                    // in both result callbacks of submitOrder.
                    tvGotoPay.setClickable(false);
                    submitOrder();
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        PostRequest request =
                OkHttpUtils.post(ApiUrl.buildUrl("api/order/add"))
                        .tag(this);
        HttpParams params = new HttpParams();
        params.put("goods_id", productInfo.getData().getId());
        // price is the stored totalPrice concatenated as a Java double, so 45.50 is sent as 45.5,
        // without a trailing zero. Type 0 sends freight 0 and distribution 1, while type 1 sends
        // the product's freight, distribution 0, and the contact phone and name.
        params.put("price", "" + totalPrice);
        params.put("goods_number", "" + quantity);
        if (deliveryType == 0) {
            params.put("freight", "0");
            params.put("distribution", "1");
        } else {
            params.put("freight", "" + productInfo.getData().getFreight());
            params.put("distribution", "0");
            params.put("mobile", contactPhone);
            params.put("contacts", contactName);
        }
        request.params(params);
        request.execute(new DialogCallback(this, String.class) {
            @Override
            public void onSuccessed(boolean isFromCache, Object t) {
                onOrderSubmitted(isFromCache, (String) t);
            }

            public void onOrderSubmitted(boolean isFromCache,String string) {
                tvGotoPay.setClickable(true);
                try {
                    // A missing order_no yields an empty string, which is still passed on. A body
                    // that is not a JSON object only logs the exception and leaves the user on
                    // this screen.
                    JSONObject jsonObject = new JSONObject(string);
                    String orderNo = jsonObject.optString("order_no", "");
                    //now,goto pay activity
                    if (deliveryType == 0) {
                        // Type 0 passes an empty city and type 1 passes contactCity. Otherwise
                        // both calls hand over the same product, order number, quantity and total.
                        OrderPayActivity.launch(OrderCreateActivity.this,
                                productInfo, orderNo,
                                quantity, totalPrice, "");
                    } else {
                        OrderPayActivity.launch(OrderCreateActivity.this,
                                productInfo, orderNo,
                                quantity, totalPrice, contactCity);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, boolean isFromCache) {
                tvGotoPay.setClickable(true);
                TipDialog(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 258 and non-null data reloads the contact. The
        // reload refreshes the header and the placeholder state that is checked before paying.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 258:
                    if (data != null) {
                        //重新加载联系人
                        loadContactInfo();
                    }
                    break;
            }
        }
    }

    /**
     * Puts the cursor after the last character. Text that is not Spannable, such as a plain
     * String, is left alone.
     */
    private void moveCursorToEnd(CharSequence text) {
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReleaseUtils.release();
    }
}
