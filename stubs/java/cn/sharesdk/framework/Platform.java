// Stand-in for the ShareSDK social sharing service (not served): one share/sign-in platform.
// share() records the share; authorize() completes only with the account id a test has set.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * In this stub, share() only appends the params to ShareSDK's in-memory list and reports success,
 * and authorize() answers with the account id a test has set, unlike ShareSDK, whose platforms
 * hand the share or sign-in to the WeChat app.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void share(ShareParams params) {
        if (!ShareSDK.isStarted()) {
            report(ACTION_SHARE, null, new IllegalStateException("ShareSDK not initialized"));
            return;
        }
        params.platform = getName();
        ShareSDK.getSharedList().add(params);
        report(ACTION_SHARE, new HashMap<String, Object>(), null);
    }

    public void authorize() {
        String userId = ShareSDK.getAuthorizedUserId();
        if (!ShareSDK.isStarted()) {
            report(ACTION_AUTHORIZING, null, new IllegalStateException("ShareSDK not initialized"));
        } else if (userId == null) {
            report(ACTION_AUTHORIZING, null, new IllegalStateException("not authorized"));
        } else {
            db.setUserId(userId);
            HashMap<String, Object> result = new HashMap<>();
            result.put("openid", userId);
            report(ACTION_AUTHORIZING, result, null);
        }
    }

    private void report(final int action, final HashMap<String, Object> result, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    l.onComplete(Platform.this, action, result);
                }
            }
        });
    }

    /** What one share sends. */
    public static class ShareParams {
        public String platform;
        public String title;
        public String text;
        public String url;
        public String imageUrl;
        public String imagePath;
    }
}
