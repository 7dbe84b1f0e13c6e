/*
 * Drives the account screens end to end under Robolectric against the per-test server from
 * AppTestBase. A test opens a screen with screen, enters values and taps submit through fill, then
 * reads the outcome from the latest alert dialog (tip), the next started activity (started,
 * forResult) or UserPreferences. checks runs table-driven form validation. sendCode requests a
 * code through the screen and returns the code the server recorded for that mobile. Outcome, send
 * and reply exercise JsonCallBack directly, either against the server or against a hand-built
 * Response.
 */
package com.privibex.app.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.request.BaseRequest;
import com.privibex.app.*;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.entity.UserInfoEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.ui.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.*;

/** The account jobs from their screens against the backend stand-in, then the rules they rest on. */
public class AccountTest extends AppTestBase {

    static final String MOBILE = "13800000001", PW = "secret1", PROFILE = CompleteProfileActivity.class.getName();
    /**
     * Each id array's order is the order in which fill and checks consume their values.
     */
    static final int[] LOGIN = {R.id.et_login_mobile, R.id.et_login_password}, MOBILE_FIELD = {R.id.et_mobile};
    static final int[] REGISTER = {R.id.et_mobile, R.id.et_password, R.id.et_password_twice, R.id.et_invite_mobile, R.id.et_verify_code};
    static final int[] RESET = {R.id.et_mobile, R.id.et_password, R.id.et_password_twice, R.id.et_verify_code};

    @Test
    public void phoneLogin() {
        server.createUser(MOBILE, PW);
        LoginActivity login = screen(LoginActivity.class, null);
        // A wrong password must show the tip and leave the login button clickable, so a failed
        // attempt does not lock the form.
        fill(login, R.id.tv_login, LOGIN, MOBILE, "wrong12");
        waitFor(() -> "手机号码或密码错误".equals(tip()));
        assertTrue(login.findViewById(R.id.tv_login).isClickable());
        fill(login, R.id.tv_login, LOGIN, MOBILE, PW);
        assertEquals(PROFILE, started(login));
        assertEquals(MOBILE, UserPreferences.getInstance().getMobile());

        // After a nickname is saved through the API, the second login is expected to go to
        // HomeActivity rather than the profile screen.
        send(OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/basic_update")).params("nick_name", "小鲸"));
        LoginActivity again = screen(LoginActivity.class, null);
        fill(again, R.id.tv_login, LOGIN, MOBILE, PW);
        assertEquals(HomeActivity.class.getName(), started(again));
    }

    @Test
    public void register() {
        String inviter = "13900000002";
        server.createUser(inviter, PW);
        LoginActivity login = screen(LoginActivity.class, null);
        tap(login, R.id.tv_login_register);
        IntentForResult started = forResult(login);
        assertEquals(4097, started.requestCode);
        Activity reg = open(started.intent);
        // sendCode runs while the arguments are evaluated, so the code exists before fill types
        // any field.
        fill(reg, R.id.tv_register, REGISTER, MOBILE, PW, PW, inviter, sendCode(reg, MOBILE));
        // When an inviter is given, a confirmation dialog appears first. Its text is checked
        // before confirming.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("邀请人填写后不能再修改"));
        click(inDialog("确认注册"));
        assertEquals(PROFILE, started(reg));
        // The login helper fetches the profile again, so the inviter read back comes from the
        // server's record.
        login(MOBILE, PW);
        assertEquals(inviter, UserPreferences.getInstance().getInviterMobile());
    }

    @Test
    public void resetPassword() {
        server.createUser(MOBILE, PW);
        LoginActivity login = screen(LoginActivity.class, null);
        tap(login, R.id.tv_login_forgetPassword);
        IntentForResult started = forResult(login);
        Activity find = open(started.intent);
        fill(find, R.id.tv_submit, RESET, MOBILE, "newpass1", "newpass1", sendCode(find, MOBILE));
        waitFor(find::isFinishing);
        // Robolectric does not deliver results by itself. The finished screen's result code and
        // intent are handed back to LoginActivity, which is expected to log in and open the
        // profile screen.
        shadowOf(login).receiveResult(started.intent, shadowOf(find).getResultCode(), shadowOf(find).getResultIntent());
        assertEquals(PROFILE, started(login));
    }

    @Test
    public void wechatLogin() {
        LoginActivity login = screen(LoginActivity.class, null);
        View row = login.findViewById(R.id.ll_wechatLogin);
        click(row);
        // With no authorized id, the progress toast appears, then the failure toast, and the row
        // becomes clickable again.
        assertTrue(ShadowToast.showedToast("登录操作正在后台进行..."));
        waitForToast("微信授权失败");
        assertTrue(row.isClickable());

        ShareSDK.setAuthorizedUserId("wx-1");
        click(row);
        Intent bind = nextStarted(login);
        assertEquals(BindWechatMobileActivity.class.getName(), bind.getComponent().getClassName());
        // The id reaches the binding screen under extra "ID", the same key that screen() uses.
        assertEquals("wx-1", bind.getStringExtra("ID"));
    }

    @Test
    public void bindWechatToMobile() {
        Activity bind = screen(BindWechatMobileActivity.class, "wx-1");
        fill(bind, R.id.tv_submit, new int[]{R.id.et_verify_code}, sendCode(bind, MOBILE));
        assertEquals(PROFILE, started(bind));
        assertEquals(MOBILE, UserPreferences.getInstance().getMobile());
        // a later WeChat login with that id is bound: the profile path, not the binding screen
        new PersistentCookieStore().removeAll();
        ShareSDK.setAuthorizedUserId("wx-1");
        LoginActivity login = screen(LoginActivity.class, null);
        tap(login, R.id.ll_wechatLogin);
        assertEquals(PROFILE, started(login));
    }

    @Test
    public void completeProfile() throws Exception {
        server.createUser(MOBILE, PW);
        login(MOBILE, PW);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity cp = screen(CompleteProfileActivity.class, null);
        tap(cp, R.id.iv_male);
        // The padded nickname is later read back without spaces, so the screen is expected to trim
        // it.
        type(cp, R.id.et_nick_name, " 小鲸 ");
        tap(cp, R.id.tv_birthday);
        click(inDialog("确定"));
        tap(cp, R.id.iv_userIcon);
        // The dialog's rows live in a ListView. Position 1 is the row whose text was looked up.
        shadowOf((ListView) inDialog("从手机相册选择").getParent()).performItemClick(1);
        IntentForResult pick = forResult(cp);
        Uri photo = Uri.fromFile(File.createTempFile("photo", ".jpg"));
        // Once the gallery result arrives, the screen starts a crop for result. The test writes
        // three bytes into the crop's EXTRA_OUTPUT file to serve as the cropped image.
        shadowOf(cp).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        IntentForResult crop = forResult(cp);
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), new byte[]{4, 5, 6});
        shadowOf(cp).receiveResult(crop.intent, Activity.RESULT_OK, null);

