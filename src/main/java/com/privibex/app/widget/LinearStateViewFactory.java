/*
 * Load view factory that pairs the linear footer holder with the full-page state holder, creating
 * a fresh instance of each on every call and passing itself as their owner.
 */
package com.privibex.app.widget;

import com.christain.appbase.widget.mvchelper.loadview.LoadMoreView;
import com.christain.appbase.widget.mvchelper.loadview.LoadStateView;
import com.christain.appbase.widget.mvchelper.loadview.LoadViewFactory;

public class LinearStateViewFactory implements LoadViewFactory {

    @Override
    public LoadMoreView createFooterHolder() {
        return new LinearFooterHolder(this);
    }

    @Override
    public LoadStateView createStateHolder() {
        return new LinearStateHolder(this);
    }
}
