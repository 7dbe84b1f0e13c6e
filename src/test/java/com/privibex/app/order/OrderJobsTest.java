/*
 * Runs the order flow through OrderCreateActivity, OrderPayActivity, ContactAddressActivity,
 * RechargeActivity and MyOrderListActivity against the test server, checking what the screens show
 * and what the server stored. Each test starts with the account MOBILE created by user(); most log
 * in, reach screens through openCreate and newOrder, act with tap and read with text and alert.
 * Server-side results are checked through api and lastOrder, which call the server with the app's
 * own OkHttp client so its session cookies apply. Alipay outcomes are steered with
 * PayTask.approvePayments.
 */
package com.privibex.app.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.AppPreferences;
import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.event.PurchaseSuccessEvent;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.ui.activity.ContactAddressActivity;
import com.privibex.app.ui.activity.MyOrderListActivity;
import com.privibex.app.ui.activity.OrderCreateActivity;
import com.privibex.app.ui.activity.OrderPayActivity;
import com.privibex.app.ui.activity.RechargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.Subscribe;
import okhttp3.FormBody;
import okhttp3.Request;

/** Order a WiFi device, pay an order, my orders, against the backend stand-in. */
public class OrderJobsTest extends AppTestBase {

    static final String MOBILE = "13800000010";

    @Before
    public void user() {
        server.createUser(MOBILE, "secret1");
    }

    @After
    public void unpaid() {
        // Runs after each test so an approval callback set in one test cannot pay orders in the
        // next; with null, Alipay payments fail, as payByAlipayOrWechat expects.
        PayTask.approvePayments(null);
    }

    @Test
    public void orderWifiDeviceWithOwnDelivery() throws Exception {
        login(MOBILE, "secret1");
        OrderCreateActivity create = openCreate();
        assertEquals("收货地址", text(create, R.id.tv_contact_name));
        // With tv_postage_self chosen and no address saved, paying is refused with an alert.
        tap(create, R.id.tv_postage_self);
        tap(create, R.id.tv_go_to_pay);
        assertEquals("请先完善收货地址", alert());

        tap(create, R.id.tv_contact);
        // The intent is kept because receiveResult must be given the same intent to route the
        // result back.
        Intent edit = shadowOf(create).getNextStartedActivityForResult().intent;
        ContactAddressActivity contact = open(edit);
        ((TextView) view(contact, R.id.et_contact_name)).setText("张三");
        ((TextView) view(contact, R.id.et_contact_phone)).setText("13900000000");
        ((TextView) view(contact, R.id.et_contact_address_detail)).setText("天河路100号");
        tap(contact, R.id.tv_address);
        // Confirms the region dialog with whatever it has selected by default.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        click(withText(contact.findViewById(R.id.title_bar), "确定"));
        waitFor(contact::isFinishing);
        // Robolectric does not deliver activity results by itself, so the contact screen's result
        // intent is passed back by hand.
        shadowOf(create).receiveResult(edit, Activity.RESULT_OK, shadowOf(contact).getResultIntent());
        assertEquals("收货人：张三", text(create, R.id.tv_contact_name));

        tap(create, R.id.iv_num_plus);
        // Two devices at 199 plus 12 freight for tv_postage_self: 2 × 199 + 12 = 410.
        assertEquals("合计：410", text(create, R.id.tv_total_price_big));
        tap(create, R.id.tv_go_to_pay);
        Intent pay = nextStarted(create);
        // The contact screen's earlier start can still be first in the queue; it is skipped once
        // so pay is the OrderPayActivity intent.
        if (pay.getComponent().getClassName().equals(ContactAddressActivity.class.getName())) pay = nextStarted(create);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(create.isFinishing());
        // lastOrder reads index 0 of the server's order list, so the order just placed must come
        // first.
        JSONObject order = lastOrder();
        assertEquals(order.getString("order_no"), pay.getStringExtra("intent_order_no"));
        assertEquals(410.0, pay.getDoubleExtra("intent_total_price", 0), 0);
        assertEquals(410.0, order.getDoubleValue("price"), 0);
        String city = UserPreferences.getInstance().getContactCity();
        assertEquals(city, order.getJSONObject("address").getString("city"));
        assertEquals(city, pay.getStringExtra("intent_to_city"));
    }