        tap(cp, R.id.tv_submit);
        assertEquals(CompleteRegisterActivity.class.getName(), started(cp));
        UserPreferences user = UserPreferences.getInstance();
        assertEquals(Arrays.asList("小鲸", "1990-01-01", "男"), Arrays.asList(user.getNickName(), user.getBirth(), user.getGender()));
        Call avatar = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(user.getAvatar()).build());
        // Fetching the saved avatar URL must return those same three bytes, proving the cropped
        // file was the one uploaded.
        assertArrayEquals(new byte[]{4, 5, 6}, avatar.execute().body().bytes());
    }

    @Test
    public void inviteAfterRegistering() {
        UserPreferences.getInstance().saveUser(JSON.parseObject("{mobile:'" + MOBILE + "',nick_name:'小鲸'}", UserInfoEntity.class));
        // Clearing the shared list makes indices 0 and 1 belong to this test's two shares.
        ShareSDK.getSharedList().clear();
        Activity done = screen(CompleteRegisterActivity.class, null);
        tap(done, R.id.tv_copy_link);
        // Copying asks for confirmation first. Only the positive button puts the text with the
        // inviter mobile on the clipboard.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(done.getSystemService(ClipboardManager.class).getText().toString().contains("邀请人手机号" + MOBILE));
        tap(done, R.id.tv_promotion_detail);
        Intent web = nextStarted(done);
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBundleExtra("bundle_type").getString("web_url").endsWith("wap/qrcode?inviter=" + MOBILE));

        tap(done, R.id.tv_share_wx);
        tap(done, R.id.tv_share_moment);
        List<ShareParams> shared = ShareSDK.getSharedList();
        // Shares are recorded off the main thread, so the test waits for both.
        waitFor(() -> shared.size() == 2);
        String text = "我是小鲸，我正在蓝鲸网络App抢红包赚钱！赶快一起加入赚钱吧！";
        ShareParams wx = shared.get(0), moments = shared.get(1);
        // The moments share uses the share text as its title, which is why moments.title is
        // compared with text.
        assertEquals(Arrays.asList("Wechat", "蓝鲸网络", text, CacheDirs.UPLOAD_DIR + "icon.jpg", "WechatMoments", text),
                Arrays.asList(wx.platform, wx.title, wx.text, wx.imagePath, moments.platform, moments.title));
        assertTrue(new File(wx.imagePath).exists() && wx.url.endsWith("wap/register?inviter=" + MOBILE));

        assertFalse(keepsVolumeKey(done));
        tap(done, R.id.btn_later);
        assertEquals(HomeActivity.class.getName(), started(done));
        // The back key leads to HomeActivity just as the later button does.
        back(done);
        assertEquals(HomeActivity.class.getName(), started(done));
    }

    @Test
    public void formChecks() {
        String m = MOBILE, p = PW;
        // Each row holds one value per field, followed by the expected tip. LOGIN has 2 fields, so
        // rows start at 0, 3, 6 and so on. Each row passes every check before the one it targets,
        // so the rows follow the screen's validation order.
        checks(screen(LoginActivity.class, null), R.id.tv_login, LOGIN, "", "", "请输入手机号码",
                "138000000012", p, "手机号码不正确", m, "", "请输入密码", m, "12345", "密码长度至少大于6个字符");
        checks(screen(RegisterActivity.class, null), R.id.tv_register, REGISTER, "", "", "", "", "", "请输入注册手机号码",
                "1380000000", "", "", "", "", "手机号码不正确", m, "", p, "", "", "请输入密码",
                m, p, "12345", "", "", "密码长度至少大于6个字符", m, p, "secret2", "", "", "密码输入不一致",
                m, p, p, "13900", "", "邀请手机号码不正确", m, p, p, m, "", "邀请号码不能和注册号码相同",
                m, p, p, "", "", "请输入验证码", m, p, p, "", "12345", "验证码输入不正确");
        checks(screen(FindPasswordActivity.class, null), R.id.tv_submit, RESET, "", "", "", "", "请输入手机号码",
                "1380000000", "", "", "", "手机号码不正确", m, "", "", "", "请输入密码", m, p, "", "", "请再次输入密码",
                m, "12345", p, "", "密码长度至少大于6个字符", m, p, "secret2", "", "密码输入不一致",
                m, p, p, "", "请输入验证码", m, p, p, "123", "验证码不正确");
        checks(screen(BindWechatMobileActivity.class, "wx-1"), R.id.tv_submit,
                new int[]{R.id.et_mobile, R.id.et_verify_code, R.id.et_invite_mobile}, "", "", "", "请输入手机号码",
                "1380000000", "", "", "手机号码不正确", m, "", "", "请输入验证码", m, "123", "", "验证码不正确",
                m, "1234", "139", "邀请人号码不正确");

        // The controller is kept so the screen can be recreated, which shows that the typed
        // nickname survives recreation.
        ActivityController<CompleteProfileActivity> controller = Robolectric.buildActivity(CompleteProfileActivity.class).setup();
        checks(controller.get(), R.id.tv_submit, new int[]{R.id.et_nick_name}, "  ", "请输入昵称", "小鲸", "请选择生日");
        Activity cp = controller.recreate().get();
        assertEquals("小鲸", ((TextView) cp.findViewById(R.id.et_nick_name)).getText().toString());
        assertFalse(keepsVolumeKey(cp));
        tap(cp, R.id.tv_birthday);
        click(inDialog("确定"));
        // a cancelled camera leaves no avatar to upload
        tap(cp, R.id.iv_userIcon);
        shadowOf((ListView) inDialog("拍照").getParent()).performItemClick(0);
        shadowOf(cp).receiveResult(forResult(cp).intent, Activity.RESULT_CANCELED, null);
        // An empty field array makes checks just tap submit and read the tip.
        checks(cp, R.id.tv_submit, new int[0], "请选择头像");
    }

    @Test
    public void verifyCodeButton() {
        server.createUser(MOBILE, PW);
        Activity reg = screen(RegisterActivity.class, null);
        TextView button = reg.findViewById(R.id.tv_verify_code);
        // The code button validates the mobile itself before any request is sent.
        checks(reg, R.id.tv_verify_code, MOBILE_FIELD, "", "请输入手机号码", "1380000000", "请输入正确手机号码");
        fill(reg, R.id.tv_verify_code, MOBILE_FIELD, MOBILE);
        // For an already registered mobile, the server's message is shown and the button switches
        // to its retry label.
        waitFor(() -> "该手机号已注册".equals(tip()));
        assertEquals("重新获取", button.getText().toString());

        sendCode(reg, "13800000009");
        // A fresh mobile starts the countdown. Moving the looper clock past it must re-enable the
        // button with its first label.
        advance(62000);
        assertTrue(button.isEnabled() && button.getText().toString().equals("发送验证码"));
    }

    @Test
    public void failedLoginAfterRegisteringHandsTheFormToLogin() {
        LoginActivity login = screen(LoginActivity.class, null);
        tap(login, R.id.tv_login_register);
        IntentForResult started = forResult(login);
        Activity reg = open(started.intent);
        fill(reg, R.id.tv_register, REGISTER, MOBILE, PW, PW, "", sendCode(reg, MOBILE));
        // Calling performClick directly skips click's looper idle, so the base URL is changed
        // before the main thread handles any reply.
        inDialog("确认注册").performClick();
        // the register request is out; the login after it finds no server
        System.setProperty("privibex.api.base", "http://127.0.0.1:1/");
        waitFor(reg::isFinishing);
        // The real address is restored so the login that LoginActivity runs after receiving the
        // result reaches the server.
        System.setProperty("privibex.api.base", server.baseUrl());
        shadowOf(login).receiveResult(started.intent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        // The register screen's result carries the mobile back, and the login form shows it.
        assertEquals(MOBILE, ((TextView) login.findViewById(R.id.et_login_mobile)).getText().toString());
        assertEquals(PROFILE, started(login));
    }

    @Test
    public void jsonCallBackReplyRules() throws Exception {
        // An unauthorized reply becomes a failure with this code and message, and also sends the
        // login broadcast checked below.
        Outcome unauthorized = send(OkHttpUtils.get(ApiUrl.buildUrl("api/user/profile")));
        assertEquals(Arrays.asList(10101, "登录失效，请重新登录"), Arrays.asList(unauthorized.code, unauthorized.error));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Arrays.asList("com.privibex.app.broadcast.login", "LOGIN_UNAUTHORIZED"),
                Arrays.asList(sent.getAction(), sent.getStringExtra("TYPE")));
        // code 0 and a server message are met in the jobs above; no endpoint gives these replies
        assertEquals("数据返回为空", reply("").error);
        // A reply with a code but no message gets the default error text.
        Outcome bare = reply("{code:3}");
        assertEquals(Arrays.asList(3, "数据错误"), Arrays.asList(bare.code, bare.error));
    }

    /**
     * Records the result of a JsonCallBack. done is set on both paths, so waiting ends on success
     * or failure. code stays null unless onFailed ran.
     */
    static class Outcome extends JsonCallBack<String> {
        String error;
        Integer code;
        boolean done;

        Outcome() {
            super(String.class);
        }

        @Override
        public void onSuccessed(boolean isFromCache, String t) {
            done = true;
        }

        @Override
        public void onFailed(int code, String error, boolean isFromCache) {
            this.code = code;
            this.error = error;
            done = true;
        }
    }

    /**
     * Blocks by running the main looper until the callback has fired.
     */
    static Outcome send(BaseRequest<?> request) {
        Outcome outcome = new Outcome();
        request.execute(outcome);
        waitFor(() -> outcome.done);
        return outcome;
    }

    static Outcome reply(String body) throws Exception {
        // Builds a 200 response with the given body, so reply rules can be tested without any
        // endpoint.
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, body)).build();
        Outcome outcome = new Outcome();
        // The body is parsed and then delivered on the test thread, so no waiting is needed. The
        // Outcome fields show which callback JsonCallBack chose.
        outcome.onResponse(false, outcome.parseNetworkResponse(response), response.request(), response);
        return outcome;
    }

    /** The screen as the system opens it, with extra "ID" when openId is given. */
    static <T extends Activity> T screen(Class<T> type, String openId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extra "ID" is added only when openId is non-null.
        return Robolectric.buildActivity(type, openId == null ? intent : intent.putExtra("ID", openId)).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void back(Activity a) {
        // Calling onKeyDown directly means only the activity's own key handling sees the back
        // press.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    static void fill(Activity a, int submit, int[] fields, String... values) {
        // Values beyond fields.length are ignored. Fewer values than fields throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) type(a, fields[i], values[i]);
        tap(a, submit);
    }

    /** Rows of values for the fields, each followed by the tip that submit shows. */
    static void checks(Activity a, int submit, int[] fields, String... rows) {
        // The stride is fields.length + 1 because each row ends with its tip.
        for (int at = 0; at < rows.length; at += fields.length + 1) {
            fill(a, submit, fields, Arrays.copyOfRange(rows, at, at + fields.length));
            // tip reads the latest alert dialog. A row that raises no new dialog is compared with
            // the previous dialog's message.
            assertEquals(rows[at + fields.length], tip());
        }
    }

    static String tip() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert dialog has been shown yet.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    static String started(Activity a) {
        return nextStarted(a).getComponent().getClassName();
    }

    static IntentForResult forResult(Activity a) {
        // The same start is taken off the plain queue so that a later started() call sees only
        // what comes next.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    static View inDialog(String text) {
        // Returns null when the latest dialog has no view with exactly this text.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Sends the verify code from the screen; returns the code the stand-in made. */
    String sendCode(Activity a, String mobile) {
        fill(a, R.id.tv_verify_code, MOBILE_FIELD, mobile);
        TextView button = a.findViewById(R.id.tv_verify_code);
        // The countdown label appears only after the request succeeds, and only then has the
        // server recorded a code to return.
        waitFor(() -> button.getText().toString().matches("\\d+秒后重新获取"));
        return server.lastCode(mobile);
    }
}
