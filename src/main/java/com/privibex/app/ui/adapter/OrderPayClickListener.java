/*
 * Starts the payment screen from an unpaid order row. It rebuilds a product detail entity from the
 * order's goods fields, then passes it together with the order number, quantity, total price,
 * address city and creation time.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import com.privibex.app.entity.OrderListEntity;
import com.privibex.app.entity.WIFIDetailInfoEntity;
import com.privibex.app.ui.activity.OrderPayActivity;

class OrderPayClickListener implements View.OnClickListener
{
    final OrderListAdapter adapter;

    private OrderListEntity.OrdersEntity order;

    OrderPayClickListener(OrderListAdapter adapter, OrderListEntity.OrdersEntity ordersEntity)
    {
        this.adapter = adapter;
        this.order = ordersEntity;
    }

    @Override
    public void onClick(View v)
    {
        // A new entity is built on each click from the order captured at bind time.
        WIFIDetailInfoEntity entity = new WIFIDetailInfoEntity();
        WIFIDetailInfoEntity.DataEntity dataEntity = new WIFIDetailInfoEntity.DataEntity();

        dataEntity.setId(order.getGoods_id());
        // Category joins color, size and bps just as the list row shows them.
        dataEntity.setCategory(order.getGoods_color() + order.getGoods_size() + order.getGoods_bps());
        dataEntity.setFreight(order.getFreight());
        dataEntity.setName(order.getGoods_title());
        dataEntity.setThumbnail_url(order.getGoods_img());
        // The unit price is the goods price; the order total goes to the activity as a separate
        // argument.
        dataEntity.setUnit_price(order.getGoods_price());
        entity.setData(dataEntity);

        OrderPayActivity.launch(adapter.activity, entity, order.getOrder_no(), order.getGoods_number(), order.getPrice(), order.getAddress().getCity(), order.getCreated_at());
    }
}
