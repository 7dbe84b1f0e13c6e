/*
 * Supplies the mission tabs to the indicator pager from the tabTitles array. getCount sizes the
 * pager from that array, getTabView fills in each tab's label, and getFragment builds a new
 * MissionFragment for each position, passing the tab's name and index as arguments.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorFragmentAdapter;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;

/**
 * The mission tabs, each a MissionFragment list. Uses the same tab view as HomeTabPagerAdapter.
 */
class MissionTabPagerAdapter extends IndicatorFragmentAdapter {
    final MissionTabFragment fragment;
    /**
     * getCount, getTabView and getFragment all index this array by position, so adding a title
     * adds a tab with its own page.
     */
    private String[] tabTitles = {"红包任务"};

    public MissionTabPagerAdapter(MissionTabFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        // A recycled convertView is not inflated again; only its title text is reset for the new
        // position.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getAppContext())
                    .inflate(R.layout.tab_account_balance_list_item_layout, container, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(tabTitles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragment(int position) {
        // The keys are the ones MissionFragment reads.
        ButterKnifeBase page = new MissionFragment();
        Bundle bundle = new Bundle();
        // Passing these values through the arguments bundle keeps them available when the
        // framework recreates the fragment.
        bundle.putString("intent_String_tabName", tabTitles[position]);
        bundle.putInt("intent_int_position", position);
        page.setArguments(bundle);
        return page;
    }
}
