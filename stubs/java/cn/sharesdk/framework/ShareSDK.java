// Stand-in for the ShareSDK social sharing service (cn.sharesdk, not served): no share or sign-in
// leaves this machine. Shares are recorded in a list a test can read; WeChat authorization answers
// "not authorized" unless a test's own call sets an account id.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareSDK {

    private static final List<Platform.ShareParams> SHARED = Collections.synchronizedList(new ArrayList<Platform.ShareParams>());
    private static volatile Context context;
    private static volatile String authorizedUserId;

    public static void initSDK(Context c) {
        context = c.getApplicationContext();
    }

    public static void stopSDK(Context c) {
        context = null;
    }

    static boolean isStarted() {
        return context != null;
    }

    /** The platform of that name, or null for a name this stand-in does not know. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) return new Wechat();
        if (WechatMoments.NAME.equals(name)) return new WechatMoments();
        return null;
    }

    /** Test hook: the account id that a WeChat authorization answers with; null means refused. */
    public static void setAuthorizedUserId(String userId) {
        authorizedUserId = userId;
    }

    static String getAuthorizedUserId() {
        return authorizedUserId;
    }

    /** Every share made so far, oldest first. */
    public static List<Platform.ShareParams> getSharedList() {
        return SHARED;
    }
}
