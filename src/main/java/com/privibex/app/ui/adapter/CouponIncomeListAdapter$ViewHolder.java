package com.privibex.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privibex.app.R;

/**
 * Plain holder stored as the row's tag so a reused convertView skips binding again.
 */
class CouponIncomeListAdapter$ViewHolder {
    @Bind(R.id.ll_itemView)
    LinearLayout llItemView;
    @Bind(R.id.tv_couponAmount)
    TextView tvCouponAmount;

    CouponIncomeListAdapter$ViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
