/*
 * Shows a dialog of share actions: send to WeChat or Moments through ShareSDK's OnekeyShare, open
 * a related web page, or copy a share text. The int type passed in picks which page and text these
 * actions use and whether the web action is shown. createView builds the views and sets up
 * ShareSDK and the share helper. bindListeners uses those views to wire clicks and stops ShareSDK
 * on dismiss. setShareData supplies the title, text, url and image path that shareTo and the 1792
 * copy text read, so it must be called before those actions.
 */
package com.privibex.app.widget.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.FileUtil;
import com.christain.appbase.widget.flycodialog.animation.dismiss.DismissAnimation;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.animation.show.ShowAnimation;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog;
import com.privibex.app.R;
import com.privibex.app.api.CacheDirs;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.ui.activity.CommonWebActivity;

import java.io.File;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private LinearLayout cancelLayout;
    private LinearLayout webLayout;
    private LinearLayout wechatLayout;
    private LinearLayout momentsLayout;
    private LinearLayout copyLayout;
    /**
     * Selects the variant: 1792 and 1793 hide the web action, 1794 to 1796 pick the web page and
     * copy text, and any other value uses the defaults in onClick.
     */
    private int type;
    private OnekeyShare oneKeyShare;

    public ShareDialog(Context context, int type, String content) {
        super(context);
        this.type = type;
        this.content=content;
    }

    @Override
    public View createView() {
        super.showAnim(new ShowAnimation());
        super.dismissAnim(new DismissAnimation());
        // ShareSDK is initialised before the OnekeyShare helper is created, and the dismiss
        // listener in bindListeners stops it again.
        ShareSDK.initSDK(this.context);
        oneKeyShare = new OnekeyShare();
        View contentView = View.inflate(context, R.layout.dialog_share, null);
        cancelLayout = (LinearLayout) contentView.findViewById(R.id.layout_cancel);
        webLayout = (LinearLayout) contentView.findViewById(R.id.layout_view_in_web);
        wechatLayout = (LinearLayout) contentView.findViewById(R.id.layout_share_wechat);
        momentsLayout = (LinearLayout) contentView.findViewById(R.id.layout_share_wechat_friendcircle);
        copyLayout = (LinearLayout) contentView.findViewById(R.id.layout_text);
        return contentView;
    }

    @Override
    public void bindListeners() {
        // This stop also runs after every handled click, because onClick dismisses the dialog once
        // it has dispatched.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ShareSDK.stopSDK(context);
            }
        });
        webLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        momentsLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        // Cancel has its own listener, so it skips the fast-click check and just closes the
        // dialog.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (this.type == 1792 || this.type == 1793){
            webLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts only when ClickUtil.isFastClick returns false for this view id. It then dispatches
        // by id and dismisses the dialog in every branch, including the 1795 copy case, which
        // shows nothing.
        if (!ClickUtil.isFastClick(v.getId())) {
            switch (v.getId()) {
                case R.id.layout_share_wechat:
                    shareTo(Wechat.NAME);
                    break;
                case R.id.layout_share_wechat_friendcircle:
                    shareTo(WechatMoments.NAME);
                    break;
                case R.id.layout_view_in_web:
                    // Web page by type: 1795 opens the hour page, 1796 the month page, and 1794 or
                    // any other type the speed page.
                    switch (type) {
                        case 1794:
                            CommonWebActivity.startCommonWebActivity(context, "", AppShareInfo.getSpeedPageUrl(), true);
                            break;
                        case 1795:
                            CommonWebActivity.startCommonWebActivity(context, "", AppShareInfo.getHourPageUrl(), true);
                            break;
                        case 1796:
                            CommonWebActivity.startCommonWebActivity(context, "", AppShareInfo.getMonthPageUrl(), true);
                            break;
                        default:
                            CommonWebActivity.startCommonWebActivity(context, "", AppShareInfo.getSpeedPageUrl(), true);
                            break;
                    }
                    break;
                case R.id.layout_text:
                    // Copy text by type: 1792 builds it from the title set by setShareData and the
                    // constructor's content, 1793 uses the app share text, 1796 the month text,
                    // and 1794 or others the invite text; 1795 copies nothing.
                    switch (type) {
                        case 1792:
                            showCopyDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享",AppShareInfo.buildShareText(title,content));
                            break;
                        case 1793:
                            showCopyDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒",AppShareInfo.getAppShareText());
                            break;
                        case 1794:
                            showCopyDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒",AppShareInfo.getInviteText());
                            break;
                        case 1795:
                            // no text to copy for this type
                            break;
                        case 1796:
                            showCopyDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒",AppShareInfo.getMonthShareText());
                            break;
                        default:
                            showCopyDialog("已为您生成专属链接\n复制链接文字内容\n粘贴即可轻松分享收徒",AppShareInfo.getInviteText());
                            break;
                    }
                    break;
            }
            dismiss();
        }
    }

    private void shareTo(String platform) {
        // 通过快捷分享方式分享
        oneKeyShare.setSilent(true);
        oneKeyShare.disableSSOWhenAuthorize();
        // title标题
        if (platform.equals(WechatMoments.NAME) && this.text != null) {
            // Moments uses text as its title when text is set. Otherwise, and always for WeChat,
            // title is used if present, so with neither value the title is left unset.
            oneKeyShare.setTitle(text);
        } else if (this.title != null) {
            oneKeyShare.setTitle(title);
        }
        // 分享到什么平台
        oneKeyShare.setPlatform(platform);
        // url
        if (this.url != null) {
            oneKeyShare.setUrl(url);
        }
        // imageUrl
        if (this.imageUrl != null) {
            oneKeyShare.setImageUrl(imageUrl);
        }
        if (this.text != null) {
            oneKeyShare.setText(text);
        }
        // With no image URL, the image falls back to imagePath and then to icon.jpg in the upload
        // cache dir. The asset icon.png is copied there on first use, and if that copy fails no
        // image is set.
        if (this.imageUrl == null) {
            if (this.imagePath != null) {
                oneKeyShare.setImagePath(imagePath);
            } else {
                File path = new File(CacheDirs.UPLOAD_DIR + "icon.jpg");
                if (!path.exists()) {
                    if (FileUtil.copyFile(FileUtil.getAssetFile(context, "icon.png"), path))
                        oneKeyShare.setImagePath(path.getPath());
                } else
                    oneKeyShare.setImagePath(path.getPath());
            }
        }
        // 启动分享
        oneKeyShare.show(context);
    }

    /**
     * Share fields start null, and shareTo skips any that are still null.
     */
    private String title = null;
    private String text = null;
    private String imagePath = null;
    private String imageUrl = null;
    private String url = null;

    /**
     * Overwrites all four values, so passing null clears one and shareTo then skips it.
     */
    public void setShareData(String title, String text, String url, String imagePath) {
        this.title = title;
        this.text = text;
        this.url = url;
        this.imagePath = imagePath;
    }

    /**
     * Set from the constructor and read only for the 1792 copy text.
     */
    private String content;

    /**
     * Shows a one-button ChoiceDialog with the tip. The button copies the content parameter, which
     * shadows the field of the same name, to the clipboard and then closes the dialog. Does
     * nothing when context is null.
     */
    protected void showCopyDialog(String tip, final String content) {
        if (context == null) {
            return;
        }
        final ChoiceDialog dialog = new ChoiceDialog(context);
        dialog.content(tip).style(1).buttonCount(1)
                .title("").titleTextSize(18f).titleVisible(false)
                .cornerRadius(5f)
                .btnText(new String[]{"复制链接内容"})
                .btnTextSize(new float[]{16f})
                .btnTextColor(new int[]{ContextCompat.getColor(context, R.color.color_common_blue)})
                .contentTextColor(ContextCompat.getColor(context, R.color.color_common_black))
                .contentTextSize(15.5f)
                .widthScale(0.7f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();
        dialog.setButtonListeners(new DialogButtonListener[]{new DialogButtonListener() {
            @Override
            public void onBtnClick() {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
                dialog.dismiss();
            }
        }});
    }
}
