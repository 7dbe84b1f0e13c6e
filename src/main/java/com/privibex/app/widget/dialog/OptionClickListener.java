/*
 * Handles a tap on one quiz grid option by storing its position as AdvQuizDialog's selection and
 * refreshing the grid so the highlight moves. It writes that dialog's package-private fields
 * directly, so it must stay in the same package.
 */
package com.privibex.app.widget.dialog;

import android.view.View;

class OptionClickListener implements View.OnClickListener {
    final AdvQuizDialog dialog;
    private int position;

    public OptionClickListener(AdvQuizDialog advQuizDialog, int pos) {
        this.dialog = advQuizDialog;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        dialog.selectedIndex = position;
        dialog.gridAdapter.notifyDataSetChanged();
    }
}
