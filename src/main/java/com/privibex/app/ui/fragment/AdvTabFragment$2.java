package com.privibex.app.ui.fragment;

import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.privibex.app.AppPreferences;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.widget.citypicker.model.City;

/**
 * Confirm button. Holds the city captured when the dialog was shown and makes it the saved
 * location.
 */
class AdvTabFragment$2 implements DialogButtonListener {
    final AdvTabFragment fragment;
    final String cityName;
    final String cityId;

    AdvTabFragment$2(AdvTabFragment fragment, String cityName, String cityId) {
        this.fragment = fragment;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    @Override
    public void onBtnClick() {
        fragment.dialog.dismiss();
        // The city is saved before the event is posted, so AdvFragment and HomeTabOneFragment are
        // notified only after the preferences hold it.
        AppPreferences.getInstance().saveLocation(this.cityName, this.cityId);
        EventBusHolder.getBus().post(new CityPickerHolder(new City(this.cityName, this.cityId)));
    }
}
