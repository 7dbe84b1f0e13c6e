/*
 * Opens an ad's detail screen when its list item is clicked. It passes the ad's id and the owning
 * adapter's context, and picks one of two detail activities from the entity's display type.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import com.privibex.app.entity.AdvListEntity;
import com.privibex.app.ui.activity.AdvDetailActivity;
import com.privibex.app.ui.activity.AdvFullDetailActivity;

class AdvClickListener implements View.OnClickListener
{
    /**
     * Only its context is read, to start the chosen activity.
     */
    final AdvListAdapter adapter;

    private AdvListEntity.AdvEntity adv;

    public AdvClickListener(AdvListAdapter adapter, AdvListEntity.AdvEntity entity)
    {
        this.adapter = adapter;
        this.adv = entity;
    }

    @Override
    public void onClick(View v)
    {
        // Any display type other than 0 goes to the full-screen activity.
        if (adv.getDisplay_type() == 0)//普通的显示规则
        {
            AdvDetailActivity.launch(adapter.context, adv.getId());
        }
        else//全屏的显示规则
        {
            AdvFullDetailActivity.launch(adapter.context, adv.getId());
        }
    }
}
