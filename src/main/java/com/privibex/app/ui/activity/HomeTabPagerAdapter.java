/*
 * Drives the four-tab home pager. The titles array sets the tab count, getTabView pairs each title
 * with the icon at the same index, and getFragment creates a different fragment class for each
 * index. titles, icons and the cases in getFragment must stay the same length and order, because
 * one position indexes all three.
 */
package com.privibex.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorFragmentAdapter;
import com.privibex.app.R;
import com.privibex.app.ui.fragment.HomeTabFourFragment;
import com.privibex.app.ui.fragment.HomeTabOneFragment;
import com.privibex.app.ui.fragment.HomeTabThreeFragment;
import com.privibex.app.ui.fragment.HomeTabTwoFragment;

class HomeTabPagerAdapter extends IndicatorFragmentAdapter {

    final HomeActivity activity;
    private String[] titles = new String[] {"", "", "", ""};
    /**
     * Icon for each tab index, parallel to titles. If titles were longer than this array,
     * getTabView would throw ArrayIndexOutOfBoundsException for the extra tabs.
     */
    private int[] icons = new int[] {R.drawable.tab_home_1, R.drawable.tab_home_2, R.drawable.tab_home_3, R.drawable.tab_home_4};

    public HomeTabPagerAdapter(HomeActivity homeActivity, FragmentManager fm) {
        super(fm);
        this.activity = homeActivity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // Inflated only when no recycled view is supplied; a reused view only gets a new icon
            // and title.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.tab_home_item_layout, container, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView title = (TextView) convertView.findViewById(R.id.tv_tab_title);
        imageView.setImageResource(icons[position]);
        title.setText(titles[position]);
        return convertView;
    }

    @Override
    public Fragment getFragment(int position) {
        // Stays null for any position outside 0 to 3, so the count taken from titles must not
        // exceed the cases below.
        Fragment frag = null;
        switch (position) {
            case 0:
                frag = new HomeTabOneFragment();
                break;
            case 1:
                frag = new HomeTabTwoFragment();
                break;
            case 2:
                frag = new HomeTabThreeFragment();
                break;
            case 3:
                frag = new HomeTabFourFragment();
                break;
        }
        return frag;
    }

}
