/*
 * Hosts the tabbed advertisement pages and decides which city they show. onCreateBase binds an
 * indicator to the view pager and, if App already has a located city name and code, runs
 * handleCitySelection on them; later LocationEvents take the same path. That method saves a first
 * city outright, or offers a switch dialog when a different city arrives while App's located-city
 * flag is unset. Both the direct save and a confirmed switch store the city in AppPreferences and
 * post it as a CityPickerHolder for other subscribers.
 */
package com.privibex.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorPagerBinder;
import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.ScrollBar;
import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.SlideScrollBar;
import com.privibex.app.App;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.event.LocationEvent;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.widget.citypicker.model.City;

import de.greenrobot.event.Subscribe;

public class AdvTabFragment extends ButterKnifeBase {

    @Bind(R.id.indicator)
    FixedIndicatorView indicator;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Only the most recent dialog is held here; onDestroyBase dismisses it if it is still showing.
     */
    ChoiceDialog dialog;
    int selectedIndex;
    private int barColor = Color.parseColor("#FFFFFFFF");
    private float barHeightDp = 2.5f;
    private IndicatorPagerBinder indicatorHelper;
    int scrollBarHeight;
    int tabIndex;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.view_tablayout);

        EventBusHolder.getBus().register(this);

        scrollBarHeight = DeviceUtils.dp2px(getContext(), 3f);

        setupIndicator();
        //城市名和城市编码都不为空时才处理
        if (!StringUtil.isEmpty(App.getInstance().locatedCityName) && !StringUtil.isEmpty(App.getInstance().locatedCityCode))
            handleCitySelection(App.getInstance().locatedCityName, App.getInstance().locatedCityCode);

    }

    private void setupIndicator() {
        // The bar uses barColor at barHeightDp (2.5 dp) converted to pixels, floats at the bottom,
        // and gets a fixed width of 43 dp.
        SlideScrollBar scrollBar = new SlideScrollBar(getContext(), barColor, DeviceUtils.dp2px(getContext(), barHeightDp), ScrollBar.Gravity.BOTTOM_FLOAT);
        scrollBar.setWidth(DeviceUtils.dp2px(getActivity(), 43));
        indicator.setScrollBar(scrollBar);
        indicatorHelper = new IndicatorPagerBinder(indicator, viewPager);
        indicatorHelper.setAdapter(new AdvPagerAdapter(this, getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // A limit of 6 keeps up to six pages on each side of the current one alive, so nearby tab
        // fragments are not rebuilt on each switch.
        viewPager.setOffscreenPageLimit(6);
        viewPager.addOnPageChangeListener(new AdvTabPageListener(this));
        tabIndex = 0;
        selectedIndex = 0;
    }


    @Subscribe
    public void onEvent(LocationEvent info) {
        handleCitySelection(info.getCityNameWithoutSuffix(), info.getCityCode());
    }

    //处理选择的城市
    private void handleCitySelection(final String cityName, final String cityId) {
        // cityName and cityId come either from a LocationEvent or, at creation, from App's
        // locatedCityName and locatedCityCode.
        String savedCode = AppPreferences.getInstance().getLocationCityCode();
        // With no saved code the incoming city is taken as it is, provided both name and id are
        // non-empty; an empty pair is dropped without notice.
        if (StringUtil.isEmpty(savedCode)) {
            if (!StringUtil.isEmpty(cityName) && !StringUtil.isEmpty(cityId)) {
                AppPreferences.getInstance().saveLocation(cityName, cityId);
                // Saving before posting means any subscriber that reads AppPreferences in response
                // already sees the new city.
                EventBusHolder.getBus().post(new CityPickerHolder(new City(cityName, cityId)));
            }

        } else {
            //已经有城市编码
            if (!cityId.equals(savedCode) && !App.getInstance().locatedCityHandled) {
                //两次选的城市不一样，跳出对话框
                showSwitchDialog(cityName, cityId);
            }
        }
        // The flag is set on every call, whatever branch ran, so after the first call a differing
        // city no longer opens the dialog unless something clears the flag. Example: saved code
        // 10, first event with id 20 opens the dialog; a second event with id 30 does not.
        App.getInstance().locatedCityHandled = true;
    }

    //弹出选择对话框
    private void showSwitchDialog(final String cityName, final String cityId) {
        dialog = new ChoiceDialog(getActivity());
        dialog.content("是否切换到" + cityName)
                .style(1)
                .contentTextSize(18f)
                .cornerRadius(5f)
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(ContextCompat.getColor(getActivity(), R.color.public_theme_color))
                .btnTextSize(16f)
                .widthScale(0.75f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();

        // The listeners pair with the two button labels in order: the first only closes the dialog
        // and leaves the saved city unchanged, and the second saves the offered city and posts it,
        // as the first-city path does.
        dialog.setButtonListeners(new DialogButtonListener[]{
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        AppPreferences.getInstance().saveLocation(cityName, cityId);
                        EventBusHolder.getBus().post(new CityPickerHolder(new City(cityName, cityId)));
                    }
                }
        });
    }


    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        EventBusHolder.getBus().unregister(this);
        // Dismissing a dialog that is still showing keeps it from outliving the fragment; if no
        // dialog was ever created the field is null and nothing happens.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
