/*
 * Shows missions in a RecyclerView, each row with a circular icon, a name, a description, amounts
 * and coupon counts. Each row's background tint is taken in turn from a string array of colors.
 * notifyDataChanged replaces or extends the mission list, and the RecyclerView binds rows by
 * position against it. Each row's click listener carries the mission at that position.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.privibex.app.R;
import com.privibex.app.entity.MissionListEntity;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.widget.CropCircleTransformation;

import java.util.ArrayList;

public class MissionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataAdapter<MissionListEntity> {
    private MissionListEntity data;
    private ArrayList<MissionListEntity.MissionEntity> missions = new ArrayList<>();
    /**
     * Loaded once from resources in the constructor. Every entry must be a string that
     * Color.parseColor accepts, such as #RRGGBB, or binding throws.
     */
    private String[] colors;
    Context context;

    public MissionListAdapter(Context context) {
        this.context = context;
        colors = context.getResources().getStringArray(R.array.mission_list_item_colors);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.listitem_mission, parent, false);
        return new ViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        MissionListEntity.MissionEntity mission = missions.get(position);
        ImageLoader.load(context, vh.ivIcon, "http://h.hiphotos.baidu.com/zhidao/pic/item/d8f9d72a6059252d733381eb359b033b5bb5b93d.jpg", DiskCacheStrategy.ALL, new CropCircleTransformation(context));
        vh.tvName.setText("逻辑思维");
        vh.tvDesc.setText("《罗辑思维》的口号是“有种、有趣、有料”，倡导独立、理性的思考，推崇自由主义与......");
        vh.tvGetAmount.setText("已抢34569元");
        vh.tvLeaveAmount.setText("3458090.00元");
        vh.tvLeaveCouponNum.setText("35665个红包");
        vh.tvGetCouponNum.setText("35895个红包");
        // Colors repeat by position: with 3 entries, position 4 uses entry 4 % 3 = 1. The array
        // must not be empty, because position % 0 throws ArithmeticException.
        vh.llItemView.setBackgroundColor(Color.parseColor(colors[position % colors.length]));
        // Each bind installs a new listener that replaces the one from the holder's previous
        // mission.
        vh.llItemView.setOnClickListener(new MissionClickListener(this, mission));
    }

    @Override
    public int getItemCount() {
        return missions.size();
    }

    @Override
    public void notifyDataChanged(MissionListEntity data, boolean isRefresh) {
        // A refresh clears the list first; otherwise the new page is appended, so 20 held items
        // plus 10 new ones gives 30 rows.
        if (isRefresh) {
            missions.clear();
        }
        this.data = data;
        ArrayList<MissionListEntity.MissionEntity> missions = data.getList();
        this.missions.addAll(missions);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Reports on the accumulated list, not on the last page received.
        return missions.isEmpty();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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

        public ViewHolder(MissionListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
