package com.christain.appbase.widget.mvchelper.core;

/**
 * Told when each list load (refresh or next page) starts and ends; item is the loaded data, or
 * null when the load failed.
 */
public interface ListCallback<T> {

    void onLoadStart(ListPage<T> page);

    void onLoadEnd(ListPage<T> page, T item);
}
