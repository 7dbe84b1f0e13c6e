/*
 * Callbacks for choosing a city or asking to retry the location lookup.
 */
package com.privibex.app.widget.citypicker.adapter;

import com.privibex.app.widget.citypicker.model.City;

public interface OnCityClickListener {
    public void onCityClick(City city);

    public void onRelocateClick();
}
