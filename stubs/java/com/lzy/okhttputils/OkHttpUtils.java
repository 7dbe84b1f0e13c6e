// Stand-in for the okhttputils HTTP library (com.lzy.okhttputils, not served): a small working
// replacement over OkHttp 3. One shared client keeps the login session in PersistentCookieStore.
package com.lzy.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.cookie.store.PersistentCookieStore;
import com.lzy.okhttputils.request.GetRequest;
import com.lzy.okhttputils.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils instance;

    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        okHttpClient = new OkHttpClient.Builder().cookieJar(new PersistentCookieStore()).build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The main-thread handler that callbacks are delivered on. */
    public Handler getDelivery() {
        return delivery;
    }

    /** Cancels every queued and running call whose request was tagged with tag. */
    public void cancelTag(Object tag) {
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
