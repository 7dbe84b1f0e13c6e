/*
 * Shows advertisements in a RecyclerView, each row with a cover image, a title, the largest coupon
 * amount, a grab status and the remaining coupon count. Data arrives through notifyDataChanged,
 * which either replaces the in-memory list or adds to it. The RecyclerView then calls
 * onCreateViewHolder and onBindViewHolder by position against that list. Holders size their row to
 * the screen width when they are created, so binding only fills in content and the click listener.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.privibex.app.R;
import com.privibex.app.entity.AdvListEntity;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;

import java.util.ArrayList;

public class AdvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataAdapter<AdvListEntity> {
    private AdvListEntity advList;
    /**
     * Accumulates items across calls to notifyDataChanged, and onBindViewHolder indexes straight
     * into it by position.
     */
    private ArrayList<AdvListEntity.AdvEntity> advertisements = new ArrayList<>();
    Context context;

    public AdvListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_adv, parent, false);
        return new ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        AdvListEntity.AdvEntity adv = advertisements.get(position);
        ImageLoader.load(context, vh.ivPic, adv.getCover_url(), R.drawable.default_img_wide, DiskCacheStrategy.ALL);
        vh.tvTitle.setText(adv.getTitle());
        vh.tvCouponAmount.setText("最大红包￥" + MoneyFormatter.format(adv.getDistribute_fee_limit()) + "元");
        // Both branches set the text because holders are recycled. Without the else branch, the
        // status of whichever advertisement last used this holder would stay on screen.
        if (adv.isIs_grab()) {
            vh.tvStatus.setText("可抢");
        } else {
            vh.tvStatus.setText("");
        }
        // A count of 0 or less shows the sold-out text instead of a number. For example, 3 gives
        // the count message with 3, and 0 gives the sold-out message.
        if (adv.getRest_of_total() > 0) {
            vh.tvCouponNum.setText("还有" + adv.getRest_of_total() + "个红包");
        } else {
            vh.tvCouponNum.setText("红包已被抢完了");
        }

        // Each bind installs a new listener that carries this position's advertisement, replacing
        // the one left by the holder's previous item.
        vh.flItemView.setOnClickListener(new AdvClickListener(this, adv));
    }

    @Override
    public int getItemCount() {
        return advertisements.size();
    }

    @Override
    public void notifyDataChanged(AdvListEntity advList, boolean isRefresh) {
        // A refresh replaces the list; otherwise the page is appended. For example, 10 held items
        // plus a 5-item page with isRefresh false gives getItemCount 15.
        if (isRefresh) {
            advertisements.clear();
        }
        this.advList = advList;
        ArrayList<AdvListEntity.AdvEntity> advertisements = advList.getAdvertisements();
        this.advertisements.addAll(advertisements);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return advertisements.isEmpty();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(AdvListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
            // the item spans the screen width, its height keeps a ratio of 0.48
            ViewGroup.LayoutParams layoutParams = flItemView.getLayoutParams();
            layoutParams.width = DeviceUtils.getScreenWidth(adapter.context);
            // The cast truncates, so a 1080-pixel-wide screen gives 1080 × 0.48 = 518.4, and the
            // height becomes 518.
            layoutParams.height = (int) (layoutParams.width * 0.48);
            flItemView.setLayoutParams(layoutParams);
        }
    }
}
