/*
 * Robolectric tests drive the wallet screens against the test `server`. Each test first seeds an
 * account, recharges and withdrawals by posting straight to the API through `user`, `recharge`,
 * `withdraw` and `api`. It then opens a screen and reads its texts, alerts, toasts, started
 * intents and result codes. Much of the screen data arrives asynchronously, so checks on it go
 * through `waitFor` or `row`. The `events` list is the only state shared with the event bus, and
 * it fills only after a test registers this object.
 */
package com.privibex.app.wallet;

import static com.privibex.app.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.AppTestBase;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.event.BalanceChangedEvent;
import com.privibex.app.ui.activity.AccountBalanceListActivity;
import com.privibex.app.ui.activity.AccountHistoryListActivity;
import com.privibex.app.ui.activity.CashActivity;
import com.privibex.app.ui.activity.CashRouteActivity;
import com.privibex.app.ui.activity.MyWalletActivity;
import com.privibex.app.ui.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.Subscribe;
import okhttp3.FormBody;
import okhttp3.Request;

public class WalletTest extends AppTestBase {

    /**
     * This number is the login account and the contact on most withdrawals, so history rows are
     * matched against it.
     */
    private static final String MOBILE = "13800000001";
    /**
     * This list fills only after `EventBusHolder.getBus().register(this)`, so events posted
     * earlier are not counted.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(BalanceChangedEvent event) {
        events.add(event);
    }

    @Test
    public void walletShowsTheFiguresAndOpensEachPart() throws Exception {
        // Recharging 50 and then withdrawing 50 gives the figures checked below: total recharge
        // ￥50.00, total cash ￥50.00 and balance ￥0.00.
        user(0);
        recharge("50");
        withdraw("50", MOBILE);
        MyWalletActivity wallet = wallet();
        // The figures load asynchronously, so the test waits for the first one before reading the
        // others directly.
        waitFor(() -> "￥50.00".equals(text(wallet, tv_total_cash)));
        assertEquals("￥50.00", text(wallet, tv_total_recharge));
        assertEquals("￥0.00", text(wallet, tv_balance));
        tap(wallet, btn_withdraw);
        // With a zero balance, the withdraw button shows this alert instead of starting an
        // activity.
        assertEquals("您没有可提现金额", alert());
        assertFalse(keepsVolumeKey(wallet));
        tap(wallet, btn_bankcard_recharge);
        assertEquals("等待审核 即将上线", alert());
        tap(wallet, layout_balance);
        assertEquals(AccountBalanceListActivity.class.getName(), nextStarted(wallet).getComponent().getClassName());
        // The rows map in order to detail types 1025 (profits), 1026 (recharges) and 1027
        // (withdrawals). The histories test relies on the same mapping.
        int[] rows = {layout_total_profits, layout_total_recharge, layout_total_cash};
        for (int i = 0; i < 3; i++) {
            tap(wallet, rows[i]);
            assertEquals(1025 + i, nextStarted(wallet).getIntExtra("intent_account_detail_type", 0));
        }
    }

    @Test
    public void withdrawBeforeAnyBalanceIsKnownTellsOfTheDataError() {
        MyWalletActivity wallet = wallet();
        // This dismisses the latest alert left after opening the wallet, so the `isShowing` check
        // below can only pass if the tap showed a new one.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        tap(wallet, btn_withdraw);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("账户资金数据错误", alert());
    }

    @Test
    public void balanceMovementsListEachTypeAndLoadMore() throws Exception {
        user(0);
        // 21 recharges plus one withdrawal give 22 movements. The test waits for the count to pass
        // 21 after scrolling, which checks that a further page was loaded.
        for (int i = 0; i < 21; i++) recharge("1");
        withdraw("5", MOBILE);
        AccountBalanceListActivity screen = Robolectric.buildActivity(AccountBalanceListActivity.class).setup().get();
        ScrollViewPager pager = screen.findViewById(viewPager);
        // The pager opens on tab 1, the combined list, whose newest row is the withdrawal of
        // -5.00.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView all = list(screen, 1);
        assertTrue(row(all, 0).contains("申请提现") && row(all, 0).contains("-5.00"));
        // Scrolling to the last loaded row is what makes the list fetch its next page.
        all.scrollToPosition(20);
        waitFor(() -> all.getAdapter().getItemCount() > 21);
        assertTrue(row(all, 21).contains("支付宝充值") && row(all, 21).contains("1.00"));
        pager.setCurrentItem(0);
        assertTrue(row(list(screen, 0), 0).contains("支付宝充值"));
        pager.setCurrentItem(2);
        RecyclerView out = list(screen, 2);
        assertTrue(row(out, 0).contains("申请提现"));
        assertEquals(2, out.getAdapter().getItemCount());
    }

    @Test
    public void historiesListProfitsRechargesAndWithdrawals() throws Exception {
        user(0);
        // A profit of 8.80 is seeded and then extracted through the API, so the profits history
        // has a row to show.
        server.addIncome(MOBILE, 1, 1, 8.8, "广告红包");
        api("api/red_packages/extract");
        recharge("50");
        withdraw("20", "13900000009");
        // Each entry holds the screen title, the column header and row texts for types 1025, 1026
        // and 1027 in turn. The withdrawal entry expects the contact and amount as one text,
        // "13900000009" followed by "20.00".
        String[][] expected = {{"收益明细", "金额", MOBILE, "8.80"}, {"充值明细", "金额", MOBILE + "支付宝", "50.00"},
                {"提现明细", "状态", "1390000000920.00"}};
        for (int i = 0; i < 3; i++) {
            AccountHistoryListActivity screen = Robolectric.buildActivity(AccountHistoryListActivity.class,
                    new Intent().putExtra("intent_account_detail_type", 1025 + i)).setup().get();
            // The list view appears only after loading, so the test checks that it exists before
            // reading its adapter.
            waitFor(() -> screen.findViewById(list_view) != null
                    && ((RecyclerView) screen.findViewById(list_view)).getAdapter().getItemCount() > 1);
            RecyclerView list = screen.findViewById(list_view);
            for (String text : expected[i]) assertTrue(text, seen(screen).contains(text));
            assertTrue(row(list, 0).contains("\n"));
        }
        // Without the detail-type extra, the history screen finishes at once and shows the "page
        // open error" toast.
        assertTrue(Robolectric.buildActivity(AccountHistoryListActivity.class).setup().get().isFinishing());
        assertEquals("页面打开错误", toast());
    }

    @Test
    public void rechargeByAlipayCreditsTheWalletOnlyWhenPaid() {
        user(0);
        MyWalletActivity wallet = wallet();
        tap(wallet, btn_recharge);
        // The recharge screen is started for a result, and that intent is fed back to the wallet
        // later.
        Intent intent = shadowOf(wallet).getNextStartedActivityForResult().intent;
        RechargeActivity recharge = open(intent);
        assertTrue(seen(recharge).containsAll(List.of("支付宝充值", MOBILE)));
        fill(recharge, et_recharge_amount, "50");
        tap(recharge, tv_recharge);
        // Before `approvePayments` is set, the payment fails, so the server balance must still be
        // 0.
        waitFor(() -> "支付失败".equals(alert()));
        assertEquals(0.0, server.balance(MOBILE), 0);

        // The approver takes the quoted `out_trade_no` value from the order info and marks that
        // order paid. For example, an info string containing out_trade_no="R1" pays order R1.
        PayTask.approvePayments(info -> server.alipayPaid(info.replaceAll(".*out_trade_no=\"([^\"]+)\".*", "$1")));
        tap(recharge, tv_recharge);
        waitFor(recharge::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals(50.0, server.balance(MOBILE), 0);
        // Handing RESULT_OK back to the wallet shows the success alert and reloads the balance,
        // which reaches ￥50.00.
        shadowOf(wallet).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("充值成功", alert());
        waitFor(() -> "￥50.00".equals(text(wallet, tv_balance)));
        // Registering only now counts just the event sent on leaving the wallet. The back press
        // posts exactly one `BalanceChangedEvent`.
        EventBusHolder.getBus().register(this);
        wallet.onBackPressed();
        assertEquals(1, events.size());
    }

    @Test
    public void withdrawalRouteShowsTheFeeAndPassesSuccessBack() {
        user(100);
        MyWalletActivity wallet = wallet();
        tap(wallet, btn_withdraw);
        Intent routeIntent = shadowOf(wallet).getNextStartedActivityForResult().intent;
        CashRouteActivity route = open(routeIntent);
        // The route screen fetches the fee rate and stores it in `UserPreferences`, so the test
        // waits for "2" there before checking the label.
        waitFor(() -> "2".equals(UserPreferences.getInstance().getPercentageOfFee()));
        assertEquals("提现手续费按2%收取", text(route, tv_fee_percentage));
        tap(route, btn_alipay);
        Intent cashIntent = shadowOf(route).getNextStartedActivityForResult().intent;
        // The route screen passes RESULT_OK from the cash screen back to its caller and finishes.
        // The wallet then shows the success alert.
        shadowOf(route).receiveResult(cashIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(route).getResultCode());
        assertTrue(route.isFinishing());
        shadowOf(wallet).receiveResult(routeIntent, Activity.RESULT_OK, null);
        assertEquals("提现申请成功", alert());
    }

    @Test
    public void withdrawToBankCardTakesTheAmountFromTheBalance() {
        user(100);
        // The fee rate is saved directly because this test opens the cash screen without the route
        // screen that would fetch it.
        UserPreferences.getInstance().savePercentageOfFee("2");
        CashActivity cash = openCash("type_bankcard");
        assertTrue(seen(cash).containsAll(List.of("银行卡提现", "￥100.00", "提现手续费为2%", MOBILE)));
        fill(cash, et_cash_amount, "30", et_bankcard_user_name, "张三", et_bankcard_bank_name, "工商银行",
                et_bankcard_branch_name, "北京分行", et_bankcard_bank_number, "6222000011112222");
        tap(cash, tv_sure_cash);
        // Confirming shows a dialog whose texts are title, question, cancel and OK, in that order.
        assertEquals(List.of("确认提现", "确认提现信息正确无误？", "取消", "确定"), texts(dialogView()));
        confirm();
        waitFor(cash::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cash).getResultCode());
        // The balance drops by exactly the amount withdrawn, 100 − 30 = 70. The 2% fee is not
        // taken from it here.
        assertEquals(70.0, server.balance(MOBILE), 0);
    }

    @Test
    public void rechargeAmountRulesAndAlipayResultStatuses() {
        user(0);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("intent_recharge_platform", "platform_alipay")).setup().get();
        EditText amount = recharge.findViewById(et_recharge_amount);
        tap(recharge, tv_recharge);
        assertEquals("请输入充值金额", alert());
        // A value of "0.00" is not empty, so it reaches the rule that the amount must be greater
        // than 0.
        amount.setText("0.00");
        tap(recharge, tv_recharge);
        assertEquals("充值金额必须大于0", alert());
        // An amount above the maximum is replaced by 99999999.99, and a "too large" toast is
        // shown.
        amount.setText("123456789");
        assertEquals("99999999.99", amount.getText().toString());
        assertEquals("您输入的金额太大了", toast());
        // A third decimal digit is refused, so the text stays "12.34" and the cursor stays at its
        // end, position 5.
        amount.setText("12.34");
        amount.append("5");
        assertEquals("12.34", amount.getText().toString());
        assertEquals(5, amount.getSelectionEnd());
        // The private `handler` receives the Alipay result strings. Status 8000 gives "payment
        // result being confirmed", 4000 gives "payment failed", and the screen stays open after
        // both.
        Handler handler = ReflectionHelpers.getField(recharge, "handler");
        handler.sendMessage(Message.obtain(handler, 0, "resultStatus={8000};memo={};result={}"));
        waitFor(() -> "支付结果确认中".equals(alert()));
        handler.sendMessage(Message.obtain(handler, 0, "resultStatus={4000};memo={系统异常};result={}"));
        waitFor(() -> "支付失败".equals(alert()));
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void bankCardFormIsCheckedInOrder() {
        user(100);
        CashActivity cash = openCash("type_bankcard");
        // The steps come in triples: field, text and expected alert. Each step fixes the previous
        // error and exposes the next one. For example, the amount is checked before the mobile
        // number, a 7-digit phone number is rejected, a one-character name is too short and a
        // 15-digit card number is refused.
        Object[] steps = {et_contact_mobile, "", "请输入提现金额", et_cash_amount, "10", "请输入联系电话",
                et_contact_mobile, "1380000", "请输入正确的联系电话", et_contact_mobile, MOBILE, "请输入开户人姓名",
                et_bankcard_user_name, "张", "开户人姓名最短为两个字", et_bankcard_user_name, "张三", "请输入开户行",
                et_bankcard_bank_name, "工", "请输入正确的开户行", et_bankcard_bank_name, "工商银行", "请输入开户行所属分行",
                et_bankcard_branch_name, "北", "请输入正确的开户行所属分行", et_bankcard_branch_name, "北京分行", "请输入银行卡卡号",
                et_bankcard_bank_number, "622200001111222", "请输入正确的银行卡卡号"};
        for (int i = 0; i < steps.length; i += 3) {
            fill(cash, steps[i], steps[i + 1]);
            tap(cash, tv_sure_cash);
            assertEquals(steps[i + 2], alert());
        }
    }

    @Test
    public void alipayFormCapsTheAmountAndChecksItsFields() {
        user(100);
        CashActivity cash = openCash("type_alipay");
        EditText amount = cash.findViewById(et_cash_amount);
        // 150 is capped to the 100 balance. The field shows "100.00", while the toast prints the
        // value as "100.0".
        amount.setText("150");
        assertEquals("100.00", amount.getText().toString());
        assertEquals("您最多可提现100.0元", toast());
        amount.setText("80.1");
        // Appending "23" to "80.1" would give three decimals, so the value is cut back to "80.12".
        amount.append("23");
        assertEquals("80.12", amount.getText().toString());
        tap(cash, tv_sure_cash);
        assertEquals("请输入支付宝姓名", alert());
        fill(cash, et_alipay_user_name, "张三");
        tap(cash, tv_sure_cash);
        assertEquals("请输入支付宝账号", alert());
        fill(cash, et_alipay_account, "zhang@example.cn");
        tap(cash, tv_sure_cash);
        confirm();
        waitFor(cash::isFinishing);
        // The balance is reduced by the amount withdrawn: 100 − 80.12 = 19.88.
        assertEquals(19.88, server.balance(MOBILE), 0);
    }

    /**
     * The account is created before its balance is set, then logged in so the screens opened next
     * load this user.
     */
    private void user(double balance) {
        server.createUser(MOBILE, "secret1");
        server.setBalance(MOBILE, balance);
        login(MOBILE, "secret1");
    }

