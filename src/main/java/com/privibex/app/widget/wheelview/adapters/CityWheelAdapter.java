package com.privibex.app.widget.wheelview.adapters;

import android.content.Context;

import com.privibex.app.entity.CityEntity;

import java.util.List;

/**
 * The names of a list of provinces, cities or districts for a WheelView.
 */
public class CityWheelAdapter {

    private final List<CityEntity> items;
    private final float textSize;

    /**
     * items may be null (an empty wheel); textSizeSp 0 keeps the wheel's own text size.
     */
    public CityWheelAdapter(Context context, List<CityEntity> items, int textSizeSp) {
        this.items = items;
        this.textSize = textSizeSp * context.getResources().getDisplayMetrics().scaledDensity;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The item's name, or "" where there is no item.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        return items.get(index).getName();
    }

    /**
     * Text size in pixels, 0 for the wheel's default.
     */
    public float getTextSize() {
        return textSize;
    }
}
