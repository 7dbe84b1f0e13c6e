/*
 * Fills and clears the view fields of an order list row holder by resource id. ButterKnife.bind in
 * the holder's constructor reaches this class by its name. bind looks up each of the fourteen
 * views in the source as required and casts it to its field's type. A missing view makes the
 * lookup throw, with the quoted field name in the message. unbind sets the same fields back to
 * null so the holder drops its row views. The ids here must match the @Bind annotations on
 * OrderListAdapter.ViewHolder, so change both together.
 */
package com.privibex.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.privibex.app.R;

public class OrderListAdapter$ViewHolder$$ViewBinder<T extends OrderListAdapter.ViewHolder> implements ViewBinder<T>
{
    /**
     * The cast is unchecked, so a view whose type does not match the field fails only when bind
     * runs.
     */
    @Override
    public void bind(Finder finder, T target, Object source)
    {
        target.ivPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_order_product_pic, "field 'ivPic'"), R.id.iv_order_product_pic, "field 'ivPic'");
        target.tvProductName = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_product_name, "field 'tvProductName'"), R.id.tv_order_product_name, "field 'tvProductName'");
        target.tvProductColorSize = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_color_size, "field 'tvProductColorSize'"), R.id.tv_order_color_size, "field 'tvProductColorSize'");
        target.tvProductPriceBig = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_product_price_big, "field 'tvProductPriceBig'"), R.id.tv_order_product_price_big, "field 'tvProductPriceBig'");
        target.tvProductPriceSmall = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_product_price_small, "field 'tvProductPriceSmall'"), R.id.tv_order_product_price_small, "field 'tvProductPriceSmall'");
        target.tvProductNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_num, "field 'tvProductNum'"), R.id.tv_order_num, "field 'tvProductNum'");
        target.tvProductNumDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_total_goods_num, "field 'tvProductNumDesc'"), R.id.tv_order_total_goods_num, "field 'tvProductNumDesc'");
        target.tvProductTotalMoneyBig = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_total_money_big, "field 'tvProductTotalMoneyBig'"), R.id.tv_order_total_money_big, "field 'tvProductTotalMoneyBig'");
        target.tvProductTotalMoneySmall = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_total_money_small, "field 'tvProductTotalMoneySmall'"), R.id.tv_order_total_money_small, "field 'tvProductTotalMoneySmall'");
        target.tvProductPostageFee = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_postage_fee, "field 'tvProductPostageFee'"), R.id.tv_order_postage_fee, "field 'tvProductPostageFee'");
        target.tvOrderNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_list_num, "field 'tvOrderNum'"), R.id.tv_order_list_num, "field 'tvOrderNum'");
        target.tvOrderTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_list_time, "field 'tvOrderTime'"), R.id.tv_order_list_time, "field 'tvOrderTime'");
        // The field is a RoundTextView, so the layout view with this id must be one as well.
        target.tvGotoPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_list_goto_pay, "field 'tvGotoPay'"), R.id.tv_order_list_goto_pay, "field 'tvGotoPay'");
        target.tvHasPay = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_list_has_pay, "field 'tvHasPay'"), R.id.tv_order_list_has_pay, "field 'tvHasPay'");
    }

    /**
     * Nulls every field set in bind. A field added to bind needs its own line here too.
     */
    @Override
    public void unbind(T target)
    {
        target.ivPic = null;
        target.tvProductName = null;
        target.tvProductColorSize = null;
        target.tvProductPriceBig = null;
        target.tvProductPriceSmall = null;
        target.tvProductNum = null;
        target.tvProductNumDesc = null;
        target.tvProductTotalMoneyBig = null;
        target.tvProductTotalMoneySmall = null;
        target.tvProductPostageFee = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.tvGotoPay = null;
        target.tvHasPay = null;
    }
}
