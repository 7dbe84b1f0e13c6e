/*
 * Holds a city row's letter-header and name text views for reuse.
 */
package com.privibex.app.widget.citypicker.adapter;

import android.widget.TextView;

public class CityItemViewHolder {
    TextView letterView;
    TextView nameView;
}
