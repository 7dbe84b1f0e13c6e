/*
 * Drives three linked wheels for province, city and district, filled from CityDataProvider. The
 * province list loads once in bindListeners. Moving the province wheel loads that province's
 * cities, and moving the city wheel loads that city's districts. Each child list is cached on its
 * parent entity through setCity2, so revisiting a parent reuses it. Names preset through the
 * setSelected methods position each wheel whenever it is filled, and the getters read the text
 * currently shown. The confirm button calls the registered OnConfirmListener, or dismisses when
 * none is set.
 */
package com.privibex.app.widget.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privibex.app.R;
import com.privibex.app.entity.CityEntity;
import com.privibex.app.widget.wheelview.OnWheelChangedListener;
import com.privibex.app.widget.wheelview.OnWheelScrollListener;
import com.privibex.app.widget.wheelview.WheelView;
import com.privibex.app.widget.wheelview.adapters.CityWheelAdapter;
import com.privibex.app.widget.wheelview.data.CityDataProvider;

import java.util.List;

public class CityPickerDialog extends com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog<CityPickerDialog> {
    private CityWheelAdapter cityAdapter;
    private WheelView cityWheel;
    private TextView confirmView;
    private CityWheelAdapter districtAdapter;
    private WheelView districtWheel;
    private Activity activity;
    private CityDataProvider dataProvider;
    OnConfirmListener listener;
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;

