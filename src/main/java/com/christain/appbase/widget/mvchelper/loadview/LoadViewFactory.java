package com.christain.appbase.widget.mvchelper.loadview;

/**
 * Makes a list's footer and state views.
 */
public interface LoadViewFactory {

    LoadMoreView createFooterHolder();

    LoadStateView createStateHolder();
}
