/*
 * Shows the main screen as a tab pager driven by a fixed indicator, and runs one location lookup.
 * onCreate restores the saved tab and asks for missing runtime permissions. It then registers a
 * listener on the app-wide AppService, starts that service and builds the pager. The listener
 * takes the first usable result, trims the city name and hands it to LocationHelper, whose
 * callback stores the city on App and posts a LocationEvent. The selected page survives recreation
 * under the "TAB" key.
 */
package com.privibex.app.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.utils.BackKeyHandler;
import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;
import com.christain.appbase.widget.viewpagerindicator.indicator.IndicatorPagerBinder;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.orhanobut.logger.Logger;
import com.privibex.app.App;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.event.LocationEvent;
import com.privibex.app.helper.AppService;
import com.privibex.app.helper.LocationCallback;
import com.privibex.app.helper.LocationHelper;

import java.util.ArrayList;

public class HomeActivity extends BaseActivity {

    /**
     * Ties indicator and viewPager together, so the adapter set on it drives both.
     */
    private IndicatorPagerBinder indicatorBinder;
    @Bind(R.id.vp_home_scrollViewPager) ScrollViewPager viewPager;
    @Bind(R.id.vp_home_indicator) FixedIndicatorView indicator;
    /**
     * Page selected when the pager is built: 0 unless a saved state held a "TAB" value.
     */
    private int currentTab;
    private BackKeyHandler backHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must be read before initViewPager below, which selects this page.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("TAB", 0);
        }
        // The request is asynchronous, so the service starts at once. If location was not yet
        // granted, onRequestPermissionsResult starts it again.
        requestLocationPermissions();
        appService = ((App)this.getApplication()).service;
        appService.registerListener(locationListener);
        appService.start();
        backHandler = new BackKeyHandler(this);
        initViewPager();
    }

    private void initViewPager() {
        indicatorBinder = new IndicatorPagerBinder(indicator, viewPager);
        indicatorBinder.setAdapter(new HomeTabPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setCanScroll(false);
        viewPager.setCurrentItem(currentTab);
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * 主页跳转
     *
     * @param activity 当前活动控制器
     */

    public static void start(Activity activity){
        // Finishes the caller so back does not return to it. The fade applies because
        // overridePendingTransition follows startActivity and finish.
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event goes to backHandler, whose return value decides whether
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return backHandler.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page actually on screen, so a tab chosen after launch survives recreation.
        outState.putInt("TAB", viewPager.getCurrentItem());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // getInt without a default gives 0 when the key is absent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt("TAB");
        }
    }

    /**
     * Lets onRequestPermissionsResult recognise the answer to requestLocationPermissions.
     */
    private final int permissionRequestCode = 127;

    @TargetApi(Build.VERSION_CODES.M)
    private void requestLocationPermissions() {
        // Runtime requests exist only from API 23; older versions grant at install and nothing is
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // Location permissions are added whenever missing, even after an earlier refusal.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            addPermissionIfMissing(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            addPermissionIfMissing(permissions, Manifest.permission.READ_PHONE_STATE);
            addPermissionIfMissing(permissions, Manifest.permission.READ_EXTERNAL_STORAGE);

            // All missing permissions go out in one request. When the list is empty, nothing is
            // asked and no result callback follows.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), permissionRequestCode);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermissionIfMissing(ArrayList<String> permissions, String permission) {
        // Returns false only when it added the permission. A missing permission for which the
        // system wants a rationale, such as one denied once before, is left out and reported as
        // true.
        boolean granted = true;
        if (checkSelfPermission(permission)
                != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale(permission)) {
            permissions.add(permission);
            granted = false;
        }
        return granted;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first lookup may have failed and stopped without the permission, so it runs again
        // once location is granted. An empty result is a request cut short, during onCreate.
        if (requestCode == permissionRequestCode && grantResults.length > 0
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            appService.registerListener(locationListener);
            appService.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service outlives this screen, so it must not keep the listener and with it the screen.
        appService.unregisterListener(locationListener);
    }


    AppService appService;
    /**
     * Field initialiser, so the same instance is registered in onCreate, registered again after a
     * permission grant and unregistered in onDestroy.
     */
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or one typed as a server, network or criteria error, is ignored,
            // but the lookup still ends below.
            if (location != null
                    && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("\ncitycode : ");
                sb.append(location.getCityCode());
                sb.append("\ncity : ");
                sb.append(location.getCity());
                sb.append("\nDistrict : ");
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");
                sb.append(location.getStreet());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\nDescribe: ");
                sb.append(location.getLocationDescribe());
                if (location.getCity() != null && location.getCityCode() != null) {
                    Logger.d(sb.toString());
                    String mCity = location.getCity();
                    // Drops one trailing "市" character: a four-character name ending in it is
                    // passed on as its first three characters, and other names pass unchanged.
                    updateCity(mCity.endsWith("市") ? mCity.substring(0, mCity.length() - 1) : mCity);
                }
            }
            // Runs for every callback, usable or not, making the lookup one-shot.
            appService.unregisterListener(this);
            appService.stop();
        }
    };

    /**
     * locatedCityName and locatedCityCode are stored on App before LocationEvent is posted, so subscribers
     * reading App already see the new values.
     */
    private void updateCity(String city) {
        // The stored name and code come from the callback, not from the trimmed name passed in. On
        // failure nothing is stored or posted.
        LocationHelper.switchCity(this, city, new LocationCallback() {
            @Override
            public void onSuccess(String cityName, String cityCode) {
                App.getInstance().locatedCityName = cityName;
                App.getInstance().locatedCityCode = cityCode;
                EventBusHolder.getBus().post(new LocationEvent(cityName, cityCode));
            }
            @Override
            public void onFailure(String error) {
            }
        });
    }
}
