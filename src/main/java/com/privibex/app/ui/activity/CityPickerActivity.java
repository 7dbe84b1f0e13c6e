/*
 * Builds the picker from CityDatabase. The full list goes into a CityPickerAdapter with a side
 * letter bar for jumping, and typed keywords swap in a result list from a database search. The
 * location row is driven by the shared location service from App through locationListener. That
 * listener trims the city name and resolves it through LocationHelper. It then hands the adapter a
 * state code: 888 with a city on success, 666 on failure, and 111 before a relocate. onCreate must
 * run initData before initViews and startLocating, because both use the adapter and database that
 * initData creates.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.App;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.helper.AppService;
import com.privibex.app.helper.LocationCallback;
import com.privibex.app.helper.LocationHelper;
import com.privibex.app.widget.citypicker.adapter.CityListAdapter;
import com.privibex.app.widget.citypicker.adapter.CityPickerAdapter;
import com.privibex.app.widget.citypicker.adapter.OnCityClickListener;
import com.privibex.app.widget.citypicker.db.CityDatabase;
import com.privibex.app.widget.citypicker.model.City;
import com.privibex.app.widget.citypicker.view.OnLetterChangedListener;
import com.privibex.app.widget.citypicker.view.SideLetterBar;
import com.privibex.app.widget.dialog.LoadingDialog;

import java.util.List;

/**
 * Picks a city by list, letter bar, search or location fix. A city that differs from the stored
 * one is switched through LocationHelper, saved, and posted as a CityPickerHolder.
 */
