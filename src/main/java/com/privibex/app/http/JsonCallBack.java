/*
 * Turns a raw HTTP response into a typed result and routes it to two abstract hooks, onSuccessed
 * and onFailed. parseNetworkResponse reads the body once, keeps its text in responseData, and
 * yields an object only when the JSON field code is 0. onResponse then either passes that object
 * on or, when it is null, re-reads responseData to report the server's code and message. onError
 * maps exceptions to short user-facing messages. Parsing must run before onResponse for the same
 * call, because the response text is shared through that field.
 */
package com.privibex.app.http;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.privibex.app.App;
import com.privibex.app.baseclass.JsonCallback;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallBack<T> extends JsonCallback<T> {


    /**
     * Holds the body text of the last response, shared between parsing and onResponse, and is set
     * to null after a parsed failure is reported.
     */
    private String responseData = "";
    /**
     * Only one of clazz and type is set, depending on which constructor ran, and clazz is checked
     * first during parsing.
     */
    private Class<T> clazz;
    private Type type;

    public JsonCallBack(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallBack(Type type) {
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        T result = null;

        // An OkHttp body can be read only once, so its text is kept here for onResponse to inspect
        // when no result is produced.
        responseData = response.body().string();
        if (!TextUtils.isEmpty(responseData)) {
            JSONObject json = new JSONObject(responseData);

            // A missing or non-numeric code becomes -1, which, like any nonzero code, leaves
            // result null. For example {"code":0,...} is converted, while {"code":3,"message":"x"}
            // yields null.
            int value = json.optInt("code", -1);

            // The whole response object, not a nested field, is what gets converted to T.
            String data = json.toString();
            switch (value) {
                case 0:
                    // When T is String the JSON text is returned as is; otherwise fastjson maps it
                    // to clazz or, if clazz is null, to the generic type.
                    if (clazz == String.class) {
                        result = (T) data;
                    } else if (clazz != null) {
                        result = JSON.parseObject(data, clazz);
                    } else if (type != null) {
                        result = JSON.parseObject(data, type);
                    }
                    break;
            }
        }
        return result;
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        if (e != null) {
            String errorMsg;
            // Matching is by substring of e.toString(), and the first match wins, so reordering
            // changes which message is reported. A cancelled call returns without calling onFailed.
            if (e.toString() != null) {
                if (call.isCanceled()) {
                    return;
                } else if (e.toString().contains("IOException") || e.toString().contains("Socket closed")) {
                    errorMsg = "网络连接失败";
                } else if (e.toString().contains("JSONException")) {
                    errorMsg = "数据解析异常";
                } else if (e.toString().contains("UnknownHost")) {
                    errorMsg = "请检查网络连接";
                } else if (e.toString().contains("SocketTimeout")) {
                    errorMsg = "网络连接超时";
                } else if (e.toString().contains("Handshake")) {
                    errorMsg = "网络链接失败";
                } else if (e.toString().contains("Connect")) {
                    errorMsg = "网络连接失败";
                } else if (e.toString().contains("SSL")) {
                    errorMsg = "网络连接失败";
                } else {
                    errorMsg = e.toString();
                }
            } else {
                errorMsg = "未知错误";
            }
            // The HTTP status is passed as the code when there is a response; without one the code
            // is -1.
            onFailed(response != null ? response.code() : -1, errorMsg, isFromCache);
        } else {
            // A null exception still reports a failure, using the generic connection message.
            onFailed(response != null ? response.code() : -1, "网络连接失败", isFromCache);
        }
        if (call.request() != null && !isFromCache) {
        }
    }

    @Override
    public void onResponse(boolean isFromCache, T t, Request request, Response response) {
        // A null result means parsing rejected the body, so the stored text is parsed again here
        // to find out why.
        if (t == null) {
            try {
                if (!TextUtils.isEmpty(responseData)) {
                    JSONObject json = new JSONObject(responseData);
                    int value = json.optInt("code", -1);
                    String message = json.optString("message", "");
                    // Code 10101 is treated as an expired login: besides reporting it, a broadcast
                    // with TYPE LOGIN_UNAUTHORIZED and the login action is sent through the
                    // application instance.
                    if (value == 10101) {
                        onFailed(value, "登录失效，请重新登录", isFromCache);
                        Intent intent = new Intent();
                        intent.putExtra("TYPE", "LOGIN_UNAUTHORIZED");
                        intent.setAction("com.privibex.app.broadcast.login");
                        App.getInstance().sendBroadcast(intent);
                    } else {
                        // Any other code reports the server's message, or a fixed data-error text
                        // when message is absent or empty.
                        onFailed(value, (!TextUtils.isEmpty(message)) ? message : "数据错误", isFromCache);
                    }
                } else {
                    // An empty body reports the HTTP status, or -1 without a response, and returns
                    // early, leaving responseData as it is.
                    onFailed((response == null) ? -1 : response.code(), "数据返回为空", isFromCache);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A body that is not a valid JSON object is reported with code -1.
                onFailed(-1, "基本数据解析错误", isFromCache);
            }
            responseData = null;
        } else {
            // A non-null result reaches onSuccessed unchanged.
            onSuccessed(isFromCache, t);
        }
    }

    private String bodyToString(final Request request) {
        String retStr;
        if (!request.method().equals("GET")) {
            if (isText(request.body().contentType())) {
                retStr = "something error when show requestBody.";
                try {
                    final Request copy = request.newBuilder().build();
                    final Buffer buffer = new Buffer();
                    copy.body().writeTo(buffer);
                    retStr = URLDecoder.decode(buffer.readUtf8(), "UTF-8");
                } catch (IOException e) {
                    //ignore
                }
            } else {
                retStr = "content :  maybe [file part] , too large too print , ignored!";
            }
        } else {
            retStr = request.url() + "";
        }

        return retStr;
    }

    private boolean isText(MediaType mediaType) {

        if (mediaType.type() != null && mediaType.type().equals("text")) return true;

        if (mediaType.subtype() != null) {
            return mediaType.subtype().equals("x-www-form-urlencoded") || mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml");
        }
        return false;
    }

    /**
     * Called with the converted object when code was 0.
     */
    public abstract void onSuccessed(boolean isFromCache, T t);

    /**
     * value is the server code, the HTTP status or -1, depending on which path failed; error is
     * the text to show.
     */
    public abstract void onFailed(int value, String error, boolean isFromCache);
}
