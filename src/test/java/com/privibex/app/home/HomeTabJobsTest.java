/*
 * Drives HomeActivity under Robolectric against the test server to check the WiFi offer tab, the
 * "me" tab and logging out. The static helpers of HomeJobsTest build the activity, pick its tabs
 * and read view texts, and the screens it starts are read back through nextStarted. meTab seeds
 * one account with a nickname and a balance before logging in and switching tabs, so the "me" and
 * logout tests start from the same profile.
 */
package com.privibex.app.home;

import static com.privibex.app.home.HomeJobsTest.dialogView;
import static com.privibex.app.home.HomeJobsTest.home;
import static com.privibex.app.home.HomeJobsTest.tab;
import static com.privibex.app.home.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.christain.appbase.bus.EventBusHolder;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.privibex.app.AppPreferences;
import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.ui.activity.HomeActivity;
import com.privibex.app.ui.activity.LoginActivity;
import com.privibex.app.ui.activity.OrderCreateActivity;
import com.privibex.app.widget.ImageBanner;
import com.privibex.app.widget.dialog.ShareDialog;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home screen's WiFi offer and "me" tabs, and logging out. */
public class HomeTabJobsTest extends AppTestBase {

    static final String MOBILE = "13900000006";

    /**
     * Implicit intents have no component and are skipped, so the result is the class name of the
     * first activity started by class, such as OrderCreateActivity after the buy tap.
     */
    static String startedClass(HomeActivity home) {
        android.content.Intent next = nextStarted(home);
        while (next.getComponent() == null) next = nextStarted(home);
        return next.getComponent().getClassName();
    }

    /**
     * The server is seeded before login so the profile loaded at login already carries the
     * nickname and the 12.5 balance, which the tab formats as "￥12.50"; index 3 selects the fourth
     * tab.
     */
    HomeActivity meTab() {
        server.createUser(MOBILE, "secret1");
        server.setNickName(MOBILE, "小明");
        server.setBalance(MOBILE, 12.5);
        login(MOBILE, "secret1");
        HomeActivity home = home().get();
        click(tab(home, 3));
        return home;
    }

    @Test
    public void wifiOfferShowsTheCacheThenTheServersOfferAndSellsIt() {
        // The cache is written before the activity is built, so the tab first renders the cached
        // title and only then the server's offer, which the wait below detects by the title
        // changing.
        AppPreferences.getInstance().saveHomeTabTwoData(
                "{\"goods\":{\"title\":\"旧标题\",\"real_price\":1,\"market_price\":2,\"sales_volume\":3,\"banner\":[]}}");
        HomeActivity home = home().get();
        assertTrue(tab(home, 1).performClick());
        assertEquals("旧标题", text(home, R.id.tvWifiTitle));
        waitFor(() -> !"旧标题".equals(text(home, R.id.tvWifiTitle)));
        assertTrue(texts(home.findViewById(R.id.scrollView)).containsAll(List.of("WIFI宝贝 全民WIFI创业套装", "￥199.00元", "原价￥299.00元", "已售1280")));
        // The cached offer has an empty banner list, so three pages show the adapter was refilled
        // from the server reply, which also replaces the cached JSON.
        assertEquals(3, ((ImageBanner) home.findViewById(R.id.imageBanner)).getViewPager().getAdapter().getCount());
        assertTrue(AppPreferences.getInstance().getHomeTabTwoData().contains("WIFI宝贝 全民WIFI创业套装"));

        click(home.findViewById(R.id.ivShare));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        click(dialogView().findViewById(R.id.layout_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(home.findViewById(R.id.llBuy));
        assertEquals(OrderCreateActivity.class.getName(), startedClass(home));
    }

    @Test
    public void meTabShowsTheAccountAndOpensItsScreens() {
        HomeActivity home = meTab();
        waitFor(() -> texts(home.findViewById(R.id.tv_system_tip)).size() == 1);
        String tip = "新用户注册即可抢红包，邀请好友收徒弟，红包分成拿不停！";
        assertEquals("系统广播：" + tip, text(home, R.id.tv_system_tip));
        assertEquals(tip, AppPreferences.getInstance().getSystemTip());
        assertTrue(texts(home.findViewById(R.id.tv_my_amount).getRootView())
                .containsAll(List.of("小明", MOBILE, "￥12.50", "普通会员")));

        // rows and screens are paired by index: clicking rows[i] must start
        // com.privibex.app.ui.activity.<screens[i]>Activity, for example ll_my_order starts
        // MyOrderListActivity, so a new row needs its name at the same position.
        int[] rows = {R.id.iv_my_user_icon, R.id.tv_level, R.id.ll_my_amount, R.id.ll_my_order, R.id.ll_my_master,
                R.id.ll_my_follower, R.id.ll_my_publish_adv, R.id.ll_my_apprentice, R.id.ll_my_setting};
        String[] screens = {"UserInfo", "VIPInfo", "MyWallet", "MyOrderList", "MyMaster", "MyFollower",
                "PublishAdvMission", "Apprentice", "Setting"};
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            assertEquals("com.privibex.app.ui.activity." + screens[i] + "Activity", startedClass(home));
        }
        click(home.findViewById(R.id.ll_my_help));
        // The help row passes its URL inside the bundle extra "bundle_type" under the key
        // "web_url".
        assertEquals(ApiUrl.buildUrl("wap/help"), nextStarted(home).getBundleExtra("bundle_type").getSerializable("web_url"));

        click(home.findViewById(R.id.ll_user_shard_friends));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();

        UserPreferences.getInstance().saveNickName("小红");
        // The tab re-reads preferences on UserInfoChangedEvent; the name is asserted right after
        // the post, so the refresh is expected to run during post.
        EventBusHolder.getBus().post(new UserInfoChangedEvent());
        assertEquals("小红", text(home, R.id.tv_user_name));
        // With preferences cleared, the same refresh ends in the account-data error toast.
        UserPreferences.getInstance().clear();
        EventBusHolder.getBus().post(new UserInfoChangedEvent());
        assertEquals("账户资金数据错误", toast());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        HomeActivity home = meTab();
        click(home.findViewById(R.id.ll_logout));
        assertTrue(texts(dialogView()).contains("是否退出登录？"));
        click(withText(dialogView(), "确定"));
        assertEquals(LoginActivity.class.getName(), startedClass(home));
        // Logout clears the login flag and the stored cookies for the server's URL.
        assertFalse(UserPreferences.getInstance().isLogin());
        assertTrue(new PersistentCookieStore().loadForRequest(HttpUrl.parse(server.baseUrl())).isEmpty());
        // A profile request on the app's own OkHttp client must then get code 10101 from the
        // server, showing the session is gone; the reply is the assertion message so a failure
        // prints it.
        Request profile = new Request.Builder().url(ApiUrl.buildUrl("api/user/profile")).build();
        String reply = OkHttpUtils.getInstance().getOkHttpClient().newCall(profile).execute().body().string();
        assertTrue(reply, reply.contains("\"code\":10101"));
    }
}
