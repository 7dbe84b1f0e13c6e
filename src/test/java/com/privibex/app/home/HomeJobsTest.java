/*
 * Exercises HomeActivity's tab pager, its city label and the city picker under Robolectric. The
 * location to report is set through the privibex.location.city and .code system properties;
 * locateAt sets them and clearLocation removes them after each test. The located result is read
 * from App.getInstance(), and the chosen city from AppPreferences. Tests that recreate the
 * activity first wait until OkHttpUtils has no running calls, so no reply lands on the destroyed
 * instance.
 */
package com.privibex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.privibex.app.App;
import com.privibex.app.AppPreferences;
import com.privibex.app.AppTestBase;
import com.privibex.app.R;
import com.privibex.app.ui.activity.CityPickerActivity;
import com.privibex.app.ui.activity.HomeActivity;


import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The home screen's tabs and its city: located on opening, offered, and picked in the city picker. */
public class HomeJobsTest extends AppTestBase {

    @After
    public void clearLocation() {
        // Also called in the middle of locatedCityNeedsNameAndCodeAndLosesOneSuffix to drop a
        // value that locateAt alone cannot unset.
        System.clearProperty("privibex.location.city");
        System.clearProperty("privibex.location.code");
    }

    /** What the location stand-in reports next. */
    static void locateAt(String city, String code) {
        // A null leaves that property as it was, so testing a missing name or code needs
        // clearLocation first.
        if (city != null) System.setProperty("privibex.location.city", city);
        if (code != null) System.setProperty("privibex.location.code", code);
    }

    static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    static View tab(HomeActivity home, int position) {
        return ((FixedIndicatorView) home.findViewById(R.id.vp_home_indicator)).getItemView(position);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void homeShowsFourFixedTabsKeepsTheTabAndAsksTwiceToExit() {
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        ScrollViewPager pager = home.findViewById(R.id.vp_home_scrollViewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) tab(home, 3).findViewById(R.id.iv_icon)).getDrawable());
        // The pager does not take a down touch, so swiping between tabs is off and tabs change
        // only by clicks.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
        click(tab(home, 2));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tab(home, 2).isSelected());
        // the income tab's replies are in before the recreation
        waitFor(() -> com.lzy.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        advance(1);

        // The recreated activity must come back on tab 2, so the chosen tab survives recreation.
        home = controller.recreate().get();
        assertEquals(2, ((ScrollViewPager) home.findViewById(R.id.vp_home_scrollViewPager)).getCurrentItem());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed with a toast and does not finish; only a second press
        // finishes the activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", toast());
        assertFalse(home.isFinishing());
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeKeepsTheChosenAdCategory() {
        ActivityController<HomeActivity> controller = home();
        categories(controller.get()).setCurrentItem(2);
        waitFor(() -> com.lzy.okhttputils.OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        advance(1);
        assertEquals(2, categories(controller.recreate().get()).getCurrentItem());
    }

    /** The ad tab's category pager, inside the first home tab's pager. */
    static ViewPager categories(HomeActivity home) {
        // The outer pager and the ad tab's pager share the id viewPager, so the search starts from
        // the outer pager's first page.
        return ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.viewPager);
    }

    @Test
    public void locatedCityIsKeptAndBecomesTheAdCity() {
        locateAt("北京市", "131");
        HomeActivity home = home().get();
        waitFor(() -> App.getInstance().locatedCityName != null);
        // 北京市 with location code 131 is kept as 北京, without the 市, and city code 110100, both in
        // App and in the saved preferences.
        assertEquals("北京", App.getInstance().locatedCityName);
        assertEquals("110100", App.getInstance().locatedCityCode);
        assertEquals("110100", AppPreferences.getInstance().getLocationCityCode());
        assertEquals("北京", text(home, R.id.cityText));

        // A later result of 上海市 after the service is started again does not replace the city
        // already located.
        locateAt("上海市", "289");
        App.getInstance().service.start();
        advance(100);
        assertEquals("北京", App.getInstance().locatedCityName);
    }

    @Test
    public void locatedCityOtherThanTheSavedOneIsOffered() {
        AppPreferences.getInstance().saveLocation("上海", "310100");
        locateAt("北京市", "131");
        HomeActivity home = home().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The saved 上海 differs from the located 北京, so a dialog offers the switch, and confirming
        // saves 110100.
        assertTrue(texts(dialogView()).contains("是否切换到北京"));
        click(withText(dialogView(), "确定"));
        assertEquals("110100", AppPreferences.getInstance().getLocationCityCode());
        assertEquals("北京", text(home, R.id.cityText));
    }

    @Test
    public void locatedCityNeedsNameAndCodeAndLosesOneSuffix() {
        // A name without a code, then a code without a name, both leave the located name null; a
        // name with no 市 suffix stays as given.
        locateAt("北京市", null);
        home();
        advance(100);
        assertNull(App.getInstance().locatedCityName);

        clearLocation();
        locateAt(null, "131");
        home();
        advance(100);
        assertNull(App.getInstance().locatedCityName);

        locateAt("上海", "289");
        home();
        waitFor(() -> App.getInstance().locatedCityName != null);
        assertEquals("上海", App.getInstance().locatedCityName);
    }

    @Test
    public void pickingACityFromTheLabelSwitchesTheAds() {
        AppPreferences.getInstance().saveLocation("北京", "110100");
        HomeActivity home = home().get();
        click((View) home.findViewById(R.id.cityText).getParent());
        CityPickerActivity picker = open(nextStarted(home));

        // No location properties are set in this test, so the picker reports 定位失败 at once.
        assertEquals("定位失败", toast());
        assertEquals("定位失败，点击重试", text(picker, R.id.tv_located));
        locateAt("上海市", "289");
        click(picker.findViewById(R.id.lay_located));
        waitFor(() -> "定位城市：上海".equals(text(picker, R.id.tv_located)));

        ListView all = picker.findViewById(R.id.listview_all_city);
        View letters = picker.findViewById(R.id.side_letter_bar);
        // The letter bar is split into 28 equal cells; touching 20.5 cells down hits the middle of
        // cell index 20, which the overlay shows as S.
        float cell = letters.getHeight() / 28f;
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, cell * 20.5f, 0));
        assertEquals("S", text(picker, R.id.overlay));
        advance(100);
        assertTrue(texts(all).containsAll(List.of("S", "苏州")));

        EditText search = picker.findViewById(R.id.search_box);
        // xyz matches no city, so the empty view shows; the pinyin shang matches only 上海.
        search.setText("xyz");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.ll_empty_view).getVisibility());
        search.setText("shang");
        assertEquals(View.GONE, picker.findViewById(R.id.ll_empty_view).getVisibility());
        ListView results = picker.findViewById(R.id.result_list);
        advance(100);
        assertEquals(List.of("上海"), texts(results));
        // Picking a result saves 310100, closes the picker and updates the home label; the ad list
        // then loads the Shanghai ads.
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertEquals("310100", AppPreferences.getInstance().getLocationCityCode());
        assertTrue(picker.isFinishing());
        assertEquals("上海", text(home, R.id.cityText));
        advance(1000);
        waitFor(() -> texts(home.getWindow().getDecorView()).contains("海鲜大排档 周末特惠"));
    }
}