    private static MyWalletActivity wallet() {
        return Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    }

    private static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static CashActivity openCash(String type) {
        return Robolectric.buildActivity(CashActivity.class, new Intent().putExtra("intent_cash_type", type)).setup().get();
    }

    private static List<String> seen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * This takes alternating view id and text pairs, so an odd number of arguments fails on the
     * missing text.
     */
    private static void fill(Activity activity, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /**
     * This gives null only when no alert has been created. Otherwise it reads the latest alert
     * even after dismissal, which is why callers wait for the expected message.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * This clicks the first view in the latest dialog whose text is "确定". It fails with an index
     * error if there is none.
     */
    private static void confirm() {
        ArrayList<View> found = new ArrayList<>();
        dialogView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /**
     * The row is scrolled into view and the test waits until its holder is bound. The row's texts
     * are then joined with "|" for `contains` checks.
     */
    private static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return String.join("|", texts(list.findViewHolderForAdapterPosition(position).itemView));
    }

    /**
     * The tab's fragment is found by its "POSITION" argument, and the test waits for its list view
     * to appear. If no fragment has that position, it fails with an `AssertionError`.
     */
    private static RecyclerView list(AccountBalanceListActivity screen, int position) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("POSITION") != position) continue;
            waitFor(() -> fragment.getView().findViewById(list_view) != null);
            return fragment.getView().findViewById(list_view);
        }
        throw new AssertionError("no tab " + position);
    }

    private void recharge(String price) throws Exception {
        // This posts a recharge order and then marks its `order_no` paid on the server. A refused
        // payment fails the test.
        assertTrue(server.alipayPaid(api("api/recharge/add", "price", price).getString("order_no")));
    }

    private void withdraw(String amount, String contact) throws Exception {
        api("api/profit/withdraw_cash/apply", "amount", amount, "type", "2", "contact", contact, "real_name", "张三", "alipay_no", "a@b.cn");
    }

    /**
     * Parameters are taken as name and value pairs and posted as a form to the built URL. The call
     * runs synchronously on the OkHttpUtils client. A reply whose code is not 0 fails the test,
     * with the reply text as the message.
     */
    private JSONObject api(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(ApiUrl.buildUrl(path)).post(form.build()).build();
        JSONObject reply = JSON.parseObject(OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute().body().string());
        assertEquals(reply.toString(), 0, reply.getIntValue("code"));
        return reply;
    }
}
