package com.christain.appbase.widget.mvchelper.datasource;

/**
 * Loads the pages of a list; each request answers through the given sender.
 */
public interface AsyncDataSource<T> {

    /** Requests the first page. */
    RequestHandle refresh(ResponseSender<T> sender) throws Exception;

    /** Requests the page after the last loaded one. */
    RequestHandle loadMore(ResponseSender<T> sender) throws Exception;

    boolean hasMore();
}
