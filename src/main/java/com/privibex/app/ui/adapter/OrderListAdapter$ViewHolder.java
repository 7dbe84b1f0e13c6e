package com.privibex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.christain.appbase.widget.roundview.RoundTextView;
import com.privibex.app.R;

class OrderListAdapter$ViewHolder extends RecyclerView.ViewHolder
{
    final OrderListAdapter adapter;

    @Bind(R.id.iv_order_product_pic)
    ImageView ivPic;
    @Bind(R.id.tv_order_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_order_color_size)
    TextView tvProductColorSize;
    @Bind(R.id.tv_order_product_price_big)
    TextView tvProductPriceBig;
    @Bind(R.id.tv_order_product_price_small)
    TextView tvProductPriceSmall;
    @Bind(R.id.tv_order_num)
    TextView tvProductNum;
    @Bind(R.id.tv_order_total_goods_num)
    TextView tvProductNumDesc;
    @Bind(R.id.tv_order_total_money_big)
    TextView tvProductTotalMoneyBig;
    @Bind(R.id.tv_order_total_money_small)
    TextView tvProductTotalMoneySmall;
    @Bind(R.id.tv_order_postage_fee)
    TextView tvProductPostageFee;
    @Bind(R.id.tv_order_list_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_list_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_list_goto_pay)
    RoundTextView tvGotoPay;
    @Bind(R.id.tv_order_list_has_pay)
    TextView tvHasPay;

    OrderListAdapter$ViewHolder(OrderListAdapter adapter, View view)
    {
        super(view);

        this.adapter = adapter;
        // Runs once per created row, so onBindViewHolder can use the fields directly. Every @Bind
        // id must exist in the inflated layout.
        ButterKnife.bind(this, view);
    }
}