    @Test
    public void payByBalanceAfterRecharging() throws Exception {
        login(MOBILE, "secret1");
        OrderPayActivity pay = newOrder();
        // One device with platform delivery costs ￥199, and a new account starts with a zero
        // balance.
        assertEquals("￥199", text(pay, R.id.tv_total_price_big));
        assertEquals("￥0.00", text(pay, R.id.tv_account_balance));
        tap(pay, R.id.tv_pay);
        assertEquals("余额不够支付，请先充值吧", alert());

        tap(pay, R.id.tv_title_right);
        pickSheetItem("支付宝充值");
        Intent recharge = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        server.setBalance(MOBILE, 500);
        // The balance is set on the server directly; returning RESULT_OK makes the pay screen
        // fetch it again, hence the wait for ￥500.00.
        shadowOf(pay).receiveResult(recharge, Activity.RESULT_OK, new Intent());
        waitFor(() -> "￥500.00".equals(text(pay, R.id.tv_account_balance)));

        Events events = new Events();
        EventBusHolder.getBus().register(events);
        tap(pay, R.id.tv_pay);
        waitForToast("购买成功");
        assertTrue(pay.isFinishing());
        // 500 − 199 = 301 left; status 3 is what a balance-paid order reports here.
        assertEquals(301.0, server.balance(MOBILE), 0);
        assertEquals(3, lastOrder().getIntValue("status"));
        waitFor(() -> events.got.contains(UserInfoChangedEvent.class));
        assertTrue(events.got.contains(PurchaseSuccessEvent.class));
        // Preferences keep the balance as the text of a double, so 301 reads "301.0".
        assertEquals("301.0", UserPreferences.getInstance().getAccountBalance());
    }

