package com.privibex.app.widget.scrolltitlefade;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * A title bar whose background fades in as the content scrolls: transparent at or above the start
 * offset, opaque at or below the end offset, and linear in between.
 */
public class FadeTitleBar extends ImmersiveTitleBar {

    private boolean fadeEnabled = true;
    private int startOffset;
    private int endOffset;
    private int alpha;
    private ScrollFadeListener alphaListener;

    public FadeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * With fade off the bar stays opaque. Otherwise the alpha runs from 0 at scrollY == start to
     * 255 at scrollY == end.
     */
    public void setTitleOffset(boolean fade, int start, int end) {
        this.fadeEnabled = fade;
        this.startOffset = start;
        this.endOffset = end;
    }

    public void setOnAlphaChangeListener(ScrollFadeListener listener) {
        this.alphaListener = listener;
    }

    public void setAlphaByScroll(int scrollY) {
        if (!fadeEnabled || scrollY >= endOffset) {
            alpha = 255;
        } else if (scrollY <= startOffset) {
            alpha = 0;
        } else {
            alpha = 255 * (scrollY - startOffset) / (endOffset - startOffset);
        }
        applyAlpha();
        if (alphaListener != null) {
            alphaListener.onFadeChanged(alpha);
        }
    }

    /**
     * Keeps the current fade on the new colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        applyAlpha();
    }

    private void applyAlpha() {
        Drawable background = getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }
}
