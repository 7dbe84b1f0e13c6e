/*
 * Restyles one tab's text for the selected or normal state; FixedIndicatorView calls it for every
 * tab when the selection changes.
 */
package com.christain.appbase.widget.viewpagerindicator.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;

/**
 * Styles the text of the tabs: text size (sp) and colour for the selected and the other tabs.
 */
public class ColorTransitionListener {
    private final float normalSize;
    private final float selectedSize;
    private final int normalColor;
    private final int selectedColor;

    public ColorTransitionListener(float normalSize, float selectedSize, int normalColor, int selectedColor) {
        this.normalSize = normalSize;
        this.selectedSize = selectedSize;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }

    public void onTabSelected(View tab, boolean selected) {
        // Tabs without a TextView are left as they are.
        TextView text = FixedIndicatorView.findTextView(tab);
        if (text != null) {
            // setTextSize with one float argument reads the size in sp.
            text.setTextSize(selected ? selectedSize : normalSize);
            text.setTextColor(selected ? selectedColor : normalColor);
        }
    }
}
