/*
 * Runnable posted by MissionListPager with a delay. run sends the prepared MissionListEntity to
 * the stored ResponseSender as data, never as an error.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.MissionListEntity;

class MissionListTask implements Runnable {
    final MissionListPager owner;
    final ResponseSender listener;
    final MissionListEntity result;

    MissionListTask(MissionListPager pager, ResponseSender listener, MissionListEntity result) {
        owner = pager;
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        listener.sendData(result);
    }
}
