package com.privibex.app.event;

import com.privibex.app.widget.citypicker.model.City;

/**
 * Posted when the city that the ads are shown for has changed.
 */
public class CityPickerHolder {

    private final City picker;

    public CityPickerHolder(City picker) {
        this.picker = picker;
    }

    public City getPicker() {
        return picker;
    }
}
