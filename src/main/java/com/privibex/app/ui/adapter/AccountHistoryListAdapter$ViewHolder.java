package com.privibex.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privibex.app.R;

class AccountHistoryListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    final AccountHistoryListAdapter adapter;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_balance)
    TextView tvBalance;


    public AccountHistoryListAdapter$ViewHolder(AccountHistoryListAdapter adapter1, View view) {
        super(view);
        this.adapter = adapter1;
        ButterKnife.bind(this, view);
    }
}
