package com.christain.appbase.widget.flycodialog.animation.dismiss;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Played on a dialog's content before it closes: a fade out. */
public class DismissAnimation {

    protected static final long DURATION = 250;

    public Animator create(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(DURATION);
    }
}
