/*
 * Drives the ad screens through Robolectric against the test server. Each test logs in a fresh
 * user, opens HomeActivity or an ad screen, and waits for the server's replies. It then checks
 * shown text, started intents, dialogs, shares and balances. The city passed to home() and the
 * proxy used by missionList travel through JVM-wide system properties, which clearSettings removes
 * after every test. Static helpers locate the ad list, its rows and the newest dialog; row counts
 * leave out the load-more footer.
 */
package com.privibex.app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.privibex.app.AppPreferences;
import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.entity.CouponIncomeListEntity;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.ui.activity.*;
import com.privibex.app.ui.fragment.MissionTabFragment;
import com.privibex.app.widget.citypicker.model.City;
import com.privibex.app.widget.dialog.AdvQuizDialog;
import com.privibex.app.widget.dialog.AmountDialog;
import com.privibex.app.widget.verticalviewpager.VerticalViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class AdJobsTest extends AppTestBase {

    /**
     * Phone number of the user created before each test; share links carry it as the inviter and
     * incomes are added under it.
     */
    static final String MOBILE = "13800000007";

    @Before
    public void logIn() {
        // Runs before every test, so each one starts logged in as MOBILE with password secret7.
        server.createUser(MOBILE, "secret7");
        login(MOBILE, "secret7");
    }

    @After
    public void clearSettings() {
        // System properties are shared by the whole JVM, so without this a city or proxy set by
        // one test would reach the next.
        List.of("privibex.location.city", "privibex.location.code", "http.proxyHost", "http.proxyPort").forEach(System::clearProperty);
    }

    static HomeActivity home(String city) {
        // Only a given city is set, always with location code 131; with null the properties stay
        // unset, which listWaitsForTheCityEvent relies on.
        if (city != null) {
            System.setProperty("privibex.location.city", city);
            System.setProperty("privibex.location.code", "131");
        }
        // setup() runs the activity through its create, start and resume steps before the clock is
        // advanced.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        advance(200);
        return home;
    }

    /** The 全部 tab's ad list: the other tabs build theirs when first shown. */
    static RecyclerView list(HomeActivity home) {
        // The list may not be inflated yet when home() returns, so its lookup waits for it.
        waitFor(() -> home.findViewById(R.id.list_view) != null);
        return (RecyclerView) home.findViewById(R.id.list_view);
    }

    /**
     * With 8 ads loaded the adapter holds 9 items and this gives 8; with nothing loaded it gives
     * 0, or -1 without a footer, hence the < 1 check in listWaitsForTheCityEvent.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1; // less the load-more footer
    }

    static View row(RecyclerView list, int position) {
        // Scrolling first binds the holder at that position; for a row not laid out
        // findViewHolderForAdapterPosition returns null and the next line would throw. Reaching
        // the last row is also what asks for the next page.
        list.scrollToPosition(position);
        advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static AdvDetailActivity detail(String id) {
        // The scroll view becomes shown once the ad's data is in, so returning after that wait
        // means its texts can be read.
        AdvDetailActivity ad = open(new Intent(RuntimeEnvironment.getApplication(), AdvDetailActivity.class).putExtra("intent_adv_id", id));
        waitFor(() -> ad.findViewById(R.id.scrollView).isShown());
        advance(100);
        return ad;
    }

    static View dialog() {
        // Takes the most recently created dialog from any screen, so callers read it right after
        // the click that opens it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static String tip() {
        // Message of the newest AlertDialog; each server reply can put up a new one, so callers
        // poll this text.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    String wap(String page) {
        // For example wap("ad1") gives the server's base URL followed by "wap/ad1".
        return server.baseUrl() + "wap/" + page;
    }

    static String webUrl(Intent web) {
        // Web screens receive their address inside the bundle_type Bundle under the key web_url.
        return web.getBundleExtra("bundle_type").getString("web_url");
    }

    /** Picks the grid's option at that place (none when negative) and submits. */
    static void answer(View root, int grid, int option, int submit) {
        if (option >= 0) click(((ViewGroup) root.findViewById(grid)).getChildAt(option));
        click(root.findViewById(submit));
    }

    @Test
    public void adListShowsTheCitysAds() {
        HomeActivity home = home("北京市");
        RecyclerView all = list(home);
        waitFor(() -> rows(all) == 8);
        // The city name 北京市 with location code 131 is expected to be saved as city code 110100.
        assertEquals("110100", AppPreferences.getInstance().getLocationCityCode());
        assertTrue(texts(row(all, 0)).containsAll(List.of("川味小馆 麻辣火锅节", "最大红包￥1.50元", "可抢", "还有412个红包")));
        assertTrue(texts(row(all, 3)).contains("红包已被抢完了"));
        // Row 0 (ad 1) opens with intent_adv_id, while row 1 (ad 2) carries intent_adv_full_id,
        // the extra the full-screen ad screen reads.
        click(row(all, 0));
        assertEquals("1", nextStarted(home).getStringExtra("intent_adv_id"));
        click(row(all, 1));
        assertEquals("2", nextStarted(home).getStringExtra("intent_adv_full_id"));
    }

    @Test
    public void listWaitsForTheCityEvent() {
        RecyclerView all = list(home(null));
        // With no city set, the list must still be empty after a second; loading starts only when
        // a CityPickerHolder event arrives.
        advance(1000);
        assertTrue(rows(all) < 1);
        // The saved location and the posted event both carry 上海 and 310100, so the list gets the
        // same city from either.
        AppPreferences.getInstance().saveLocation("上海", "310100");
        EventBusHolder.getBus().post(new CityPickerHolder(new City("上海", "310100")));
        advance(200);
        waitFor(() -> rows(all) == 8);
        assertTrue(texts(row(all, 1)).contains("海鲜大排档 周末特惠"));
    }

    @Test
    public void endLoadsNextPageAndPullRefreshes() {
        // 14 copies of ad 1 plus the 8 Beijing ads make 22. The first page shows 20, and reaching
        // row 19 fetches the last 2; the final one has the suffix 14.
        server.copyAd("1", 14);
        RecyclerView all = list(home("北京"));
        waitFor(() -> rows(all) == 20);
        row(all, 19);
        waitFor(() -> rows(all) == 22);
        assertTrue(texts(row(all, 21)).contains("川味小馆 麻辣火锅节 14"));
        // Three copies of ad 2 make 25 ads. The refresh must fall back to one page of 20 rather
        // than append, and the next page then adds 5.
        server.copyAd("2", 3);
        // Scrolls back to the top so the pull-to-refresh layout can start its refresh.
        row(all, 0);
        PtrClassicFrameLayout ptr = (PtrClassicFrameLayout) all.getParent();
        ptr.autoRefresh(true);
        advance(1000);
        waitFor(() -> rows(all) == 20);
        row(all, 19);
        waitFor(() -> rows(all) == 25);
    }

    @Test
    public void rightAnswerPaysTheRedPacket() {
        AdvDetailActivity ad = detail("1");
        assertTrue(texts(ad.findViewById(R.id.scrollView)).containsAll(List.of("川味小馆 麻辣火锅节",
                "750.00元", "500个红包", "还剩412个红包", "川味小馆火锅节满多少元送毛肚？", "B.", "100元")));
        assertTrue(((TextView) ad.findViewById(R.id.tv_advContent)).getText().toString().contains("送招牌毛肚一份"));
        assertFalse(ad.findViewById(R.id.tv_titleBar_title).isShown());
        // Scrolls well past the header; the title bar text is expected to appear only once this
        // scroll is reported.
        ad.findViewById(R.id.scrollView).scrollTo(0, 5000);
        // The frame that would report the scroll is not drawn here.
        ReflectionHelpers.callInstanceMethod(ad.findViewById(R.id.scrollView).getViewTreeObserver(), "dispatchOnScrollChanged");
        assertTrue(ad.findViewById(R.id.tv_titleBar_title).isShown());
        // Option 1 (B.) is the right answer for ad 1 and pays 1.50.
        answer(ad.findViewById(R.id.scrollView), R.id.gv_advAnswer, 1, R.id.tv_commitAnswer);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AmountDialog);
        assertTrue(texts(dialog()).contains("1.50"));
        // A freshly opened detail shows 411 left, so the server's count of 412 dropped by one
        // after the paid answer.
        assertTrue(texts(detail("1").findViewById(R.id.scrollView)).contains("还剩411个红包"));
    }

    @Test
    public void answerRulesNoneWrongTwice() {
        View content = detail("1").findViewById(R.id.scrollView);
        // One screen is answered four times. Nothing picked gives a local tip, option 0 is wrong,
        // and option 1 pays. Option 1 again is refused because the packet was already taken.
        answer(content, R.id.gv_advAnswer, -1, R.id.tv_commitAnswer);
        assertEquals("请选择一个答案", tip());
        answer(content, R.id.gv_advAnswer, 0, R.id.tv_commitAnswer);
        waitFor(() -> "回答错误，再想想吧".equals(tip()));
        answer(content, R.id.gv_advAnswer, 1, R.id.tv_commitAnswer);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AmountDialog);
        answer(content, R.id.gv_advAnswer, 1, R.id.tv_commitAnswer);
        waitFor(() -> "您已经领过这个红包了".equals(tip()));
    }

    @Test
    public void fullScreenAdQuiz() {
        AdvFullDetailActivity ad = open(new Intent(RuntimeEnvironment.getApplication(), AdvFullDetailActivity.class)
                .putExtra("intent_adv_full_id", "2"));
        waitFor(() -> ad.findViewById(R.id.viewpager).isShown());
        assertEquals(3, ((VerticalViewPager) ad.findViewById(R.id.viewpager)).getAdapter().getCount());
        View coupon = ad.findViewById(R.id.iv_coupon);
        // The coupon's top margin turns positive once its placement is done; clicking earlier
        // would hit it before it is placed.
        waitFor(() -> ((ViewGroup.MarginLayoutParams) coupon.getLayoutParams()).topMargin > 0);
        click(coupon);
        Dialog quiz = ShadowDialog.getLatestDialog();
        assertTrue(quiz instanceof AdvQuizDialog);
        advance(100);
        View root = dialog();
        // This quiz reports through toasts instead of alert dialogs; here option 1 is wrong and
        // option 0 pays 0.80.
        answer(root, R.id.optionGrid, -1, R.id.submit);
        assertEquals("请选择一个答案", toast());
        answer(root, R.id.optionGrid, 1, R.id.submit);
        waitForToast("回答错误，再想想吧");
        answer(root, R.id.optionGrid, 0, R.id.submit);
        // The amount dialog appears only after the quiz has closed, hence the wait and the extra
        // 500 ms before reading the latest dialog.
        waitFor(() -> !quiz.isShowing());
        advance(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AmountDialog);
        assertTrue(texts(dialog()).contains("0.80"));
        click(ad.findViewById(R.id.tvWeb));
        assertEquals(wap("redirect?id=2"), webUrl(nextStarted(ad)));
    }

    @Test
    public void outsidePage() {
        AdvDetailActivity ad = detail("1");
        click(ad.findViewById(R.id.tv_web_link));
        CommonTitleWebActivity web = open(nextStarted(ad));
        // The outside page's address is read from what the WebView last loaded rather than from
        // the intent.
        String url = shadowOf((WebView) web.findViewById(R.id.wb_web_view)).getLastLoadedUrl();
        assertEquals(wap("redirect?id=1"), url);
        assertTrue(web.findViewById(R.id.progress_bar).isShown());
    }

    @Test
    public void shareAnAd() {
        // Cleared first so that get(0) below is this test's own share.
        ShareSDK.getSharedList().clear();
        AdvDetailActivity ad = detail("1");
        click(ad.findViewById(R.id.tv_share));
        // The detail screen's share dialog hides the view-in-web entry, unlike the home share
        // dialog in adTabSharesTheApp.
        assertFalse(dialog().findViewById(R.id.layout_view_in_web).isShown());
        click(dialog().findViewById(R.id.layout_share_wechat));
        Platform.ShareParams shared = ShareSDK.getSharedList().get(0);
        // The expected text ends in a space; the copied text trims it before appending the URL, as
        // the clipboard check at the end shows.
        assertEquals("川味小馆 麻辣火锅节（分享个广告，有大红包抢哦，不信来试试！） ", shared.text);
        assertEquals(wap("advertisement?id=1&inviter=" + MOBILE), shared.url);
        click(ad.findViewById(R.id.tv_share_bottom));
        click(dialog().findViewById(R.id.layout_text));
        click(withText(dialog(), "复制链接内容"));
        ClipboardManager clipboard = (ClipboardManager) ad.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shared.text.trim() + shared.url, clipboard.getText().toString());
    }

    @Test
    public void adTabSharesTheApp() {
        ShareSDK.getSharedList().clear();
        HomeActivity home = home(null);
        click(withText(home.getWindow().getDecorView(), "分享"));
        click(dialog().findViewById(R.id.layout_share_wechat_friendcircle));
        Platform.ShareParams shared = ShareSDK.getSharedList().get(0);
        assertEquals("下载星河互联App，分分秒赚钱，收徒分红，财富无限！", shared.title);
        assertEquals(wap("register?inviter=" + MOBILE), shared.url);
        click(withText(home.getWindow().getDecorView(), "分享"));
        click(dialog().findViewById(R.id.layout_view_in_web));
        assertEquals(wap("month?inviter=" + MOBILE), webUrl(nextStarted(home)));
    }

    @Test
    public void incomeTabCollects() {
        // The four amounts sum to 1.50 + 0.30 + 20 + 0.50 = 22.30, the expected unextracted total.
        server.addIncome(MOBILE, 1, 1, 1.50, "红包");
        server.addIncome(MOBILE, 2, 1, 0.30, "分成");
        server.addIncome(MOBILE, 2, 2, 20, "奖励");
        server.addIncome(MOBILE, 1, 3, 0.50, "分红");
        HomeActivity home = home(null);
        ViewGroup tabs = (ViewGroup) home.findViewById(R.id.vp_home_indicator);
        click(tabs.getChildAt(3)); // "me", with the balance
        click(tabs.getChildAt(2));
        PtrClassicFrameLayout tab = (PtrClassicFrameLayout) home.findViewById(R.id.ptrLayout);
        TextView unextracted = (TextView) tab.findViewById(R.id.unextractedAmountView);
        waitFor(() -> "￥22.30".equals(unextracted.getText().toString()));
        assertTrue(texts(tab).containsAll(List.of("累计22.30", "1.50", "0.30", "20.00")));
        waitFor(() -> { // the grid is back from its loading view and holds the income
            GridView shown = (GridView) tab.findViewById(R.id.gridView);
            try {
                // Position getNumColumns is the first item after the header row; getItemAtPosition
                // throws while the adapter holds no such item, which counts as not ready.
                return shown != null && shown.getItemAtPosition(shown.getNumColumns()) != null;
            } catch (IndexOutOfBoundsException noIncomeYet) {
                return false;
            }
        });
        GridView grid = (GridView) tab.findViewById(R.id.gridView); // the header, then the newest income first
        // 0.50 was added last, so with the newest first it is the first entry after the header.
        assertEquals("0.50", ((CouponIncomeListEntity.CouponEntity) grid.getItemAtPosition(grid.getNumColumns())).getAmount());

        // Collecting takes the 1.50, leaving 22.30 - 1.50 = 20.80 unextracted. The server balance
        // becomes 1.5, and the me tab's amount shows ￥1.50.
        click(tab.findViewById(R.id.layoutOne));
        waitFor(() -> texts(dialog()).contains("恭喜您成功领取红包收益\n可在个人中心提现"));
        assertEquals(1.5, server.balance(MOBILE), 0);
        waitFor(() -> "￥20.80".equals(unextracted.getText().toString()));
        waitFor(() -> "￥1.50".equals(((TextView) home.findViewById(R.id.tv_my_amount)).getText().toString()));
        click(tab.findViewById(R.id.layoutOne));
        waitFor(() -> texts(dialog()).contains("没有可领取的收益"));
        // Extracting everything moves the remaining 20.80, bringing the server balance to 22.3 and
        // the unextracted amount to ￥0.00.
        click(tab.findViewById(R.id.extractAllView));
        waitFor(() -> server.balance(MOBILE) == 22.3 && "￥0.00".equals(unextracted.getText().toString()));

        int[] images = {R.id.adImageOne, R.id.adImageTwo, R.id.adImageThree, R.id.adImageFour};
        // Each image opens its own page; the expected pages are ad1, ad2, ad4 and ad5.
        String[] pages = {"ad1", "ad2", "ad4", "ad5"};
        for (int i = 0; i < 4; i++) {
            click(tab.findViewById(images[i]));
            assertEquals(wap(pages[i]), webUrl(nextStarted(home)));
        }
    }

    @Test
    public void incomeTabLoadsTheNextPageNotTheFirstAgain() {
        // All 18 incomes fit on the first page, so scrolling to the end asks for a second page
        // that comes back empty. A count still at 18 shows the first page was not appended again.
        for (int i = 0; i < 18; i++) server.addIncome(MOBILE, 1, 1, 1, "红包");
        HomeActivity home = home(null);
        click(((ViewGroup) home.findViewById(R.id.vp_home_indicator)).getChildAt(2));
        GridView grid = (GridView) home.findViewById(R.id.gridView);
        waitFor(() -> entries(grid) == 18);
        grid.setSelection(grid.getCount() - 1);
        waitFor(() -> { // page 2 came back empty: the footer is hidden, neither loading nor offering more
            View footer = grid.findViewById(R.id.bottom_back_text);
            return footer != null && footer.getVisibility() == View.GONE && footer.getLayoutParams().height == 1;
        });
        assertEquals(18, entries(grid));
    }

    static int entries(GridView grid) {
        int entries = 0;
        // Only non-null items count, so 18 incomes give 18 however many header or footer cells the
        // grid holds.
        for (int i = 0; i < grid.getCount(); i++) if (grid.getItemAtPosition(i) != null) entries++;
        return entries;
    }

    @Test
    public void missionPage() {
        PublishAdvMissionActivity page = Robolectric.buildActivity(PublishAdvMissionActivity.class).setup().get();
        click(page.findViewById(R.id.btn_din_shibushenme));
        assertEquals(wap("adwhat"), webUrl(nextStarted(page)));
        click(page.findViewById(R.id.btn_din_zenmeyisuan));
        assertEquals(wap("adhow"), webUrl(nextStarted(page)));
    }

    @Test
    public void missionList() {
        // The rows load an outside picture: a proxy keeps it on this machine.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy port is taken from the server's base URL, so outside picture requests are sent
        // to the test server.
        System.setProperty("http.proxyPort", String.valueOf(URI.create(server.baseUrl()).getPort()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the clock is
        // advanced.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MissionTabFragment()).commitNow();
        advance(2500);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.list_view);
        assertTrue(texts(row(list, 0)).containsAll(List.of("逻辑思维", "已抢34569元", "35895个红包")));
        click(row(list, 0));
        assertEquals(AdvDetailActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }
}
