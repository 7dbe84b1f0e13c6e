package com.privibex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.christain.appbase.util.DeviceUtils;
import com.privibex.app.R;

/**
 * Holder for one advertisement row; it keeps the adapter to reach its context.
 */
class AdvListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.fl_itemView)
    FrameLayout flItemView;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_couponAmount)
    TextView tvCouponAmount;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_couponNum)
    TextView tvCouponNum;
    final AdvListAdapter adapter;

    public AdvListAdapter$ViewHolder(AdvListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The views must be bound before flItemView is resized, because the field is null until
        // then.
        ButterKnife.bind(this, itemView);
        // the item spans the screen width, its height keeps a ratio of 0.48
        ViewGroup.LayoutParams layoutParams = flItemView.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(adapter.context);
        // The cast truncates: a 1080 px wide screen gives 518 px, not 518.4.
        layoutParams.height = (int) (layoutParams.width * 0.48);
        flItemView.setLayoutParams(layoutParams);
    }
}
