/*
 * Click listener for one tab: it records its own index as the activity's selected index, then
 * refreshes the activity's answer adapter so the list redraws for that selection.
 */
package com.privibex.app.ui.activity;

import android.view.View;

class AdvDetailTabListener implements View.OnClickListener {

    private int position;

    public AdvDetailTabListener(AdvDetailActivity advDetailActivity, int position) {
        this.activity = advDetailActivity;
        this.position = position;
    }

    final AdvDetailActivity activity;

    @Override
    public void onClick(View v) {
        activity.selectedIndex = this.position;
        activity.answerAdapter.notifyDataSetChanged();
    }
}
