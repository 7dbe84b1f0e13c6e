/*
 * Supplies the tab strip and pages for AdvTabFragment. The tab count and titles come from the two
 * parallel arrays below. Each tab view shows the icon and title at its position, and each page is
 * a new AdvFragment given its title and index through arguments. Tab styling reads the owning
 * fragment's selectedIndex and scrollBarHeight, so both must be set before the indicator asks for
 * tab views. AdvTabPageListener later restyles tabs with the same padding and text sizes.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorFragmentAdapter;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;

class AdvPagerAdapter extends IndicatorFragmentAdapter {

    /**
     * Owning fragment, used for its context and for the selection index and padding value it
     * shares with AdvTabPageListener.
     */
    final AdvTabFragment fragment;
    public AdvPagerAdapter(AdvTabFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment=fragment;
    }

    /**
     * Parallel to tabIcons: index i of each array describes the same tab, and getCount uses this
     * length, so both arrays need the same number of entries.
     */
    private String[] tabTitles = {"全部", "美食", "时尚", "酒店", "旅行"};
    private int[] tabIcons = {R.drawable.tab_adv_all, R.drawable.tab_adv_food,
            R.drawable.tab_adv_fashion, R.drawable.tab_adv_hotel, R.drawable.tab_adv_travel};

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public View getTabView(int position, View convertView, ViewGroup container) {
        ImageView ivImage;
        TextView tvName;
        // A recycled view is reused as it is; only when none is given is one inflated, without
        // attaching it to container.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getAppContext())
                    .inflate(R.layout.tab_adv_item_layout, container, false);
        }
        ivImage = (ImageView)convertView.findViewById(R.id.ivImage);
        tvName = (TextView)convertView.findViewById(R.id.tvName);
        ivImage.setImageResource(tabIcons[position]);
        tvName.setText(tabTitles[position]);
        // The selected tab gets an unpadded icon and 15sp text. Every other tab is padded by
        // scrollBarHeight on each side, which shrinks its icon, and gets 13sp text.
        if (position == fragment.selectedIndex) {
            ivImage.setPadding(0, 0, 0, 0);
            tvName.setTextSize(15f);
        } else {
            ivImage.setPadding(fragment.scrollBarHeight, fragment.scrollBarHeight, fragment.scrollBarHeight, fragment.scrollBarHeight);
            tvName.setTextSize(13f);
        }
        return convertView;
    }

    @Override
    public Fragment getFragment(int position) {
        // A new page is built on each call and told its tab title and index through these argument
        // keys.
        ButterKnifeBase fragment = new AdvFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_String_tabName", tabTitles[position]);
        bundle.putInt("intent_int_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
