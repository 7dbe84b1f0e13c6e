// Stand-in for the okhttputils HTTP library (not served): the callback a request delivers to.
// parseNetworkResponse runs off the main thread; the other methods run on the main thread, except
// onBefore, which runs on the caller's thread before the call is queued.
package com.lzy.okhttputils.callback;

import com.lzy.okhttputils.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Hook before the call is queued; subclasses add to it. */
    public void onBefore(BaseRequest request) {
    }

    /** Reads the response, whatever its HTTP status; a thrown exception goes to onError. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** Hook for a failed call or parse; response is null when no response arrived. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    /** Hook after onResponse or onError; subclasses add to it. */
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
    }
}
