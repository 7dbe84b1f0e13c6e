/*
 * Exercises the profile and settings screens reached from UserInfoActivity and SettingActivity.
 * Before each test an account is created and logged in, and UserInfoActivity is built through a
 * controller kept in screen so a test can recreate it. Views are located by type or by shown text
 * with find, alerts are read with tip, and web pages are checked by fetching the loaded URL and
 * feeding the WebChromeClient in load. Screens started for a result report back only when a test
 * hands their result code and intent to receiveResult, and outcomes are checked in the server
 * profile and in UserPreferences.
 */
package com.privibex.app.profile;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.christain.appbase.bus.EventBusHolder;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.ui.activity.*;

import de.greenrobot.event.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;

public class ProfileJobsTest extends AppTestBase {

    private static final String MOBILE = "13800000001";

    /**
     * Kept as a controller so changeAvatarWithCameraEvenIfRebuiltMeanwhile can recreate the
     * activity.
     */
    private ActivityController<UserInfoActivity> screen;
    private UserInfoActivity info;
    /**
     * Counts UserInfoChangedEvent deliveries to this test object, which only happen after a test
     * registers it on the bus.
     */
    private int events;

    @Before
    public void loggedIn() {
        server.createUser(MOBILE, "secret1");
        login(MOBILE, "secret1");
        screen = Robolectric.buildActivity(UserInfoActivity.class).setup();
        info = screen.get();
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        events++;
    }

    /** The first view of the type, or shown TextView with the text. */
    private static View find(View root, Object typeOrText) {
        // Searches depth first and returns the first match or null: a Class matches any instance,
        // shown or not, while text needs a shown TextView whose text is exactly equal.
        if (typeOrText instanceof Class ? ((Class<?>) typeOrText).isInstance(root) : root.isShown()
                && root instanceof TextView && typeOrText.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), typeOrText);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(Activity screen, Object typeOrText) {
        return find(screen.getWindow().getDecorView(), typeOrText);
    }

    private static View inDialog(Object typeOrText) {
        // The latest dialog is used whether or not it is still showing.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), typeOrText);
    }

