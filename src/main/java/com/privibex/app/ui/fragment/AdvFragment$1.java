package com.privibex.app.ui.fragment;

/**
 * Deferred refresh posted by AdvFragment.onEvent. It reads pageHelper when it runs, not when it is
 * posted.
 */
class AdvFragment$1 implements Runnable {
    final AdvFragment fragment;

    AdvFragment$1(AdvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageHelper.refresh();
    }
}
