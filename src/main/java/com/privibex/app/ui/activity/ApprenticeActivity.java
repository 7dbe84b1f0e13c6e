/*
 * Shows the invite-apprentice screen and sends each of its four buttons to one action: copy invite
 * text to the clipboard after a tip dialog, open the promotion web page, or share a link to Wechat
 * or Wechat Moments. onCreate initializes ShareSDK and builds one OnekeyShare, and share reuses
 * that instance for every share. onDestroy stops the SDK again. Both share buttons build the same
 * message around the user's nickname or mobile number.
 */
package com.privibex.app.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.christain.appbase.util.ClickUtil;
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

public class ApprenticeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Created once in onCreate after ShareSDK.initSDK. Each share call always sets silent mode,
     * SSO and platform, but sets title, url, image and text only when the matching argument is
     * non-null.
     */
    private OnekeyShare oneKeyShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apprentice);
        ShareSDK.initSDK(getApplicationContext());
        oneKeyShare = new OnekeyShare();
        setupTitleBar();
    }

    private void setupTitleBar(){
        titleBar.setTitle("收徒弟");
        int color = ContextCompat.getColor(this, R.color.app_title_bar_bg_color);
        titleBar.setDividerColor(color);
        titleBar.setBackgroundColor(color);
        titleBar.setLeftClickListener(new View.OnClickListener(){
            public void onClick(View v){
                onBackPressed();
            }
        });
    }

    /**
     * Returns early when ClickUtil.isFastClick reports true for the tapped id, before any dialog,
     * page or share starts.
     */
    @OnClick({R.id.tv_copy_link, R.id.tv_promotion_detail, R.id.tv_share_wx, R.id.tv_share_moment})
    void OnClick(View v){
        if(ClickUtil.isFastClick(v.getId())){
            return;
        }
        switch(v.getId()){
            case R.id.tv_copy_link:
                TipDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒",
                        "复制链接内容", new TipDialogListener(){
                            @Override
                            public void onTipDialogClickListner(){
                                ClipboardManager manager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                                manager.setText(AppShareInfo.getInviteText());
                            }
                        });
                break;
            case R.id.tv_promotion_detail:
                CommonWebActivity.startCommonWebActivity(this, "", AppShareInfo.getWebUrl(), true);
                break;
            case R.id.tv_share_wx: {
                // Uses getMobile() when the nickname is empty, so the message names the user by
                // one or the other.
                String nick = StringUtil.isEmpty(UserPreferences.getInstance().getNickName())
                        ? UserPreferences.getInstance().getMobile() : UserPreferences.getInstance().getNickName();
                share(Wechat.NAME, "星河互联", AppShareInfo.getShareUrl(), null,
                        "我是" + nick + "，我正在星河互联App抢红包赚钱！赶快一起加入赚钱吧！", null);
                break;
            }
            case R.id.tv_share_moment: {
                // Same fallback as the Wechat case; because the platform here is Moments, share
                // later uses this message as the title too.
                String nick = StringUtil.isEmpty(UserPreferences.getInstance().getNickName())
                        ? UserPreferences.getInstance().getMobile() : UserPreferences.getInstance().getNickName();
                share(WechatMoments.NAME, "星河互联", AppShareInfo.getShareUrl(), null,
                        "我是" + nick + "，我正在星河互联App抢红包赚钱！赶快一起加入赚钱吧！", null);
                break;
            }
        }
    }

    private void share(String platform, String title, String url, String imageUrl, String msgText, String imagePath) {
        oneKeyShare.setSilent(true);
        oneKeyShare.disableSSOWhenAuthorize();
        // Moments with non-null msgText gets msgText as its title; every other case gets title.
        // For tv_share_wx the title argument is used, and for tv_share_moment the invite message
        // is.
        if (platform.equals(WechatMoments.NAME) && msgText != null) {
            oneKeyShare.setTitle(msgText);
        } else if (title != null) {
            oneKeyShare.setTitle(title);
        }
        oneKeyShare.setPlatform(platform);
        if(url != null) {
            oneKeyShare.setUrl(url);
        }
        // 设置图片
        if(imageUrl != null){
            oneKeyShare.setImageUrl(imageUrl);
        }
        if (msgText != null) {
            oneKeyShare.setText(msgText);
        }
        // An image path is chosen only when imageUrl is null: imagePath wins, else icon.jpg under
        // CacheDirs.UPLOAD_DIR. Both share buttons pass null for both, so they always take the
        // icon branch.
        if (imageUrl == null) {
            if (imagePath != null) {
                oneKeyShare.setImagePath(imagePath);
            } else {
                // 从磁盘中取出，或者复制到磁盘中
                File diskShareIcon = new File(CacheDirs.UPLOAD_DIR + "icon.jpg");
                if (!diskShareIcon.exists()) {
                    File assertIcon = FileUtil.getAssetFile(context, "icon.png");
                    // If copying the icon.png asset fails, no image path is set and show is still
                    // called without one.
                    if (FileUtil.copyFile(assertIcon, diskShareIcon)) {
                        oneKeyShare.setImagePath(diskShareIcon.getPath());
                    }
                } else {
                    oneKeyShare.setImagePath(diskShareIcon.getPath());
                }
            }
        }
        // 启动分享
        oneKeyShare.show(context);
    }

    /**
     * Launches with no extras, since onCreate reads none.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, ApprenticeActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(getApplicationContext());
    }
}
