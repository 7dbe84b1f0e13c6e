package com.christain.appbase.widget.mvchelper.loadview;

import android.view.View;

/**
 * The load-more footer; the click listener loads the next page.
 */
public interface LoadMoreView {

    void bind(FooterAdder adder, View.OnClickListener loadMoreListener);

    void showMore();

    void showLoading();

    void showError(Exception e);

    void hide();
}
