/*
 * Shows one paged list of account history whose kind is chosen by an integer passed through start.
 * onCreate reads that integer and uses it to set the title and column label. It then passes the
 * same value to both the pager data source and the list adapter before loading the first page
 * through the list controller, which is destroyed in onDestroy.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.christain.appbase.util.TipHelper;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.AccountHistoryListEntity;
import com.privibex.app.ui.adapter.AccountHistoryListAdapter;
import com.privibex.app.ui.adapter.paging.AccountHistoryPager;
import com.privibex.app.widget.StateViewFactory;

/**
 * 描述：资产明细
 */
public class AccountHistoryListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private ListController<AccountHistoryListEntity> listPresenter;
    @Bind(R.id.tv_account_history_detail_tab)
    TextView tvBalanceTab;

    /**
     * Expected to be 1025, 1026 or 1027; any other value still loads the list but leaves the title
     * unset.
     */
    private int detailType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_account_history_list);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("intent_account_detail_type")) {
            // hasExtra has already confirmed the key, so 1025 is used only if the stored value is
            // not an int.
            detailType = intent.getExtras().getInt("intent_account_detail_type", 1025);
            initTitleAndTabs();
            initListView();
        } else {
            // Without the extra the screen shows a tip and closes, and the list controller is
            // never created.
            new TipHelper(this).setMessage("页面打开错误").show();
            finish();
        }
    }

    private void initTitleAndTabs() {
        switch (detailType) {
            case 1025:
                titleBar.setTitle("收益明细");
                tvBalanceTab.setText("金额");
                break;
            case 1026:
                titleBar.setTitle("充值明细");
                tvBalanceTab.setText("金额");
                break;
            case 1027:
                // Only the withdrawal list labels its column as status; the earnings and recharge
                // lists label it as amount.
                titleBar.setTitle("提现明细");
                tvBalanceTab.setText("状态");
                break;
        }
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initListView() {
        // The state-view factory is set through a static call on ListController, not on this
        // screen's controller.
        ListController.setStateViewFactory( new StateViewFactory());
        final MaterialHeader header = new MaterialHeader(getApplicationContext());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 15 dp of space above the header and 10 dp below, converted to pixels.
        header.setPadding(0, DeviceUtils.dp2px(getApplicationContext(), 15), 0, DeviceUtils.dp2px(getApplicationContext(), 10));
        header.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        // The header is added both as the header view and as a UI handler, so it follows the
        // frame's pull and refresh states.
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        // Pull-to-refresh is off, so data arrives only through refresh().
        mPtrFrameLayout.setEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        listPresenter = new PtrRecyclerHelper<AccountHistoryListEntity>(mPtrFrameLayout);
        // The data source and the adapter both get detailType, so the rows and the columns they
        // fill match the chosen kind.
        listPresenter.setDataSource(new AccountHistoryPager(this, detailType));
        listPresenter.setAdapter(new AccountHistoryListAdapter(this, detailType));
        // Starts the first load at once.
        listPresenter.refresh();
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AccountHistoryListActivity.class);
        // type becomes the intent_account_detail_type extra that onCreate requires.
        intent.putExtra("intent_account_detail_type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate finished early without building the
        // controller.
        if (listPresenter != null) {
            listPresenter.destroy();
        }
    }
}
