/*
 * Footer variant for LinearStateViewFactory whose text sits inside a LinearLayout inflated from
 * layout_bottom_back. It differs from the plain text footer mainly in its loading state, which
 * shows no message. bind must be called before any show or hide method, because it looks up the
 * text view and stores the retry listener those methods use.
 */
package com.privibex.app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.mvchelper.loadview.FooterAdder;
import com.christain.appbase.widget.mvchelper.loadview.LoadMoreView;
import com.privibex.app.App;
import com.privibex.app.R;

class LinearFooterHolder implements LoadMoreView {
    protected TextView textView;
    protected View.OnClickListener clickListener;
    final LinearStateViewFactory owner;

    LinearFooterHolder(LinearStateViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public void bind(FooterAdder helper, View.OnClickListener clickListener) {
        LinearLayout linearLayout = (LinearLayout) helper.addFooter(R.layout.layout_bottom_back);
        // Only the bottom_back_text child is resized and toggled; the enclosing LinearLayout keeps
        // its own layout parameters.
        textView = (TextView) linearLayout.findViewById(R.id.bottom_back_text);
        this.clickListener = clickListener;
        showMore();
    }

    @Override
    public void showMore() {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        layoutParams.height = DeviceUtils.dp2px(App.getAppContext(), 50);
        textView.setLayoutParams(layoutParams);
        // The ready-for-more state keeps the tap listener but hides the row.
        textView.setVisibility(View.GONE);
        textView.setText("点击加载更多");
        textView.setOnClickListener(clickListener);
    }

    @Override
    public void showLoading() {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        // Loading shows a visible but empty row only 1 px tall, so no message appears at the end
        // of the list.
        layoutParams.height = 1;
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.VISIBLE);
        textView.setText("");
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
        // Error is the only state that both shows text and accepts taps, so the user retries
        // through the bound listener.
        textView.setOnClickListener(clickListener);
    }

    @Override
    public void hide() {
        textView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(App.getAppContext());
        layoutParams.height = 1;
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(null);
    }
}
