/*
 * Backs a ListView of coupon income records, each row showing one coupon's amount.
 * notifyDataChanged fills or extends the coupon list, and the widget then asks getCount and
 * getView per position. When the list is empty, getCount still reports one row and records this in
 * the empty flag. getView reads that flag to hide the row's content, so getView depends on
 * getCount having run since the last data change.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.privibex.app.R;
import com.privibex.app.entity.CouponIncomeListEntity;

import java.util.ArrayList;
import java.util.List;

public class CouponIncomeListAdapter extends BaseAdapter implements DataAdapter<CouponIncomeListEntity> {
    private List<CouponIncomeListEntity.CouponEntity> coupons = new ArrayList<>();
    private CouponIncomeListEntity data;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only getCount writes this and only getView reads it, so it reflects the list size at the
     * most recent getCount call.
     */
    private boolean empty;

    public CouponIncomeListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // without coupons a single hidden row is still reported
        int count;
        if (coupons.size() == 0) {
            empty = true;
            // Returning 1 instead of 0 keeps one row in the list, which getView then hides.
            count = 1;
        } else {
            empty = false;
            count = coupons.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getCoupon(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are inflated once and then reused. The holder is kept in the view tag so recycled
        // rows skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_coupon_income_record, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // In the empty case the position is 0 with no coupon behind it, so the list is not
        // indexed. The other branch resets visibility to VISIBLE because a recycled row may have
        // been hidden earlier.
        if (empty) {
            viewHolder.llItemView.setVisibility(View.GONE);
        } else {
            CouponIncomeListEntity.CouponEntity entity = coupons.get(position);
            viewHolder.tvCouponAmount.setText(entity.getAmount());
            viewHolder.llItemView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public CouponIncomeListEntity.CouponEntity getCoupon(int position) {
        return coupons.get(position);
    }

    @Override
    public void notifyDataChanged(CouponIncomeListEntity data, boolean isRefresh) {
        if (isRefresh) {
            coupons.clear();
        }
        this.data = data;
        List<CouponIncomeListEntity.CouponEntity> coupons = data.getRed_packages();
        this.coupons.addAll(coupons);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        @Bind(R.id.ll_itemView)
        LinearLayout llItemView;
        @Bind(R.id.tv_couponAmount)
        TextView tvCouponAmount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
