/*
 * Shows the post-registration screen that offers invite sharing. onCreate starts ShareSDK and
 * creates one OnekeyShare. OnClick routes five buttons to four actions: copying an invite text,
 * opening a promotion web page, sharing to WeChat friends or moments, or going home. shareContent
 * fills that shared OnekeyShare with title, link, text and an image, then shows it. ShareSDK is
 * started in onCreate and stopped in onDestroy, so sharing only works between the two. Both the
 * later button and the back key lead to HomeActivity.start.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.FileUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.baseclass.TipDialogListener;
import com.privibex.app.media.AppShareInfo;

import java.io.File;

public class CompleteRegisterActivity extends BaseActivity {

    @Bind(R.id.title_bar) TitleBar titleBar;


    /**
     * Created once in onCreate and reused for every share that shareContent performs.
     */
    private OnekeyShare oneKeyShare;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_register);
        // ShareSDK is initialised before any share can run; onDestroy pairs this with stopSDK.
        ShareSDK.initSDK(getApplicationContext());
        oneKeyShare = new OnekeyShare();

        titleBar.setTitle("完成注册");
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        // The left item is hidden, so leaving goes through the later button or the back key, and
        // both open HomeActivity.
        titleBar.setLeftVisible(false);
        titleBar.setDividerColor(ContextCompat.getColor(context, R.color.divide_color));
        titleBar.setDividerHeight(DeviceUtils.dp2px(context, 1.0F));
    }

    @OnClick({R.id.tv_copy_link, R.id.tv_promotion_detail, R.id.tv_share_wx, R.id.tv_share_moment, R.id.btn_later})
    void OnClick(View v) {
        // A repeat tap on the same view id that ClickUtil judges too fast is ignored.
        if (ClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {

            case R.id.tv_copy_link:
                // The clipboard is written only when the user confirms the tip dialog, not when
                // the dialog appears.
                TipDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒", "复制链接内容", new TipDialogListener() {
                    @Override public void onTipDialogClickListner() {
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(AppShareInfo.getInviteText());
                    }
                });
                break;
            case R.id.tv_promotion_detail:
                CommonWebActivity.startCommonWebActivity(this, "", AppShareInfo.getWebUrl(), true);
                break;
            case R.id.tv_share_wx:
                // An empty nickname falls back to getMobile(), so the share text shows that value
                // instead of a blank name.
                String nickName = StringUtil.isEmpty(UserPreferences.getInstance().getNickName()) ? UserPreferences.getInstance().getMobile() : UserPreferences.getInstance().getNickName();
                // Both imageUrl and imagePath are null, so shareContent falls back to the bundled
                // icon for the picture.
                shareContent(Wechat.NAME, "蓝鲸网络", AppShareInfo.getShareUrl(), null, "我是" + nickName + "，我正在蓝鲸网络App抢红包赚钱！赶快一起加入赚钱吧！", null);
                break;
            case R.id.tv_share_moment:
                // Builds the same text as the friends case; shareContent turns it into the title
                // because the platform is WechatMoments.
                String nickName2 = StringUtil.isEmpty(UserPreferences.getInstance().getNickName()) ? UserPreferences.getInstance().getMobile() : UserPreferences.getInstance().getNickName();
                shareContent(WechatMoments.NAME, "蓝鲸网络", AppShareInfo.getShareUrl(), null, "我是" + nickName2 + "，我正在蓝鲸网络App抢红包赚钱！赶快一起加入赚钱吧！", null);
                break;

            case R.id.btn_later:
                HomeActivity.start(this);
                break;
        }
    }

    private void shareContent(String platformName, String title, String url, String imageUrl, String content, String imagePath) {
        oneKeyShare.setSilent(true);
        oneKeyShare.disableSSOWhenAuthorize();
        // For WechatMoments a non-null content replaces the title, so the moments post shows the
        // invite sentence. Other platforms use the title only when it is non-null.
        if (platformName.equals(WechatMoments.NAME) && content != null) {
            oneKeyShare.setTitle(content);
        } else {
            if (title != null) oneKeyShare.setTitle(title);
        }
        oneKeyShare.setPlatform(platformName);
        if (url != null) oneKeyShare.setUrl(url);
        if (imageUrl != null) oneKeyShare.setImageUrl(imageUrl);
        if (content != null) oneKeyShare.setText(content);

        // A remote imageUrl wins. Without one, a given local imagePath is used, and with neither
        // the icon fallback below applies.
        if (imageUrl == null) {
            if (imagePath != null) {
                oneKeyShare.setImagePath(imagePath);
            } else {
                // Fall back to the bundled app icon, copied out of the assets once
                File imgFile = new File(CacheDirs.UPLOAD_DIR + "icon.jpg");
                if (!imgFile.exists()) {
                    // If the copy fails, no image path is set and the share is shown without a
                    // local image.
                    if (FileUtil.copyFile(FileUtil.getAssetFile(context, "icon.png"), imgFile)) {
                        oneKeyShare.setImagePath(imgFile.getPath());
                    }
                } else {
                    oneKeyShare.setImagePath(imgFile.getPath());
                }
            }
        }

        oneKeyShare.show(context);
    }

    /**
     * The caller is finished after starting this screen, so it is removed from the back stack.
     */
    public static void open(Activity from) {
        from.startActivity(new Intent(from, CompleteRegisterActivity.class));
        from.finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getApplicationContext());
    }

    /**
     * For the back key this opens HomeActivity and returns false without calling super, so the
     * default back handling is not run from this method.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                HomeActivity.start(this);
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