public class CityPickerActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.search_box)
    EditText searchBox;

    @Bind(R.id.clear_btn)
    ImageView clearBtn;

    @Bind(R.id.listview_all_city)
    ListView mListView;

    @Bind(R.id.overlay)
    TextView overlay;

    @Bind(R.id.side_letter_bar)
    SideLetterBar mLetterBar;

    @Bind(R.id.result_list)
    ListView mResultListView;

    @Bind(R.id.ll_empty_view)
    ViewGroup emptyView;

    /**
     * Holds the full city list and the location row. It is created in initData and later receives
     * the location state codes.
     */
    CityPickerAdapter adapter;

    /**
     * Starts with no cities and is filled by setCities only when a search returns results.
     */
    CityListAdapter resultAdapter;

    CityDatabase cityDatabase;

    LoadingDialog loadingDialog;

    /**
     * A service shared through App. This activity registers its listener in startLocating and
     * removes it and stops the service in onDestroy.
     */
    AppService locationService;

    private List<City> cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_picker);
        initTitleBar();
        initData();
        initViews();
        startLocating();
    }

    private void initTitleBar() {
        titleBar.setTitle("城市定位");
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.black));
        titleBar.setDividerColor(ContextCompat.getColor(this, R.color.white));
        titleBar.setLeftImageResource(R.mipmap.ic_close_back);
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.app_defalt_bg));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The listener is registered before the service is started, so the first fix reaches this
     * activity.
     */
    private void startLocating() {
        locationService = ((App) getApplication()).service;
        locationService.registerListener(locationListener);
        // A non-empty locatedCityName holds a value from an earlier successful switch. It is shown
        // directly and the location service is not started.
        if (!StringUtil.isEmpty(App.getInstance().locatedCityName)) {
            adapter.setLocation(888, new City(App.getInstance().locatedCityName, App.getInstance().locatedCityCode));
        } else {
            locationService.start();
        }
    }

    /**
     * 百度地图定位回调
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        // Runs for each fix from the service. Success reaches the adapter only through
        // LocationHelper.switchCity's callback.
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null fix or any of the three error types counts as failure. It shows a tip and
            // sets the location row to 666 with no city.
            if (location == null || location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
                new TipHelper(CityPickerActivity.this).setMessage("定位失败").show();
                adapter.setLocation(666, null);//定位失败
                return;
            }
            // The builder is used only for the debug log below.
            StringBuilder sb = new StringBuilder(256);
            sb.append("\ncitycode : ").append(location.getCityCode());
            sb.append("\ncity : ").append(location.getCity());
            sb.append("\nDistrict : ").append(location.getDistrict());
            sb.append("\nStreet : ").append(location.getStreet());
            sb.append("\naddr : ").append(location.getAddrStr());
            sb.append("\nDescribe: ").append(location.getLocationDescribe());
            // If the city or its code is missing, nothing is shown or changed, and the location
            // row keeps its previous state.
            if (location.getCity() != null && location.getCityCode() != null) {
                com.orhanobut.logger.Logger.d(sb.toString());
                String cityName = location.getCity();
                // Drops one trailing 市 so the name matches database names. For example, 杭州市
                // becomes 杭州.
                if (location.getCity().endsWith("市")) {
                    cityName = location.getCity().substring(0, location.getCity().length() - 1);
                }
                LocationHelper.switchCity(CityPickerActivity.this, cityName, new LocationCallback() {
                    @Override
                    public void onSuccess(String location, String city_code) {

                        // Caching on App makes later openings of this picker show the city at once
                        // instead of starting the service.
                        App.getInstance().locatedCityName = location;
                        App.getInstance().locatedCityCode = city_code;

                        adapter.setLocation(888, new City(location, city_code));
                    }

                    @Override
                    public void onFailure(String error) {
                        adapter.setLocation(666, null);//定位失败
                    }
                });
            }
        }
    };

    /**
     * init is called before getAllCities, so the database is ready before the first query.
     */
    private void initData() {
        cityDatabase = new CityDatabase(this);
        cityDatabase.init();
        cities = cityDatabase.getAllCities();
        adapter = new CityPickerAdapter(this, cities);
        adapter.setOnCityClickListener(new OnCityClickListener() {
            @Override
            public void onCityClick(City city) {
                // Compares names only. Tapping the city already stored just closes the picker with
                // no switch and no event.
                if (!city.getName().equals(AppPreferences.getInstance().getLocationCityName())) {
                    // One dialog is created on first use and reused for later switches.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(CityPickerActivity.this);
                    }
                    loadingDialog.show();
                    LocationHelper.switchCity(CityPickerActivity.this, city.getName(), new LocationCallback() {
                        @Override
                        public void onSuccess(String location, String city_code) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            // The city is saved before the event is posted, so listeners that read
                            // AppPreferences see the new city. The picker then closes.
                            AppPreferences.getInstance().saveLocation(location, city_code);
                            EventBusHolder.getBus().post(new CityPickerHolder(new City(location, city_code)));
                            onBackPressed();
                        }

                        @Override
                        public void onFailure(String error) {
                            // On failure the dialog closes and the picker stays open with no
                            // message, so the user can pick again.
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void onRelocateClick() {
                // Marks the row as relocating, then restarts the service. The new fix arrives
                // through locationListener.
                adapter.setLocation(111, null);
                locationService.start();
            }
        });
        resultAdapter = new CityListAdapter(this, null);
    }

    private void initViews() {

        mListView.setAdapter(adapter);

        // 初始化 Letter Side Bar
        mLetterBar.setOverlay(overlay);
        mLetterBar.setOnLetterChangedListener(new OnLetterChangedListener() {
            @Override
            public void onLetterSelected(String letter) {
                // getLetterPosition maps the letter to a row index, and setSelection scrolls the
                // full list to that row.
                int position = adapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a database search after every edit. An empty keyword restores the full list
                // and letter bar and hides the clear button, empty view and result list.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    clearBtn.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mLetterBar.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mLetterBar.setVisibility(View.GONE);
                    mResultListView.setVisibility(View.VISIBLE);
                    List<City> result = cityDatabase.search(keyword);
                    // A null or empty result shows the empty view over the result list.
                    if (result == null || result.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        resultAdapter.setCities(result);
                    }
                }
            }
        });

        mResultListView.setAdapter(resultAdapter);
        mResultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Uses the same flow as onCityClick. A null item or the city already stored just
                // closes the picker.
                if (resultAdapter.getItem(position) != null && !resultAdapter.getItem(position).getName().equals(AppPreferences.getInstance().getLocationCityName())) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(CityPickerActivity.this);
                    }
                    loadingDialog.show();
                    LocationHelper.switchCity(CityPickerActivity.this, resultAdapter.getItem(position).getName(), new LocationCallback() {
                        @Override
                        public void onSuccess(String location, String city_code) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            AppPreferences.getInstance().saveLocation(location, city_code);
                            EventBusHolder.getBus().post(new CityPickerHolder(new City(location, city_code)));
                            onBackPressed();
                        }

                        @Override
                        public void onFailure(String error) {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
                } else {
                    onBackPressed();
                }
            }
        });
    }

    /**
     * Clicks also go through ClickUtil, so a fast repeat on the same id is ignored.
     */
    @OnClick({R.id.clear_btn, R.id.ll_empty_view})
    void OnClick(View view) {
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.clear_btn:
                // setText("") already triggers afterTextChanged with an empty keyword. The
                // visibility calls below set the same state directly.
                searchBox.setText("");
                clearBtn.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mResultListView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mLetterBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Starts without a request code. The chosen city reaches other screens only through
     * AppPreferences and the posted CityPickerHolder event.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CityPickerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops this activity's listener from the shared service, and stop ends a
        // fix still in progress.
        locationService.unregisterListener(locationListener);
        locationService.stop();
    }
}
