package com.privibex.app.widget.scrolltitlefade;

/**
 * Declares an empty interface that gives implementers no methods to provide.
 */
public interface ScrollFadeMarker {
}
