/*
 * Caches the name text view of a recycled city list row.
 */
package com.privibex.app.widget.citypicker.adapter;

import android.widget.TextView;

public class CityListViewHolder {
    TextView nameView;
}
