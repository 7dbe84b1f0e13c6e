package com.christain.appbase.widget.banner.anim.select;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Plays on a banner's indicator dot when its page is selected: the dot swells and settles.
 */
public class IndicatorSelectAnimator {

    public void playOn(View dot) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(dot, "scaleX", 1f, 1.5f, 1f),
                ObjectAnimator.ofFloat(dot, "scaleY", 1f, 1.5f, 1f));
        set.setDuration(250);
        set.start();
    }
}
