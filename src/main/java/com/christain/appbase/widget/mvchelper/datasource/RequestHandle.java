package com.christain.appbase.widget.mvchelper.datasource;

/**
 * A started page request.
 */
public interface RequestHandle {

    void cancel();

    boolean isRunning();
}
