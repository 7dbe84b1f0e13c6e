/*
 * Keeps AdvTabFragment's tab styling in step with the pager. On each page selection it records the
 * old and new indices in the fragment's tabIndex and selectedIndex, enlarges the newly selected
 * tab and shrinks the previous one. The sizes match those AdvPagerAdapter uses when it first
 * builds tab views, so the two must change together. Scroll callbacks do nothing.
 */
package com.privibex.app.ui.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privibex.app.R;

class AdvTabPageListener implements ViewPager.OnPageChangeListener {

    final AdvTabFragment fragment;
    AdvTabPageListener(AdvTabFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old selection is saved before it is overwritten, because the second half of this
        // method restyles the tab at that saved index.
        fragment.tabIndex = fragment.selectedIndex;
        fragment.selectedIndex = position;
        // The item view is cast to LinearLayout, so the root of the tab layout must be one.
        LinearLayout layoutChecked = (LinearLayout)fragment.indicator.getItemView(position);
        ImageView ivImageLocked = (ImageView)layoutChecked.findViewById(R.id.ivImage);
        ivImageLocked.setPadding(0, 0, 0, 0);
        TextView tvNameLocked = (TextView)layoutChecked.findViewById(R.id.tvName);
        tvNameLocked .setTextSize(15f);


        // The previous tab returns to the unselected look: scrollBarHeight padding on every side
        // and 13sp text.
        LinearLayout layoutLost = (LinearLayout)fragment.indicator.getItemView(fragment.tabIndex);
        ImageView ivImageLost = (ImageView)layoutLost.findViewById(R.id.ivImage);
        ivImageLost.setPadding(fragment.scrollBarHeight, fragment.scrollBarHeight, fragment.scrollBarHeight, fragment.scrollBarHeight);
        TextView tvNameLost = (TextView)layoutLost.findViewById(R.id.tvName);
        tvNameLost.setTextSize(13f);

    }
}
