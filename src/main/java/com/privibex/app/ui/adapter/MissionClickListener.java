/*
 * Opens the ad detail screen for a clicked mission item. It passes the mission's id with the
 * owning adapter's context.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import com.privibex.app.entity.MissionListEntity;
import com.privibex.app.ui.activity.AdvDetailActivity;

class MissionClickListener implements View.OnClickListener
{
    /**
     * Only its context is read, to start the activity.
     */
    final MissionListAdapter adapter;

    private MissionListEntity.MissionEntity mission;

    public MissionClickListener(MissionListAdapter adapter, MissionListEntity.MissionEntity entity)
    {
        this.adapter = adapter;
        this.mission = entity;
    }

    @Override
    public void onClick(View v)
    {
        AdvDetailActivity.launch(adapter.context, mission.getId());
    }
}
