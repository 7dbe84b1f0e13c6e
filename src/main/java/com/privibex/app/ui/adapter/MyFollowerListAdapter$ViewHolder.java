package com.privibex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privibex.app.R;

/**
 * This holder extends RecyclerView.ViewHolder but is kept as a ListView row tag. The adapter reads
 * only its bound fields.
 */
class MyFollowerListAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_userIcon)
    ImageView ivUserIcon;
    @Bind(R.id.tv_nickName)
    TextView tvNickName;
    @Bind(R.id.tv_userMobile)
    TextView tvUserMobile;
    final MyFollowerListAdapter adapter;

    public MyFollowerListAdapter$ViewHolder(MyFollowerListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
