package com.privibex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privibex.app.R;

/**
 * Holder for one mission row. Its fields are filled by ButterKnife.bind, so they stay null until
 * the constructor's bind call returns.
 */
class MissionListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.ll_missionItemView)
    LinearLayout llItemView;
    @Bind(R.id.iv_icon)
    ImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_getAmount)
    TextView tvGetAmount;
    @Bind(R.id.tv_leaveAmount)
    TextView tvLeaveAmount;
    @Bind(R.id.tv_getCouponNum)
    TextView tvGetCouponNum;
    @Bind(R.id.tv_leaveCouponNum)
    TextView tvLeaveCouponNum;
    final MissionListAdapter adapter;

    public MissionListAdapter$ViewHolder(MissionListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
