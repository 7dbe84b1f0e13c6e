// Stand-in for the ShareSDK one-key share sheet (not served): show() shares the collected fields
// straight to the chosen platform, which records the share.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {

    private Platform.ShareParams params = new Platform.ShareParams();
    private String platform;
    // Kept as set; the stand-in has no editor or SSO, so every share goes out directly.
    private boolean silent;
    private boolean ssoDisabled;

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setUrl(String url) {
        params.url = url;
    }

    public void setImageUrl(String imageUrl) {
        params.imageUrl = imageUrl;
    }

    public void setText(String text) {
        params.text = text;
    }

    public void setImagePath(String imagePath) {
        params.imagePath = imagePath;
    }

    /** Shares to the chosen platform; with none chosen there is no sheet to pick from, so nothing is sent. */
    public void show(Context context) {
        Platform target = ShareSDK.getPlatform(platform);
        if (target == null) return;
        Platform.ShareParams sent = params;
        // Fields stay set for the next show, as on the real sheet.
        params = copy(sent);
        target.share(sent);
    }

    private static Platform.ShareParams copy(Platform.ShareParams p) {
        Platform.ShareParams c = new Platform.ShareParams();
        c.title = p.title;
        c.text = p.text;
        c.url = p.url;
        c.imageUrl = p.imageUrl;
        c.imagePath = p.imagePath;
        return c;
    }
}
