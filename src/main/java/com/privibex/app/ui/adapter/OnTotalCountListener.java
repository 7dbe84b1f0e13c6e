package com.privibex.app.ui.adapter;

/**
 * Callback that receives the total number of items in the list.
 */
public interface OnTotalCountListener
{
    void onTotalCount(int total);
}
