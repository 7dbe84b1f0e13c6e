package com.privibex.app.baseclass;

import com.lzy.okhttputils.callback.AbsCallback;

/**
 * The app's base for request callbacks (http.JsonCallBack builds the reply rules on it).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
}