    @Test
    public void payByAlipayOrWechat() throws Exception {
        login(MOBILE, "secret1");
        OrderPayActivity pay = newOrder();
        tap(pay, R.id.ll_layout_alipay);
        tap(pay, R.id.tv_pay);
        // No approval callback is set, so the Alipay call fails and the order stays at status 1.
        waitFor(() -> "支付失败".equals(alert()));
        assertEquals(1, lastOrder().getIntValue("status"));
        tap(pay, R.id.ll_layout_wechat);
        tap(pay, R.id.tv_pay);
        assertEquals("等待审核 即将上线", alert());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(pay, R.id.tv_title_right);
        pickSheetItem("微信充值");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        tap(pay, R.id.ll_layout_alipay);
        // The callback gets the payment info string; the pattern keeps the quoted out_trade_no
        // value, for out_trade_no="A1" that is A1, and tells the server that order was paid.
        PayTask.approvePayments(info -> server.alipayPaid(info.replaceAll(".*out_trade_no=\"(\\w+)\".*", "$1")));
        tap(pay, R.id.tv_pay);
        waitForToast("购买成功");
        assertTrue(pay.isFinishing());
        assertEquals("已付款", lastOrder().getString("status_string"));
        assertEquals(0.0, server.balance(MOBILE), 0);
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void myOrders() throws Exception {
        server.setBalance(MOBILE, 1000);
        login(MOBILE, "secret1");
        api("api/user/profile/address_update", "contact", "张三", "phone", "13900000000", "province", "广东省",
                "city", "广州市", "district", "天河区", "full", "天河路100号");
        // Two devices with distribution 1 are free of freight: 2 × 199 = 398, paid from the 1000
        // balance.
        String paid = api("api/order/add", "goods_id", "1", "goods_number", "2", "distribution", "1").getString("order_no");
        api("api/payment/balance-pay", "order_no", paid);
        // One device with distribution 0 adds 12 freight: 199 + 12 = 211, left unpaid.
        String unpaid = api("api/order/add", "goods_id", "1", "goods_number", "1", "distribution", "0",
                "contacts", "张三", "mobile", "13900000000").getString("order_no");

        MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        waitFor(() -> list.findViewById(R.id.list_view) != null);
        RecyclerView rows = list.findViewById(R.id.list_view);
        waitFor(() -> rows(rows) >= 2);
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        // The unpaid order, placed last, is the first row, so the list runs newest first.
        assertEquals("订单号:" + unpaid, text(first, R.id.tv_order_list_num));
        assertEquals("￥211", text(first, R.id.tv_order_total_money_big));
        assertEquals("(含运费:￥12.00)", text(first, R.id.tv_order_postage_fee));
        assertTrue(text(first, R.id.tv_order_list_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(first.findViewById(R.id.tv_order_list_goto_pay).isShown());
        assertEquals("￥398", text(second, R.id.tv_order_total_money_big));
        assertEquals("x2", text(second, R.id.tv_order_num));
        assertEquals("(免运费)", text(second, R.id.tv_order_postage_fee));
        assertEquals("已付款", text(second, R.id.tv_order_list_has_pay));
        assertFalse(second.findViewById(R.id.tv_order_list_goto_pay).isShown());

        PtrClassicFrameLayout ptr = list.findViewById(R.id.mPtrFrameLayout);
        tap(first, R.id.tv_order_list_goto_pay);
        OrderPayActivity pay = open(nextStarted(list));
        assertEquals("订单编号：" + unpaid, text(pay, R.id.tv_product_order_no));
        assertEquals("广州", text(pay, R.id.tv_product_tocity));
        tap(pay, R.id.tv_pay);
        waitForToast("购买成功");
        // The list refreshes after the purchase without the test refreshing it, and row 0 turns to
        // paid.
        waitFor(() -> rows(rows) > 0 && "已付款".equals(text(rows.getChildAt(0), R.id.tv_order_list_has_pay)));

        api("api/order/add", "goods_id", "1", "goods_number", "1", "distribution", "1");
        advance(2000);
        // A third order added through the API shows only after the pull refresh.
        ptr.autoRefresh(true);
        waitFor(() -> rows(rows) >= 3);
    }

    @Test
    public void quantityChecksFreightAndTotals() {
        OrderCreateActivity create = openCreate();
        TextView num = create.findViewById(R.id.et_product_num);
        // Entering 0 is raised to 1 and 150 is cut to 100, each with a toast; 100 × 199 = 19900,
        // and plus at 100 changes nothing.
        tap(create, R.id.iv_num_reduce);
        num.setText("0");
        assertEquals("一次最少购买1个", toast());
        assertEquals("1", num.getText().toString());
        num.setText("150");
        assertEquals("一次最多购买100个", toast());
        assertEquals("100", num.getText().toString());
        assertEquals("合计：19900", text(create, R.id.tv_total_price_big));
        tap(create, R.id.iv_num_plus);
        assertEquals("100", num.getText().toString());
        // A non-number is refused with a toast, and empty text leaves the count at one item.
        num.setText("2x");
        assertEquals("输入必须为数字", toast());
        num.setText("");
        assertEquals("共计1件商品", text(create, R.id.tv_product_num_desc));

        num.setText("3");
        // Three devices: 3 × 199 = 597 without freight, 609 with the 12 freight of
        // tv_postage_self, and 597 again on tv_postage_privibex.
        assertEquals("(免运费)", text(create, R.id.tv_product_postage_fee));
        assertEquals("￥597", text(create, R.id.tv_product_total_money_big));
        tap(create, R.id.tv_postage_self);
        assertEquals("(含运费¥12.00)", text(create, R.id.tv_product_postage_fee));
        assertEquals("合计：609", text(create, R.id.tv_total_price_big));
        tap(create, R.id.tv_postage_privibex);
        assertEquals("(免运费)", text(create, R.id.tv_product_postage_fee));
        assertEquals("合计：597", text(create, R.id.tv_total_price_big));
    }

    @Test
    public void cachedDetailShowsUntilTheDetailFails() {
        // The cached detail is saved and the server stopped before the screen is built, so the
        // name and the price 150 can only come from the cache.
        AppPreferences.getInstance().saveWifiDetailInfo("{\"data\":{\"name\":\"旧款\",\"unit_price\":150}}");
        server.stop();
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        assertEquals("旧款", text(create, R.id.tv_product_name));
        assertEquals("合计：150", text(create, R.id.tv_total_price_big));
        tap(create, R.id.tv_postage_self);
        // Without the server the detail request fails, and after choosing the freight option the
        // screen finishes.
        waitFor(create::isFinishing);
    }

    /** The order screen as tab two's buy opens it, with the goods from the stand-in. */
    static OrderCreateActivity openCreate() {
        OrderCreateActivity create = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        waitFor(() -> "WIFI宝贝".equals(text(create, R.id.tv_product_name)));
        return create;
    }

    /** One device, platform delivery: the pay screen that the order screen opens. */
    static OrderPayActivity newOrder() {
        OrderCreateActivity create = openCreate();
        tap(create, R.id.tv_go_to_pay);
        return open(nextStarted(create));
    }

    /** The rows laid out after the clock moves on a frame. */
    static int rows(RecyclerView list) {
        // Advancing 20 ms lets a frame run so the RecyclerView lays out; the child count is the
        // rows on screen, not the adapter size.
        advance(20);
        return list.getChildCount();
    }

    /**
     * Accepts an activity or a view so the same helpers work on screens and list rows; any other
     * object throws ClassCastException.
     */
    static View view(Object root, int id) {
        return root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
    }

    static void tap(Object root, int id) {
        click(view(root, id));
    }

    static String text(Object root, int id) {
        return ((TextView) view(root, id)).getText().toString();
    }

    /**
     * Null until an alert has been created; afterwards the latest alert's message, even once it is
     * dismissed.
     */
    static String alert() {
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null
                : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * The row with the text is taken to sit directly in the sheet's ListView, which is then
     * clicked at that row's position.
     */
    static void pickSheetItem(String item) {
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        ListView items = (ListView) row.getParent();
        items.performItemClick(row, items.getPositionForView(row), 0);
    }

    static JSONObject lastOrder() throws Exception {
        return api("api/order/list").getJSONArray("orders").getJSONObject(0);
    }

    /** Calls the stand-in in the app's session: GET without params, else POST. */
    static JSONObject api(String path, String... params) throws Exception {
        Request.Builder request = new Request.Builder().url(ApiUrl.buildUrl(path));
        FormBody.Builder form = new FormBody.Builder();
        // Params are name, value pairs: ("a", "1", "b", "2") posts a=1 and b=2; an odd count
        // throws at params[i + 1].
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        if (params.length > 0) request.post(form.build());
        JSONObject reply = JSON.parseObject(OkHttpUtils.getInstance().getOkHttpClient()
                .newCall(request.build()).execute().body().string());
        // Any reply code other than 0 fails the test with the server's message.
        assertEquals(reply.getString("message"), 0, reply.getIntValue("code"));
        return reply;
    }

    /**
     * Records the class of each event delivered while registered; the tests check membership only,
     * not order or count.
     */
    public static class Events {
        final List<Class<?>> got = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            got.add(event.getClass());
        }
    }
}
