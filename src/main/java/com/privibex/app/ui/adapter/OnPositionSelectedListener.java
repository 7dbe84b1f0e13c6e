package com.privibex.app.ui.adapter;

/**
 * Callback that receives the index of the selected item.
 */
public interface OnPositionSelectedListener
{
    void onPositionSelected(int position);
}
