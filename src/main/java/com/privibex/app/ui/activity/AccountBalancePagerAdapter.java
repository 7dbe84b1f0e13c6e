/*
 * Supplies the tabs and pages of a three-tab indicator pager. The titles array fixes the tab
 * count, getTabView puts each tab's label in place, and getFragment builds a fresh list fragment
 * whose only argument is its tab index.
 */
package com.privibex.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorFragmentAdapter;
import com.privibex.app.R;
import com.privibex.app.ui.fragment.AccountBalanceListFragment;

class AccountBalancePagerAdapter extends IndicatorFragmentAdapter {

    final AccountBalanceListActivity activity;
    /**
     * Its length sets getCount, so adding an entry adds a tab. Each index is also the position
     * handed to getTabView and getFragment.
     */
    private String[] titles = new String[] {"", "", ""};

    public AccountBalancePagerAdapter(AccountBalanceListActivity accountBalanceListActivity, FragmentManager fm) {
        super(fm);
        this.activity = accountBalanceListActivity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated only when no recycled tab view is offered; a reused view keeps its layout
            // and only gets a new title.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tab_account_balance_list_item_layout, container, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.tv_title);
        title.setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragment(int position) {
        AccountBalanceListFragment fragment = new AccountBalanceListFragment();
        Bundle bundle = new Bundle();
        // Tab index stored under the key POSITION, e.g. the second tab gets 1. The fragment class
        // is the same for every tab, so this argument is all that tells the pages apart.
        bundle.putInt("POSITION", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
