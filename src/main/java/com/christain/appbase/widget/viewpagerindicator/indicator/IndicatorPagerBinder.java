/*
 * Keeps a FixedIndicatorView in step with a ViewPager: the pager's scroll and selection events
 * move the indicator, and each tab's click sets the pager's page. setAdapter builds the tabs from
 * the adapter's pages.
 */
package com.christain.appbase.widget.viewpagerindicator.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Joins an indicator and a ViewPager: a tab tap shows its page, a page change selects its tab.
 */
public class IndicatorPagerBinder {
    private final FixedIndicatorView indicator;
    private final ViewPager viewPager;

    public IndicatorPagerBinder(final FixedIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        // Registered once here; every adapter later set goes through the same listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentAdapter adapter) {
        viewPager.setAdapter(adapter);
        // Drops the tabs of any earlier adapter before building new ones, one per page.
        indicator.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getTabView(i, null, indicator);
            // A final copy of the index for the click listener to capture.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            indicator.addTab(tab);
        }
        // Selects the tab of the page the pager currently shows.
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }
}
