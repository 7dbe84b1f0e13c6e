package com.christain.appbase.widget.mvchelper.adapter;

import com.christain.appbase.widget.mvchelper.core.ListPage;

/**
 * The list's adapter as the controller fills it.
 */
public interface DataAdapter<T> extends ListPage<T> {

    /** Shows a loaded page: replaces the rows when isRefresh, else appends them. */
    void notifyDataChanged(T data, boolean isRefresh);
}
