package com.christain.appbase.widget.viewpagerindicator.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages that are fragments, each with a tab view for the indicator.
 */
public abstract class IndicatorFragmentAdapter extends FragmentPagerAdapter {

    public IndicatorFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /** The tab for a page; convertView is null when a new view is needed. */
    public abstract View getTabView(int position, View convertView, ViewGroup container);

    public abstract Fragment getFragment(int position);

    @Override
    public final Fragment getItem(int position) {
        return getFragment(position);
    }
}
