package com.christain.appbase.widget.mvchelper.loadview;

import android.view.View;

/**
 * Full-area states shown in place of the list; the retry listener refreshes the list.
 */
public interface LoadStateView {

    void bind(View switchView, View.OnClickListener retryListener);

    /** Shows the list again. */
    void hide();

    void showLoading();

    void showError(Exception e);

    void showEmpty();

    /** Tells of a failed refresh while the loaded rows stay shown. */
    void showErrorToast(Exception e);
}