    private CityWheelAdapter provinceAdapter;
    private WheelView provinceWheel;
    /**
     * Stays null until setupProvinces runs from bindListeners.
     */
    private List<CityEntity> provinces = null;
    /**
     * The changing listener reacts to every position change. The scrolling listener below
     * re-applies the same update for the position where scrolling stops.
     */
    private OnWheelChangedListener wheelChangedListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            onWheelChanged(wheel, newValue);
        }
    };
    private OnWheelScrollListener wheelScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            CityPickerDialog.this.onWheelChanged(wheel, wheel.getCurrentItem());
        }
    };

    public CityPickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        dataProvider = new CityDataProvider(activity);
    }


    @Override
    public View createView() {
        View view = View.inflate(this.activity, R.layout.dialog_citypicker, null);
        this.provinceWheel = (WheelView) view.findViewById(R.id.province);
        this.cityWheel = (WheelView) view.findViewById(R.id.city);
        this.districtWheel = (WheelView) view.findViewById(R.id.district);
        this.confirmView = (TextView) view.findViewById(R.id.btnConfirm);
        // The empty listener makes the root clickable, so taps on it are consumed rather than
        // passed through.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a listener is set, the dialog does not dismiss itself on confirm.
                if (listener != null) {
                    listener.onConfirm();
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }

    @Override
    public void bindListeners() {
        // The district wheel gets no listeners because no wheel depends on it.
        this.provinceWheel.setVisibleItems(5);
        this.cityWheel.setVisibleItems(5);
        this.districtWheel.setVisibleItems(5);
        this.provinceWheel.addChangingListener(this.wheelChangedListener);
        this.cityWheel.addChangingListener(this.wheelChangedListener);
        this.provinceWheel.addScrollingListener(this.wheelScrollListener);
        this.cityWheel.addScrollingListener(this.wheelScrollListener);
        // Must run after the listeners are attached and after any setSelected calls, because the
        // preset names are read while the wheels are filled.
        setupProvinces();
    }


    /**
     * The name is read only when the province wheel is filled. Setting it after that has no effect
     * on the province wheel.
     */
    public void setSelectedProvince(String province) {
        this.selectedProvince = province;
    }

    /**
     * The name is re-read each time the city wheel is refilled. So after the user changes
     * province, the city wheel lands on this name if the new list contains it, otherwise on index
     * 0.
     */
    public void setSelectedCity(String city) {
        this.selectedCity = city;
    }

    public void setSelectedDistrict(String district) {
        this.selectedDistrict = district;
    }

    /**
     * A null or empty province list gives the wheel an adapter over null, and the city and
     * district wheels are cleared in turn.
     */
    private void setupProvinces() {
        provinces = dataProvider.getProvinces();
        if (provinces != null && !provinces.isEmpty()) {
            provinceAdapter = new CityWheelAdapter(this.activity, this.provinces, 0);
            this.provinceWheel.setViewAdapter(provinceAdapter);
            // No match, or no preset name, yields 0, so the first province is selected.
            int provinceIndex = CityPickerDialog.findIndexByName(this.provinces, selectedProvince);
            this.provinceWheel.setCurrentItem(provinceIndex);
            updateCities(this.provinces.get(provinceIndex));
        } else {
            provinceAdapter = new CityWheelAdapter(this.activity, null, 0);
            this.provinceWheel.setViewAdapter(provinceAdapter);
            updateCities(null);
        }
    }

    private void updateCities(CityEntity city) {
        List<CityEntity> city2 = city != null ? city.getCity2() : null;
        // Cities are fetched by the province code only when none are cached. Only null triggers a
        // fetch, so an empty list, once cached, is never fetched again.
        if (city2 == null && city != null) {
            city2 = dataProvider.getCities(city.getCode());
            city.setCity2(city2);
        }
        if (city2 != null && !city2.isEmpty()) {
            cityAdapter = new CityWheelAdapter(this.activity, city2, 0);
            this.cityWheel.setViewAdapter(cityAdapter);
            int cityIndex = CityPickerDialog.findIndexByName(city2, selectedCity);
            this.cityWheel.setCurrentItem(cityIndex);
            // Filling the city wheel cascades straight into the district wheel for the selected
            // city.
            updateDistricts(city2.get(cityIndex));
        } else {
            cityAdapter = new CityWheelAdapter(this.activity, null, 0);
            this.cityWheel.setViewAdapter(cityAdapter);
            updateDistricts(null);
        }
    }

    /**
     * Follows the same lazy fetch-and-cache pattern as updateCities, using getDistricts and the
     * city's code.
     */
    private void updateDistricts(CityEntity city) {
        List<CityEntity> city2 = city != null ? city.getCity2() : null;
        if (city2 == null && city != null) {
            city2 = dataProvider.getDistricts(city.getCode());
            city.setCity2(city2);
        }
        if (city2 != null && !city2.isEmpty()) {
            districtAdapter = new CityWheelAdapter(this.activity, city2, 0);
            this.districtWheel.setViewAdapter(districtAdapter);
            int districtIndex = CityPickerDialog.findIndexByName(city2, selectedDistrict);
            this.districtWheel.setCurrentItem(districtIndex);
        } else {
            districtAdapter = new CityWheelAdapter(this.activity, null, 0);
            this.districtWheel.setViewAdapter(districtAdapter);
        }
    }

    /**
     * For the province wheel, the position indexes the provinces list directly. For the city
     * wheel, the parent province comes from the province wheel's current item, and the city comes
     * from that province's cached list.
     */
    private void onWheelChanged(WheelView wheel, int position) {
        if (wheel == this.provinceWheel) {
            CityEntity province = this.provinces.get(position);
            if (province != null)
                updateCities(province);
        } else if (wheel == this.cityWheel) {
            CityEntity province = this.provinces.get(this.provinceWheel.getCurrentItem());
            // The bounds check skips the update when the city wheel's position lies beyond the
            // current province's city list.
            if (province != null && province.getCity2() != null && position < (province.getCity2() != null ? province.getCity2().size() : 0)) {
                CityEntity city = province.getCity2().get(position);
                if (city != null)
                    updateDistricts(city);
            }
        }
    }

    /**
     * The getters return the adapter's text for each wheel's current item, so they require
     * bindListeners to have created the adapters.
     */
    public String getSelectedProvince() {
        CharSequence selected = this.provinceAdapter.getItemText(this.provinceWheel.getCurrentItem());
        return selected.toString();
    }

    public String getSelectedCity() {
        CharSequence selected = this.cityAdapter.getItemText(this.cityWheel.getCurrentItem());
        return selected.toString();
    }

    public String getSelectedDistrict() {
        CharSequence selected = this.districtAdapter.getItemText(this.districtWheel.getCurrentItem());
        return selected.toString();
    }

    /**
     * A linear search by exact name where the first match wins. For names A, B, C: "B" gives 1,
     * and "D" or an empty name gives 0.
     */
    public static int findIndexByName(List<CityEntity> provinces, String name) {
        if (TextUtils.isEmpty(name) || provinces == null || provinces.isEmpty())
            return 0;
        for (int i = 0, length = provinces.size(); i < length; i++) {
            if (TextUtils.equals(provinces.get(i).getName(), name)) {
                return i;
            }
        }
        return 0;
    }

    public void setCallback(OnConfirmListener listener) {
        this.listener = listener;
    }
}
