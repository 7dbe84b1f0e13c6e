/*
 * A TextView whose constructors all lead to the three-argument one, which makes and keeps a
 * RoundViewDelegate; the delegate sets the rounded background at once.
 */
package com.christain.appbase.widget.roundview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView with a rounded, stroked background drawn by its delegate. */
public class RoundTextView extends TextView {

    private final RoundViewDelegate delegate;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundViewDelegate(this);
    }

    /**
     * Callers change the fill and stroke colours through this; each change re-applies the
     * background.
     */
    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
