/*
 * Backs a ListView of followers, each row with a circular avatar, a nickname and a mobile number.
 * notifyDataChanged replaces or extends the follower list, then passes the total reported by the
 * entity to an optional OnTotalCountListener before the list redraws. getView recycles rows
 * through a holder kept in the view tag and reads followers by position.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.privibex.app.R;
import com.privibex.app.entity.MyFollowerListEntity;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.widget.CropCircleTransformation;

import java.util.ArrayList;

public class MyFollowerListAdapter extends BaseAdapter implements DataAdapter<MyFollowerListEntity> {
    private MyFollowerListEntity data;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MyFollowerListEntity.FollowerEntity> followers = new ArrayList<>();
    /**
     * Optional and set through setListener. While it is null, notifyDataChanged simply skips the
     * total callback.
     */
    private OnTotalCountListener listener;

    public MyFollowerListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return followers.size();
    }

    @Override
    public Object getItem(int position) {
        return getFollower(position);
    }

    public MyFollowerListEntity.FollowerEntity getFollower(int position) {
        return followers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its views looked up; a recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_my_follwer, parent, false);
            viewHolder = new ViewHolder(this, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyFollowerListEntity.FollowerEntity follower = getFollower(position);
        ImageLoader.load(context, viewHolder.ivUserIcon, follower.getAvatar(), R.drawable.user_default_icon, DiskCacheStrategy.ALL, new CropCircleTransformation(context));
        // Both text fields are rewritten on every call, so a recycled row never keeps the previous
        // follower's nickname or mobile number.
        viewHolder.tvNickName.setText(follower.getNick_name());
        viewHolder.tvUserMobile.setText(follower.getMobile());

        return convertView;
    }

    @Override
    public void notifyDataChanged(MyFollowerListEntity data, boolean isRefresh) {
        // With isRefresh false the page is appended: 20 held items plus 20 new ones gives getCount
        // 40.
        if (isRefresh) {
            followers.clear();
        }
        this.data = data;
        ArrayList<MyFollowerListEntity.FollowerEntity> followers = data.getFollowers();
        this.followers.addAll(followers);
        // The total comes from the received entity, not from followers.size(), so after two 20-row
        // pages it can still report a larger number such as 57. The listener hears it before
        // notifyDataSetChanged redraws the list.
        if (listener != null) {
            listener.onTotalCount(data.getTotal());
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return followers.isEmpty();
    }

    public void setListener(OnTotalCountListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_userIcon)
        ImageView ivUserIcon;
        @Bind(R.id.tv_nickName)
        TextView tvNickName;
        @Bind(R.id.tv_userMobile)
        TextView tvUserMobile;
        final MyFollowerListAdapter adapter;

        public ViewHolder(MyFollowerListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
