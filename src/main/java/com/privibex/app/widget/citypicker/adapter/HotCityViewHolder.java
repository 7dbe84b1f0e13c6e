/*
 * Caches the name text view of a recycled hot-city grid cell.
 */
package com.privibex.app.widget.citypicker.adapter;

import android.widget.TextView;

public class HotCityViewHolder {
    TextView nameView;
}
