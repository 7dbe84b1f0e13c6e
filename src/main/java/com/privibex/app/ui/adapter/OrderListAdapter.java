/*
 * Shows a list of orders in a RecyclerView, fed from order list entities through the DataAdapter
 * interface. notifyDataChanged replaces or extends the internal order list, which getItemCount and
 * onBindViewHolder read, and then redraws every row. Each bind fills one row: product image, name
 * and variant, unit price and order total split into integer and decimal views, quantity, freight
 * label, order number, creation time. It also shows a pay button or a status text, chosen by the
 * order status. The pay button's listener carries the bound order on to the payment screen.
 */
package com.privibex.app.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.DateUtil;
import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.privibex.app.R;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;
import com.privibex.app.entity.OrderListEntity;

import java.util.ArrayList;

public class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataAdapter<OrderListEntity>
{
    /**
     * Package-visible so the pay click listener can start an activity from it. It also serves for
     * inflation and image loading.
     */
    Activity activity;

    /**
     * Orders collected across calls to notifyDataChanged. This is the only source for row count
     * and binding.
     */
    private ArrayList<OrderListEntity.OrdersEntity> orders = new ArrayList<>();
    /**
     * Last entity received; it is read only inside notifyDataChanged.
     */
    private OrderListEntity orderList;

    public OrderListAdapter(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.item_order_list, parent, false);

        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ViewHolder viewHolder = (ViewHolder) holder;
        OrderListEntity.OrdersEntity order = orders.get(position);

        // Hands the default drawable and DiskCacheStrategy.ALL to ImageLoader along with the image
        // URL.
        ImageLoader.load(activity, viewHolder.ivPic, order.getGoods_img(), R.drawable.order_list_default_img, DiskCacheStrategy.ALL);
        viewHolder.tvProductName.setText(order.getGoods_title());
        // Color, size and bps are joined with no separator.
        viewHolder.tvProductColorSize.setText(order.getGoods_color() + order.getGoods_size() + order.getGoods_bps());
        // Integer part and decimal part of a price are shown in separate text views
        String singlePrice = MoneyFormatter.format(order.getGoods_price(), 2, "0.00");
        // For a formatted price such as 12.50 the point is at index 2. The big view then shows ￥12
        // and the small view shows .50, with the point kept.
        int pointPosition = singlePrice.indexOf(".");
        String small = singlePrice.substring(pointPosition);
        viewHolder.tvProductPriceBig.setText("￥" + singlePrice.substring(0, pointPosition));
        viewHolder.tvProductPriceSmall.setText(small);
        viewHolder.tvProductNum.setText("x" + order.getGoods_number());
        viewHolder.tvProductNumDesc.setText("共" + order.getGoods_number() + "件商品");
        // The order total is split the same way.
        String price  = MoneyFormatter.format(order.getPrice(), 2, "0.00");
        pointPosition = price.indexOf(".");
        small = price.substring(pointPosition);
        viewHolder.tvProductTotalMoneyBig.setText("￥" + price.substring(0, pointPosition));
        viewHolder.tvProductTotalMoneySmall.setText(small);
        // A zero freight shows a fixed label. Any other value is formatted to two decimals inside
        // the label.
        if (order.getFreight() == 0)
        {
            viewHolder.tvProductPostageFee.setText("(免运费)");
        }
        else
        {
            viewHolder.tvProductPostageFee.setText("(含运费:￥" + MoneyFormatter.format(order.getFreight(), 2, "0.00") + ")");
        }
        viewHolder.tvOrderNum.setText("订单号:" + order.getOrder_no());
        // The creation time string is parsed and shown again at minute precision.
        viewHolder.tvOrderTime.setText(DateUtil.formatDate("yyyy-MM-dd HH:mm", DateUtil.parseDate(order.getCreated_at())));
        // Every branch sets the visibility of both views. Holders are recycled, so a button left
        // visible by an earlier order would otherwise stay visible.
        if (order.getStatus() == 1)
        {
            viewHolder.tvGotoPay.setVisibility(View.VISIBLE);
            viewHolder.tvHasPay.setVisibility(View.GONE);
            // A new listener on each bind replaces the one left from the holder's previous order.
            viewHolder.tvGotoPay.setOnClickListener(new OrderPayClickListener(this, order));
        }
        else if (order.getStatus() == 3)
        {
            viewHolder.tvGotoPay.setVisibility(View.GONE);
            viewHolder.tvHasPay.setVisibility(View.VISIBLE);
            viewHolder.tvHasPay.setText(order.getStatus_string());
        }
        else
        {
            viewHolder.tvGotoPay.setVisibility(View.GONE);
            viewHolder.tvHasPay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        return orders.size();
    }

    @Override
    public void notifyDataChanged(OrderListEntity items, boolean isRefresh)
    {
        // A refresh drops the earlier orders. Otherwise the new orders are appended after them.
        if (isRefresh)
        {
            orders.clear();
        }
        this.orderList = items;
        orders.addAll(orderList.getOrders());
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty()
    {
        // Follows the collected orders only, whatever entity was stored last.
        return orders.isEmpty();
    }

    /**
     * Holds one row's views and the adapter. The view fields are filled in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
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

        ViewHolder(OrderListAdapter adapter, View view)
        {
            super(view);

            this.adapter = adapter;
            // Fills every @Bind field from the inflated row, so a missing id throws here when the
            // holder is created.
            ButterKnife.bind(this, view);
        }
    }
}
