/*
 * Load view factory that creates a footer holder and a full-page state holder on each call,
 * passing itself so the state holder can read the optional empty and error texts.
 */
package com.privibex.app.widget;

import com.christain.appbase.widget.mvchelper.loadview.LoadMoreView;
import com.christain.appbase.widget.mvchelper.loadview.LoadStateView;
import com.christain.appbase.widget.mvchelper.loadview.LoadViewFactory;

public class StateViewFactory implements LoadViewFactory {
    /**
     * Both texts are null by default, which makes StateHolder use its built-in messages.
     */
    String emptyText = null;
    String errorText = null;

    public StateViewFactory() {
    }

    public StateViewFactory(String emptyText, String errorText) {
        this.emptyText = emptyText;
        this.errorText = errorText;
    }

    @Override
    public LoadMoreView createFooterHolder() {
        return new FooterHolder(this);
    }

    @Override
    public LoadStateView createStateHolder() {
        return new StateHolder(this);
    }
}
