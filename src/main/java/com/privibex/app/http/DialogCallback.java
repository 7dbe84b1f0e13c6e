/*
 * Wraps the JSON response callback so that a loading dialog is on screen while a request runs.
 * Every constructor funnels into one of the two four-argument forms, which pass the class or
 * generic type up to the parser and build the dialog. The dialog is shown in onBefore and
 * dismissed in onAfter, so its life matches one request.
 */
package com.privibex.app.http;

import android.content.Context;

import com.lzy.okhttputils.request.BaseRequest;
import com.privibex.app.widget.dialog.LoadingDialog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class DialogCallback<T> extends JsonCallBack<T> {

    private LoadingDialog loadingDialog;

    /**
     * The shorter forms default to an empty message and a cancelable dialog (cancel true).
     */
    public DialogCallback(Context context, Class<T> clazz) {
        this(context, "", true, clazz);
    }

    public DialogCallback(Context context, String message, Class<T> clazz) {
        this(context, message, true, clazz);
    }

    public DialogCallback(Context context, boolean cancel, Class<T> clazz) {
        this(context, "", cancel, clazz);
    }

    public DialogCallback(Context context, String message, boolean cancel, Class<T> clazz) {
        super(clazz);
        initDialog(context, message, cancel);
    }

    public DialogCallback(Context context, Type type) {
        this(context, "", true, type);
    }

    public DialogCallback(Context context, String message, Type type) {
        this(context, message, true, type);
    }

    public DialogCallback(Context context, boolean cancel, Type type) {
        this(context, "", cancel, type);
    }

    public DialogCallback(Context context, String message, boolean cancel, Type type) {
        super(type);
        initDialog(context, message, cancel);
    }

    private void initDialog(Context context, String message, boolean cancel) {
        loadingDialog = new LoadingDialog(context, message, cancel);
    }

    @Override
    public void onBefore(BaseRequest request) {
        // The parent hook runs first, and the dialog is shown only if it is not already visible,
        // so a second onBefore does not call show again.
        super.onBefore(request);
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        // onAfter receives both the result and any exception, so this one place closes the dialog
        // after parent processing, for either outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
