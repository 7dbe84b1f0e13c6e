package com.privibex.app.ui.fragment;

import android.view.View;

import com.christain.appbase.util.ClickUtil;
import com.privibex.app.ui.activity.CityPickerActivity;

/**
 * Click handler for the city label. isFastClick, keyed on the view id, drops rapid repeat
 * taps so the picker opens once.
 */
class HomeTabOneFragment$1 implements View.OnClickListener {
    final HomeTabOneFragment fragment;

    HomeTabOneFragment$1(HomeTabOneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick(v.getId()))
            return;
        CityPickerActivity.start(fragment.getContext());
    }
}
