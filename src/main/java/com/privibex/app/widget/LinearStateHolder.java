/*
 * Full-page load state view for LinearStateViewFactory lists. bind wraps the content view in a
 * ViewSwitchHelper; the show methods inflate loading, error or empty layouts and swap them in, and
 * hide restores the original content. The error and empty screens share the view_error_* ids and
 * send taps on their image to the retry listener from bind. Every other method depends on bind
 * having run, because bind sets the helper, the listener and the context.
 */
package com.privibex.app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.mvchelper.helper.ViewSwitchHelper;
import com.christain.appbase.widget.mvchelper.loadview.LoadStateView;
import com.privibex.app.App;
import com.privibex.app.R;
import com.wang.avi.AVLoadingIndicatorView;

class LinearStateHolder implements LoadStateView {
    private Context context;
    private View.OnClickListener clickListener;
    private ViewSwitchHelper viewHelper;
    final LinearStateViewFactory owner;

    LinearStateHolder(LinearStateViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public void bind(View view, View.OnClickListener listener) {
        // Only the application context is kept for the toast, so the holder does not hold on to an
        // activity.
        this.context = view.getContext().getApplicationContext();
        this.clickListener = listener;
        viewHelper = new ViewSwitchHelper(view);
    }

    @Override
    public void hide() {
        viewHelper.restoreView();
    }

    @Override
    public void showLoading() {
        // This uses layout_loading, whereas StateHolder uses view_loading.
        View loadingView = viewHelper.inflate(R.layout.layout_loading);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) loadingView.findViewById(R.id.loading_indicator);
        loadingIndicatorView.setVisibility(View.VISIBLE);
        viewHelper.showView(loadingView);
    }

    @Override
    public void showError(Exception e) {
        View errorView = viewHelper.inflate(R.layout.view_error);
        TextView texView = (TextView) errorView.findViewById(R.id.view_error_textview);
        // Margins of 8 dp above and 49 dp below are set in code, and these layout params replace
        // whatever the layout file gave the text.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DeviceUtils.dp2px(App.getAppContext(), 8),0,DeviceUtils.dp2px(App.getAppContext(),49));
        texView.setLayoutParams(layoutParams);
        ImageView imageView=(ImageView) errorView.findViewById(R.id.view_error_imageview);
        texView.setText("加载失败，请点击重试");
        imageView.setVisibility(View.VISIBLE);
        // Only the image, not the text, is wired to the retry listener.
        imageView.setOnClickListener(clickListener);
        viewHelper.showView(errorView);
    }

    @Override
    public void showEmpty() {
        // The empty layout reuses the error screen's view ids, so the same lookups and margins
        // apply.
        View emptyView = viewHelper.inflate(R.layout.view_empty);
        TextView texView = (TextView) emptyView.findViewById(R.id.view_error_textview);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DeviceUtils.dp2px(App.getAppContext(), 8),0,DeviceUtils.dp2px(App.getAppContext(),49));
        texView.setLayoutParams(layoutParams);
        ImageView imageView=(ImageView) emptyView.findViewById(R.id.view_error_imageview);
        texView.setText("暂时没内容");
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(clickListener);
        viewHelper.showView(emptyView);
    }

    @Override
    public void showErrorToast(Exception e) {
        // The exception is not shown; the toast always reads the same fixed failure text.
        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
