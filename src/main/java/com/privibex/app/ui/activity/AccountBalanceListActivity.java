/*
 * Shows a screen with an indicator strip inside the title bar, above a swipeable pager whose pages
 * come from AccountBalancePagerAdapter. onCreate sets the layout, then builds the title header,
 * which assigns indicatorView, and only then wires the indicator to the pager. Swapping those two
 * steps would leave indicatorView null when it is styled. The static start method opens the
 * screen.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorPagerBinder;
import com.christain.appbase.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.ColorScrollBar;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;

/**
 * 描述：资产明细
 */
public class AccountBalanceListActivity extends BaseActivity {

    private int selectedColor = Color.parseColor("#FFFFFFFF");
    /**
     * scrollBarHeight is in dp and is converted to pixels when the scroll bar is built.
     */
    private float scrollBarHeight = 2.8f;
    private int unselectedColor = Color.parseColor("#FFFFFFFF");
    private float selectedTextSize = 15.5f, unselectedTextSize = 15.5f;

    private IndicatorPagerBinder indicatorHelper;

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.viewPager)
    ScrollViewPager viewPager;

    private FixedIndicatorView indicatorView;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_balance_list);
        initTitleBar();
        initIndicatorAndPager();
    }

    private void initTitleBar() {
        // The inflated header takes the place of the plain title, and the indicator inside it is
        // kept for initIndicatorAndPager.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_title_indicator, null);
        indicatorView = (FixedIndicatorView) headerView.findViewById(R.id.indicator_view);
        titleBar.setCustomTitle(headerView);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title-bar button behaves like the system back key.
                onBackPressed();
            }
        });
    }

    private void initIndicatorAndPager() {
        // The bar height and the 48 value are both given in dp and converted to pixels for the
        // current screen.
        indicatorView.setScrollBar(new ColorScrollBar(this, indicatorView, selectedColor,
                DeviceUtils.dp2px(this, scrollBarHeight),
                DeviceUtils.dp2px(this, 48)));
        indicatorView.setOnTransitionListener(new ColorTransitionListener(unselectedTextSize,
                selectedTextSize,
                unselectedColor,
                unselectedColor));

        // The binder links indicator tabs to pager pages, and the adapter is set through it.
        indicatorHelper = new IndicatorPagerBinder(indicatorView, viewPager);
        indicatorHelper.setAdapter(new AccountBalancePagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCanScroll(true);
        // The screen opens on the second page (index 1), not the first.
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(3);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountBalanceListActivity.class);
        context.startActivity(intent);
    }
}
