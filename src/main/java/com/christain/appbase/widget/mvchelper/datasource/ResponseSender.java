package com.christain.appbase.widget.mvchelper.datasource;

/**
 * Receives the result of one page request; may be called from any thread.
 */
public interface ResponseSender<T> {

    void sendData(T data);

    void sendError(Exception e);
}
