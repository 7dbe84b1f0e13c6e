/*
 * A LinearLayout whose constructors all lead to the three-argument one, where a RoundViewDelegate
 * is made for it; the delegate sets the rounded background at once and is not kept, so its colours
 * cannot be changed afterwards.
 */
package com.christain.appbase.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A LinearLayout with a rounded, stroked background drawn by its delegate. */
public class RoundLinearLayout extends LinearLayout {

    public RoundLinearLayout(Context context) {
        this(context, null);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RoundViewDelegate(this);
    }
}
