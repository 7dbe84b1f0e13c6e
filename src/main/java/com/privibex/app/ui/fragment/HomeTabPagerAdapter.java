/*
 * Backs a single-tab indicator and pager inside HomeTabOneFragment. One title gives a count of
 * one, and the tab view shows that title. Position 0 produces an AdvTabFragment with lazy loading
 * switched off through its arguments. Adding a tab needs both a new title and a matching case in
 * getFragment.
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

class HomeTabPagerAdapter extends IndicatorFragmentAdapter {
    final HomeTabOneFragment fragment;
    /**
     * Its length decides getCount, so every entry needs a case in getFragment.
     */
    private String[] tabTitles = {"广告红包"};

    public HomeTabPagerAdapter(HomeTabOneFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment=fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        TextView tvName;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getAppContext())
                    .inflate(R.layout.tab_account_balance_list_item_layout, container, false);
        }
        tvName = (TextView) convertView.findViewById(R.id.tv_title);
        tvName.setText(tabTitles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragment(int position) {
        ButterKnifeBase fragment = null;
        // Only position 0 is handled; any other position returns null.
        switch (position) {
            case 0:
                fragment = new AdvTabFragment();
                Bundle bundle = new Bundle();
                // With false here, the nested tab fragment is not told to defer loading until
                // shown.
                bundle.putBoolean("intent_boolean_lazyLoad", false);
                fragment.setArguments(bundle);
                break;

        }
        return fragment;
    }
}
