/*
 * Full-page load state view for StateViewFactory. bind wraps the content view in a
 * ViewSwitchHelper; the show methods inflate and swap in loading, error or empty layouts, and hide
 * puts the content back. Error and empty messages come from the owning factory when it supplies
 * non-empty text, and from built-in defaults otherwise. bind must run before any other method.
 */
package com.privibex.app.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.mvchelper.helper.ViewSwitchHelper;
import com.christain.appbase.widget.mvchelper.loadview.LoadStateView;
import com.privibex.app.R;
import com.wang.avi.AVLoadingIndicatorView;

class StateHolder implements LoadStateView {
    private Context context;
    private View.OnClickListener clickListener;
    private ViewSwitchHelper viewHelper;
    final StateViewFactory owner;

    StateHolder(StateViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public void bind(View view, View.OnClickListener listener) {
        // The application context is used only for the failure toast.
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
        View loadingView = viewHelper.inflate(R.layout.view_loading);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) loadingView.findViewById(R.id.loading_indicator);
        loadingIndicatorView.setVisibility(View.VISIBLE);
        viewHelper.showView(loadingView);
    }

    @Override
    public void showError(Exception e) {
        View errorView = viewHelper.inflate(R.layout.view_error);
        TextView texView = (TextView) errorView.findViewById(R.id.view_error_textview);
        ImageView imageView=(ImageView) errorView.findViewById(R.id.view_error_imageview);
        // StringUtil.isEmpty decides whether the factory's errorText is used; null or empty text
        // falls back to the default retry prompt.
        if(StringUtil.isEmpty(owner.errorText))
        	texView.setText("加载失败，请点击重试");
        else
        	texView.setText(owner.errorText);
        imageView.setVisibility(View.VISIBLE);
        // Tapping the image, not the text, calls the retry listener given to bind.
        imageView.setOnClickListener(clickListener);
        viewHelper.showView(errorView);
    }

    @Override
    public void showEmpty() {
    	View emptyView = viewHelper.inflate(R.layout.view_empty);
    	
    	TextView textView = (TextView) emptyView.findViewById(R.id.view_error_textview);
    	ImageView imageView=(ImageView) emptyView.findViewById(R.id.view_error_imageview);
    	// This uses the same fallback as the error screen, with the factory's emptyText; the empty
    	// layout shares the error screen's view ids.
    	if(StringUtil.isEmpty(owner.emptyText))
    	    textView.setText("暂时没内容");
    	else
    		textView.setText(owner.emptyText);
    	imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(clickListener);
        viewHelper.showView(emptyView);
    }

    @Override
    public void showErrorToast(Exception e) {
        Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
