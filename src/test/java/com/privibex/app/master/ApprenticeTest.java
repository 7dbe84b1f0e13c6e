/*
 * Checks ApprenticeActivity for a logged-in user: copying the invite text, opening the promotion
 * page and sharing to WeChat friends and Moments. openScreen runs before each test, creating the
 * account ME, logging in and building the activity, and every expected link embeds
 * server.baseUrl() and ME as the inviter.
 */
package com.privibex.app.master;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.ui.activity.ApprenticeActivity;
import com.privibex.app.ui.activity.CommonWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class ApprenticeTest extends AppTestBase {

    private static final String ME = "13800000001";
    private ApprenticeActivity screen;

    @Before
    public void openScreen() {
        server.createUser(ME, "123456");
        login(ME, "123456");
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before the texts are read.
        screen = Robolectric.buildActivity(ApprenticeActivity.class).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains("收徒弟"));
    }

    @Test
    public void copyLinkPutsTheInviteTextOnTheClipboard() {
        click(screen.findViewById(R.id.tv_copy_link));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒", shadowOf(dialog).getMessage().toString());
        // The clipboard is written only once the confirm dialog's positive button is pressed.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("抢红包赚钱，收徒分红！注册时填写邀请人手机号" + ME + "，一起来赚钱吧！"
                + server.baseUrl() + "wap/register?inviter=" + ME, clipboard.getText().toString());
    }

    @Test
    public void promotionDetailOpensThePromotionPage() {
        click(screen.findViewById(R.id.tv_promotion_detail));
        CommonWebActivity web = open(nextStarted(screen));
        WebView page = web.findViewById(R.id.wb_web_view);
        // The WebView shadow records the last URL the screen loaded, which must be the QR code
        // page for ME.
        assertEquals(server.baseUrl() + "wap/qrcode?inviter=" + ME, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void sharesToWechatFriendsAndMomentsWithTheIconFromAssets() throws Exception {
        server.setNickName(ME, "阿明");
        // The screen was built before this second login, so finding the new nickname in the share
        // text means the text is read from the stored profile when the share is tapped.
        login(ME, "123456");
        File icon = new File(CacheDirs.UPLOAD_DIR + "icon.jpg");
        // Deleted so the byte comparison at the end proves the tap wrote the icon again.
        icon.delete();
        // ShareSDK records each share in this list; clearing it makes index 0 the friends share
        // and index 1 the Moments share, in click order.
        ShareSDK.getSharedList().clear();
        click(screen.findViewById(R.id.tv_share_wx));
        click(screen.findViewById(R.id.tv_share_moment));

        String text = "我是阿明，我正在星河互联App抢红包赚钱！赶快一起加入赚钱吧！";
        Platform.ShareParams friends = ShareSDK.getSharedList().get(0), moments = ShareSDK.getSharedList().get(1);
        assertEquals("Wechat", friends.platform);
        assertEquals("星河互联", friends.title);
        assertEquals(text, friends.text);
        assertEquals(server.baseUrl() + "wap/register?inviter=" + ME, friends.url);
        assertEquals(icon.getPath(), friends.imagePath);
        assertEquals("WechatMoments", moments.platform);
        assertEquals(text, moments.title);
        assertEquals(text, moments.text);
        assertEquals(icon.getPath(), moments.imagePath);
        // The icon stored as icon.jpg must hold exactly the bytes of the asset icon.png.
        try (InputStream asset = screen.getAssets().open("icon.png")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(icon.toPath()));
        }
    }
}
