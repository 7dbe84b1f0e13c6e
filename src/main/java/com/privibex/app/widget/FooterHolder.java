/*
 * Footer for paged lists that shows a full-width text row in one of four states: ready for more,
 * loading, failed or hidden. bind must run first, because it inflates the footer and stores the
 * click listener that every state method reads. After that, the show methods and hide only change
 * visibility, size, text and whether taps reach that listener.
 */
package com.privibex.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.mvchelper.loadview.FooterAdder;
import com.christain.appbase.widget.mvchelper.loadview.LoadMoreView;
import com.privibex.app.App;
import com.privibex.app.R;

class FooterHolder implements LoadMoreView {
    protected TextView textView;
    protected View.OnClickListener clickListener;
    final StateViewFactory owner;

    FooterHolder(StateViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public void bind(FooterAdder helper, View.OnClickListener clickListener) {
        // The root of top_back_layout is cast straight to TextView, so that layout's root must be
        // a TextView.
        textView = (TextView) helper.addFooter(R.layout.top_back_layout);
        this.clickListener = clickListener;
        showMore();
    }

    @Override
    public void showMore() {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        layoutParams.height = DeviceUtils.dp2px(App.getAppContext(), 50);
        textView.setLayoutParams(layoutParams);
        // The ready-for-more state keeps its text and tap listener but stays GONE, so the row
        // shows nothing until loading or an error.
        textView.setVisibility(View.GONE);
        textView.setText("点击加载更多");
        textView.setOnClickListener(clickListener);
    }

    @Override
    public void showLoading() {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        layoutParams.height = DeviceUtils.dp2px(App.getAppContext(), 50);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.VISIBLE);
        textView.setText("正在加载中..");
        // The listener is removed while loading so a tap cannot start a second load.
        textView.setOnClickListener(null);
    }

    @Override
    public void showError(Exception e) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        layoutParams.height = DeviceUtils.dp2px(App.getAppContext(), 50);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载失败，点击重新加载");
        textView.setOnClickListener(clickListener);
    }

    @Override
    public void hide() {
        textView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        // Hiding collapses the height to 1 px as well as setting GONE, and drops the listener so a
        // hidden footer never triggers a load.
        layoutParams.height = 1;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(null);
    }
}
