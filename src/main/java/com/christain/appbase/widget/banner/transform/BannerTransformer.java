package com.christain.appbase.widget.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner page change: pages shrink a little and fade as they slide away from the centre.
 */
public class BannerTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float away = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - away * 0.5f);
        page.setScaleX(1f - away * 0.15f);
        page.setScaleY(1f - away * 0.15f);
    }
}