    /**
     * Unlike the latest-dialog lookups, a dismissed alert yields null, so a test can check that no
     * new alert appeared.
     */
    private static String tip() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks the row to open its chooser dialog, then clicks the dialog's list with null as the
     * view and the item index as both position and id.
     */
    private void pick(int row, int item) {
        click(info.findViewById(row));
        ((ListView) inDialog(ListView.class)).performItemClick(null, item, item);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static java.util.List<String> seen(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    private String label(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Acts as the web engine: fetches the page, reports its title and the end of loading. */
    private static void load(Activity screen, String title) throws Exception {
        // The fetched page must carry the given title in its title tag, which checks that the
        // loaded URL led to the right page.
        WebView web = screen.findViewById(R.id.wb_web_view);
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<title>" + title + "</title>"));
        }
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
    }

    @Test
    public void viewShowsStoredProfileAndBackPostsChange() {
        assertTrue(seen(info).containsAll(asList("个人资料", MOBILE, "请修改你的用户名", "女",
                "请添加你的生日", "收货地址", "请添加你的联系地址以方便在示例平台消费获得服务以及购物", "普通会员")));
        assertFalse(keepsVolumeKey(info));
        EventBusHolder.getBus().register(this);
        // Back posts exactly one UserInfoChangedEvent before finishing.
        info.onBackPressed();
        assertEquals(1, events);
        assertTrue(info.isFinishing());
    }

    @Test
    public void changeAvatarWithCameraEvenIfRebuiltMeanwhile() throws Exception {
        // Item 0 of the avatar chooser starts the camera for a result.
        pick(R.id.iv_userIcon, 0);
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        // Two bytes are written to the camera's output file as if a photo had been taken.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), new byte[]{9, 8});
        // The activity is recreated between the camera start and its result, so the output path
        // must survive the rebuild for the crop to start.
        UserInfoActivity rebuilt = screen.recreate().get();
        shadowOf(rebuilt).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(rebuilt).getNextStartedActivityForResult().intent;
        shadowOf(rebuilt).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> !server.profileOf(MOBILE).getString("avatar").isEmpty());
        // The avatar set on the server must then be stored in preferences too.
        waitFor(() -> server.profileOf(MOBILE).getString("avatar").equals(UserPreferences.getInstance().getAvatar()));
    }

    @Test
    public void changeBirthdayAndGenderOnlyWhenNewRevertingOnRefusal() {
        // DatePicker months start at 0, so month 4 is May and the label reads 1995-05-20.
        click(info.findViewById(R.id.rlBirthday));
        ((DatePicker) inDialog(DatePicker.class)).updateDate(1995, 4, 20);
        click(inDialog("确定"));
        assertEquals("1995-05-20", label(R.id.tv_birthday));
        waitFor(() -> "1995-05-20".equals(UserPreferences.getInstance().getBirth()));
        pick(R.id.rlSex, 1);
        waitFor(() -> "男".equals(UserPreferences.getInstance().getGender()));
        assertEquals("男", label(R.id.tvSex));
        JSONObject saved = server.profileOf(MOBILE);
        // The server stores gender 男 as "1".
        assertEquals("1995-05-20 1", saved.getString("birth") + " " + saved.getString("gender"));

        // With cookies removed, any profile request now fails for lack of a session.
        new PersistentCookieStore().removeAll();
        pick(R.id.rlSex, 1);
        // Choosing the same gender again sends nothing, so no alert appears; choosing 女 does send,
        // fails, and the label stays 男.
        advance(100);
        assertNull(tip());
        pick(R.id.rlSex, 0);
        waitFor(() -> "登录失效，请重新登录".equals(tip()));
        assertEquals("男", label(R.id.tvSex));
    }

    @Test
    public void changeNickNameGoesBackToUserInfo() {
        // Opened without extras, the nickname screen finishes with an error toast.
        assertTrue(Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get().isFinishing());
        assertEquals("页面打开错误", toast());
        click(info.findViewById(R.id.rlNickName));
        IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ModifyNickNameActivity nick = open(started.intent);
        type(nick, R.id.et_nick_name, "  ");
        click(find(nick, "确定"));
        assertEquals("请输入你的昵称", tip());
        // Only blanks count as empty; the name is trimmed before it is saved on the server and in
        // preferences.
        type(nick, R.id.et_nick_name, " 小明 ");
        click(find(nick, "确定"));
        waitFor(nick::isFinishing);
        assertEquals("小明", server.profileOf(MOBILE).getString("nick_name"));
        assertEquals("小明", UserPreferences.getInstance().getNickName());
        // The nickname screen's result code and intent are handed back by hand so info updates its
        // label.
        shadowOf(info).receiveResult(started.intent, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("小明", label(R.id.tv_nickName));
    }

    @Test
    public void contactAddressChecksInOrderThenGoesBack() {
        click(info.findViewById(R.id.rlContactAddress));
        IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        ContactAddressActivity address = open(started.intent);
        // Each step is name, phone, detail and the expected alert, null for success; the checks
        // run in this order, and "人民路" has 3 characters against the minimum of 5.
        String[][] steps = {{"", "", "", "请输入联系人"}, {"张", "", "", "请输入联系电话"}, {"张", "139", "", "请选择省市区"},
                {"张", "139", "", "请输入详细地址"}, {"张", "139", "人民路1号", "联系人最短为两个字"},
                {"张三", "139", "人民路1号", "联系电话不正确"}, {"张三", "13900000000", "人民路", "详细地址最短为5个字"},
                {"张三", "13900000000", "人民路100号", null}};
        for (String[] step : steps) {
            // The region is picked just before the step that expects the detail prompt, so from
            // then on the region check passes; the dialog is confirmed with its default choice.
            if ("请输入详细地址".equals(step[3])) {
                click(address.findViewById(R.id.tv_address));
                click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
            }
            type(address, R.id.et_contact_name, step[0]);
            type(address, R.id.et_contact_phone, step[1]);
            type(address, R.id.et_contact_address_detail, step[2]);
            click(find(address, "确定"));
            if (step[3] != null) assertEquals(step[3], tip());
        }
        waitFor(address::isFinishing);
        String region = ((TextView) address.findViewById(R.id.tv_address)).getText().toString();
        assertFalse(region.isEmpty());
        JSONObject saved = server.profileOf(MOBILE).getJSONObject("address");
        // The region label equals province, city and district joined without separators, as the
        // concatenation shows.
        assertEquals("张三13900000000" + region + "人民路100号", saved.getString("contact") + saved.getString("phone")
                + saved.getString("province") + saved.getString("city") + saved.getString("district") + saved.getString("full"));
        assertEquals("13900000000", UserPreferences.getInstance().getContactMobile());
        shadowOf(info).receiveResult(started.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(seen(info).containsAll(asList("联系人：张三", region + "人民路100号")));
    }

    @Test
    public void memberLevelOpensUpgradePage() {
        click(info.findViewById(R.id.rlUserLevel));
        VIPInfoActivity vip = open(nextStarted(info));
        assertTrue(seen(vip).containsAll(asList(MOBILE, "普通会员")));
        click(vip.findViewById(R.id.ll_up_level));
        // The upgrade row opens the web screen on the server's base URL.
        assertEquals(server.baseUrl(), nextStarted(vip).getBundleExtra("bundle_type").getString("web_url"));
    }

    @Test
    public void settingsAskBeforeClearingCache() throws Exception {
        SettingActivity settings = settings();
        assertTrue(seen(settings).contains("设置"));
        // Each test has its own data folder and CACHE_DIR keeps the first test's, so only what is
        // below it is compared: the app's cache folder, where Glide keeps its images.
        assertTrue(CacheDirs.CACHE_DIR.endsWith(settings.getCacheDir().getParentFile().getName() + "/cache/"));
        // One byte in Glide's default disk cache folder under CACHE_DIR is enough to see whether
        // clearing ran.
        File cached = new File(CacheDirs.CACHE_DIR + DiskCache.Factory.DEFAULT_DISK_CACHE_DIR, "a.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1});
        click(settings.findViewById(R.id.layout_cache));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否清理缓存？"));
        click(inDialog("取消"));
        assertTrue(cached.exists());
        click(settings.findViewById(R.id.layout_cache));
        click(inDialog("确定"));
        // The file goes only after confirming, and the wait allows the clearing to finish later.
        waitFor(() -> !cached.exists());
    }

    @Test
    public void changePasswordChecksThenNewOneLogsIn() {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.layout_pwd));
        ModifyPasswordActivity form = open(nextStarted(settings));
        assertTrue(seen(form).contains(MOBILE));
        click(form.findViewById(R.id.tv_show_modify));
        // Each step is old, new, repeated new and the expected alert; " secret1" and "secret1 "
        // both trim to the old password, so they count as unchanged rather than mismatched.
        String[][] steps = {{"secret1", "", "secret2", "请输入密码"}, {"secret1", "short", "secret2", "密码长度至少大于6个字符"},
                {"secret1", "secret2", "secret3", "新密码两次输入不一致"}, {"secret1", " secret1", "secret1 ", "新旧密码相同"},
                {"wrong12", "secret2", "secret2", "原密码不正确"}, {"secret1", "secret2", "secret2", "修改密码成功"}};
        for (String[] step : steps) {
            type(form, R.id.et_old_password, step[0]);
            type(form, R.id.et_new_password, step[1]);
            type(form, R.id.et_new_password_twice, step[2]);
            click(find(form, "确定"));
            waitFor(() -> step[3].equals(tip()));
            // Each alert is dismissed so tip() returns null until the next step's alert shows.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        // After success the form is hidden, and logging in with secret2 proves the server took the
        // new password.
        assertEquals(View.GONE, form.findViewById(R.id.ll_modify).getVisibility());
        login(MOBILE, "secret2");
    }

    @Test
    public void feedbackIsStoredAndSettingsThanks() {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.layout_feedback));
        IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        FeedbackActivity feedback = open(started.intent);
        type(feedback, R.id.et_content, "   ");
        click(find(feedback, "确定"));
        assertEquals("请输入内容", tip());
        // Content of only blanks is refused, and the stored feedback is trimmed.
        type(feedback, R.id.et_content, " 希望增加更多广告 ");
        click(find(feedback, "确定"));
        waitFor(feedback::isFinishing);
        assertEquals("希望增加更多广告", server.feedbacks().get(0).getString("content"));
        shadowOf(settings).receiveResult(started.intent, shadowOf(feedback).getResultCode(), shadowOf(feedback).getResultIntent());
        // Settings shows the thanks alert only once the feedback screen's result is handed back.
        assertEquals("感谢您提交意见", tip());
    }

    @Test
    public void webPagesLoadWithPageTitle() throws Exception {
        SettingActivity settings = settings();
        click(settings.findViewById(R.id.layout_about));
        CommonWebActivity web = open(nextStarted(settings));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shows until load reports 100% progress.
        assertTrue(loading.isShowing());
        load(web, "关于我们");
        assertFalse(loading.isShowing());
        assertTrue(seen(web).contains("关于我们"));
        assertFalse(keepsVolumeKey(web));

        CommonTitleWebActivity.startCommonTitleWebActivity(settings, "帮助", server.baseUrl() + "wap/help");
        CommonTitleWebActivity titled = open(nextStarted(settings));
        // The titled screen shows a progress bar instead, hidden once loading ends; its title bar
        // keeps the given title 帮助, not the page's 帮助中心.
        assertTrue(find(titled, ProgressBar.class).isShown());
        load(titled, "帮助中心");
        assertFalse(find(titled, ProgressBar.class).isShown());
        assertTrue(seen(titled).contains("帮助"));
        assertFalse(keepsVolumeKey(titled));
    }

    @Test
    public void webPagesRejectBadArgsAndCopyQrcodeText() throws Exception {
        for (Class<?> type : new Class<?>[]{CommonWebActivity.class, CommonTitleWebActivity.class}) {
            // Both web screens finish with a toast when the bundle_type extra is missing, and with
            // another when it is a string rather than a bundle.
            assertTrue(open(new Intent(info, type)).isFinishing());
            assertEquals("打开方式错误", toast());
            assertTrue(open(new Intent(info, type).putExtra("bundle_type", "x")).isFinishing());
            assertEquals("参数接收失败", toast());
        }
        // The share web URL loads with an empty title; once loaded, an alert offers to copy, and
        // its positive button puts the invite text on the clipboard.
        CommonWebActivity.startCommonWebActivity(info, "", AppShareInfo.getWebUrl(), false);
        CommonWebActivity qrcode = open(nextStarted(info));
        load(qrcode, "我的推广二维码");
        assertTrue(tip().startsWith("即将生成您的专属二维码"));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE));
        assertEquals(AppShareInfo.getInviteText(),
                ((ClipboardManager) qrcode.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
