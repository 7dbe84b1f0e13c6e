// Stand-in for the okhttputils HTTP library (not served): the fluent request that GetRequest and
// PostRequest share, and the call that delivers its outcome to an AbsCallback on the main thread.
package com.lzy.okhttputils.request;

import android.os.Handler;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        params.fileParamsMap.putAll(httpParams.fileParamsMap);
        return (R) this;
    }

    /** The OkHttp request for this url, params and tag. */
    protected abstract Request buildRequest();

    /**
     * onBefore runs on the caller's thread, the body is parsed off the main thread, and
     * onResponse or onError, then onAfter, run on the main thread. Any HTTP status is parsed.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(false, call, null, e);
                        callback.onAfter(false, null, call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    final T t = callback.parseNetworkResponse(response);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(false, t, call.request(), response);
                            callback.onAfter(false, t, call, response, null);
                        }
                    });
                } catch (final Exception e) {
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(false, call, response, e);
                            callback.onAfter(false, null, call, response, e);
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }
}
