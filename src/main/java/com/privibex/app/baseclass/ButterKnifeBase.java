package com.privibex.app.baseclass;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privibex.app.App;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. Subclasses build their content in onCreateBase with setContentView
 * (or setContentLayout), which inflates the layout and binds its views with ButterKnife.
 * <p>
 * Unless the argument "intent_boolean_lazyLoad" is false, loading is lazy: onCreateBase runs when
 * the fragment first becomes visible to the user (a pager's current page), else at onCreateView.
 * The content lives until the view is destroyed; then onFragmentDestroy, onDestroyBase and
 * release run, and the views are unbound.
 */
public class ButterKnifeBase extends Fragment {

    private static final String KEY_LAZY_LOAD = "intent_boolean_lazyLoad";

    private LayoutInflater inflater;
    private FrameLayout rootView;
    private Bundle savedState;
    private boolean created;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        boolean lazyLoad = getArguments() == null || getArguments().getBoolean(KEY_LAZY_LOAD, true);
        if (!lazyLoad || getUserVisibleHint()) {
            createBase();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser || rootView == null) {
            return;
        }
        if (!created) {
            createBase();
            if (isResumed()) {
                onFragmentResume();
            }
        } else {
            onFragmentVisible();
            reload();
        }
    }

    /** Builds the content, then loads its data (reload) as on every later showing. */
    private void createBase() {
        created = true;
        onCreateBase(savedState);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (created) {
            onFragmentResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (created) {
            created = false;
            onFragmentDestroy();
            onDestroyBase();
            release();
            ButterKnife.unbind(this);
        }
        rootView = null;
    }

    /** Builds the content; subclasses call setContentView here. */
    protected void onCreateBase(Bundle savedInstanceState) {
    }

    protected void setContentView(int layoutResID) {
        View view = inflater.inflate(layoutResID, rootView, false);
        rootView.addView(view);
        ButterKnife.bind(this, view);
    }

    protected void setContentLayout(int layoutResID) {
        setContentView(layoutResID);
    }

    /** The hosting activity. */
    public Context getHostContext() {
        return getActivity();
    }

    public Context getAppContext() {
        return App.getAppContext();
    }

    /** The built content becomes visible to the user again. */
    protected void onFragmentVisible() {
    }

    /** Called after onCreateBase and with onFragmentVisible, to bring the shown data up to date. */
    protected void reload() {
    }

    /** The fragment resumes with its content built. */
    protected void onFragmentResume() {
    }

    /** The content built by onCreateBase is being torn down. */
    protected void onFragmentDestroy() {
    }

    protected void onDestroyBase() {
    }

    /** Frees what onCreateBase took (lists, requests). */
    protected void release() {
    }
}
