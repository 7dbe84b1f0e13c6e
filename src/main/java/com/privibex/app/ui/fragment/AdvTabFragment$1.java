package com.privibex.app.ui.fragment;

import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;

/**
 * Cancel button. It only closes the dialog, and the saved city stays unchanged.
 */
class AdvTabFragment$1 implements DialogButtonListener {
    final AdvTabFragment fragment;

    AdvTabFragment$1(AdvTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBtnClick() {
        fragment.dialog.dismiss();
    }
}
