package com.privibex.app.widget.citypicker.view;

/**
 * Told which letter of a SideLetterBar the finger is on.
 */
public interface OnLetterChangedListener {
    void onLetterSelected(String letter);
}
