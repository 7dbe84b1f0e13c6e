package com.christain.appbase.handle;

import android.content.Context;

import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.lzy.okhttputils.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Dispatcher;

/** Handle of the requests tagged with a context: cancel stops them all. */
public class ContextRequestHandle implements RequestHandle {

    private final Context context;

    public ContextRequestHandle(Context context) {
        this.context = context;
    }

    @Override
    public void cancel() {
        OkHttpUtils.getInstance().cancelTag(context);
    }

    /** True while a call tagged with the context is queued or running. */
    @Override
    public boolean isRunning() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (context.equals(call.request().tag())) return true;
        }
        for (Call call : dispatcher.runningCalls()) {
            if (context.equals(call.request().tag())) return true;
        }
        return false;
    }
}
