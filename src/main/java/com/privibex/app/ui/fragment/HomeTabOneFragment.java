/*
 * Builds the home tab's title bar and its tab pages. onCreateBase registers with the event bus,
 * then inflates a city label and a tab indicator into the title bar. It fills the label from saved
 * or located city data and binds the indicator to a view pager with setCanScroll(false). Tapping
 * the label opens the city picker, the share action opens a share dialog, and each
 * CityPickerHolder event with a name replaces the label text. The call order in onCreateBase
 * matters because the later steps use cityText and indicator, which initTitleBar creates.
 */
package com.privibex.app.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.TitleBarAction;
import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorPagerBinder;
import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.ColorScrollBar;
import com.christain.appbase.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.privibex.app.App;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.ui.activity.CityPickerActivity;
import com.privibex.app.widget.dialog.ShareDialog;

import de.greenrobot.event.Subscribe;

public class HomeTabOneFragment extends ButterKnifeBase {

    @Bind(R.id.viewPager)
    ScrollViewPager viewPager;
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Alpha zero in this color, together with a height of 0 dp, gives the scroll bar no visible
     * size or color.
     */
    private int scrollBarColor = Color.parseColor("#00000000");
    private float scrollBarHeightDp = 0.0f;
    View tabView;
    private FixedIndicatorView indicator;
    private IndicatorPagerBinder indicatorHelper;
    private int textColor = Color.parseColor("#FFFFFFFF");
    /**
     * Selected and normal sizes are both 20, and both colors passed below are textColor, so the
     * transition listener gets identical values for the selected and normal states.
     */
    private float selectedTextSize = 20.0f;
    private float normalTextSize = 20.0f;
    View leftView;
    private TextView cityText;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.fragment_homeone);
        EventBusHolder.getBus().register(this);
        initTitleBar();
        updateCityName();
        setupIndicatorPager();
    }

    //初始化标题栏
    private void initTitleBar() {
        // Inflating with a null parent means the root layout params of these two layouts are not
        // applied at this point.
        tabView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_indicator, null);
        leftView = LayoutInflater.from(getActivity()).inflate(R.layout.viewitem_titlebar_location, null);
        cityText = (TextView) leftView.findViewById(R.id.cityText);
        indicator = (FixedIndicatorView) tabView.findViewById(R.id.indicator);
        titleBar.setCustomLeftView(leftView);
        titleBar.setCustomTitle(tabView);
        titleBar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.public_text_color_hight));
        titleBar.setDividerColor(ContextCompat.getColor(getContext(), R.color.public_text_color_low));
        titleBar.setDividerHeight(DeviceUtils.dp2px(getActivity(), 1.2f));

        // Tapping the city label opens the city picker.
        // isFastClick, keyed on the view id, drops rapid repeat taps so the picker opens once.
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick(v.getId()))
                    return;
                CityPickerActivity.start(getContext());
            }
        });
        titleBar.addAction(new TitleBarAction("分享") {
            @Override
            public void performAction(View view) {
                // The 1796 and the empty string go to ShareDialog as they are; title, text and the
                // URL from AppShareInfo are set before show() so the dialog opens with them.
                ShareDialog dialog = new ShareDialog(getActivity(), 1796, "");
                dialog.setShareData("星河互联", "下载星河互联App，分分秒赚钱，收徒分红，财富无限！", AppShareInfo.getShareUrl(), null);
                dialog.show();
            }
        });
    }

    //更新城市名称
    private void updateCityName() {
        // Shows the saved city when both name and code are set. Otherwise it falls back to
        // locatedCityName, and leaves the label unchanged if that is empty too.
        String locationName = AppPreferences.getInstance().getLocationCityName();
        // Example: a saved name with an empty code counts as no selection, so the located name is
        // shown instead.
        String locationCode = AppPreferences.getInstance().getLocationCityCode();
        if (StringUtil.isEmpty(locationName) || StringUtil.isEmpty(locationCode)) {
            //当前没有选择城市
            if (!StringUtil.isEmpty(App.getInstance().locatedCityName))
                cityText.setText(App.getInstance().locatedCityName);
        } else {
            //当前选择的城市
            cityText.setText(locationName);
        }
    }

    private void setupIndicatorPager() {
        indicator.setScrollBar(new ColorScrollBar(getContext(), indicator, scrollBarColor, DeviceUtils.dp2px(getContext(), scrollBarHeightDp)));
        indicator.setOnTransitionListener(new ColorTransitionListener(normalTextSize, selectedTextSize, textColor, textColor));
        indicatorHelper = new IndicatorPagerBinder(indicator, viewPager);
        indicatorHelper.setAdapter(new HomeTabPagerAdapter(this, getChildFragmentManager()));
        viewPager.setCanScroll(false);
        viewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Subscribe
    public void onEvent(CityPickerHolder event) {
        // A pick with an empty name leaves the label as it was; the code carried by the event is
        // not used here.
        if (!StringUtil.isEmpty(event.getPicker().getName())) {
            cityText.setText(event.getPicker().getName());
        }

    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // Pairs with the register in onCreateBase so CityPickerHolder events stop reaching this
        // fragment once its views are gone.
        EventBusHolder.getBus().unregister(this);
    }
}
