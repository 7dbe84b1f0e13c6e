package com.christain.appbase.widget.mvchelper.loadview;

import android.view.View;

/**
 * Adds a footer under the list's rows.
 */
public interface FooterAdder {

    /** Inflates the layout as the list's footer and returns it, already carrying LayoutParams. */
    View addFooter(int layoutRes);
}
