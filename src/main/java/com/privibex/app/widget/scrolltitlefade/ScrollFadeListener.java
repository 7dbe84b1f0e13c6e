/*
 * Declares one callback, onFadeChanged, which receives an integer alpha value.
 */
package com.privibex.app.widget.scrolltitlefade;

public interface ScrollFadeListener {
    public void onFadeChanged(int alpha);
}
