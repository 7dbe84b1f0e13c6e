/*
 * Builds a tab strip over a ViewPager. setupIndicator gives the indicator a white bar under the
 * selected tab and a text transition. It then ties indicator and pager together with an
 * IndicatorPagerBinder whose adapter is a MissionTabPagerAdapter using the child fragment manager.
 * setupIndicator must run after setContentView, because it uses the bound views.
 */
package com.privibex.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorPagerBinder;
import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.ColorScrollBar;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;

public class MissionTabFragment extends ButterKnifeBase {

    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab&滚动条
     */
    private int indicatorColor = Color.parseColor("#FFFFFFFF");
    /**
     * In dp; converted to pixels when the bar is built.
     */
    private float indicatorHeight = 2.2f;

    private int textColor = Color.parseColor("#FFFFFFFF");
    /**
     * Selected and normal text share one size and one colour, so the transition changes neither.
     */
    private float selectedTextSize = 14;
    private float normalTextSize = 14;
    private IndicatorPagerBinder tabNavigator;


    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        setContentView(R.layout.view_tablayout);
        setupIndicator();

    }

    /***
     * Tab相关配置
     */
    private void setupIndicator() {
        indicator.setScrollBar(new ColorScrollBar(getContext(), indicator, indicatorColor, DeviceUtils.dp2px(getContext(), indicatorHeight)));
        indicator.setOnTransitionListener(new ColorTransitionListener(normalTextSize, selectedTextSize, textColor, textColor));
        //设置viewPager的初始界面
        viewPager.setCurrentItem(0);
        // Up to four pages on each side of the current one are kept alive rather than recreated
        // when switching.
        viewPager.setOffscreenPageLimit(4);
        /**
         * 这是viewPager适配器
         */
        tabNavigator = new IndicatorPagerBinder(indicator, viewPager);
        // The child fragment manager makes this fragment the owner of the pages.
        tabNavigator.setAdapter(new MissionTabPagerAdapter(this, getChildFragmentManager()));
    }




    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();

    }




}
