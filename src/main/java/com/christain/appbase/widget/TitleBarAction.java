package com.christain.appbase.widget;

import android.view.View;

/** A text action on the right of a TitleBar; performAction runs when its view is clicked. */
public abstract class TitleBarAction {

    private final String text;

    public TitleBarAction(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public abstract void performAction(View view);
}
