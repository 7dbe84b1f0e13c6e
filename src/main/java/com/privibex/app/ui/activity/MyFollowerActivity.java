/*
 * Shows the user's followers in a pull-to-refresh list. onCreate builds a material-style refresh
 * header and adds a summary header view above the list. It then hands the refresh layout to a
 * PtrRecyclerHelper list controller, which takes its pages from MyFollowerListPager and its empty
 * and error views from StateViewFactory, and renders rows through MyFollowerListAdapter. The
 * adapter reports a total count back so the summary header can show it. onDestroy releases the
 * controller.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.MyFollowerListEntity;
import com.privibex.app.ui.adapter.MyFollowerListAdapter;
import com.privibex.app.ui.adapter.OnTotalCountListener;
import com.privibex.app.ui.adapter.paging.MyFollowerListPager;
import com.privibex.app.widget.StateViewFactory;

public class MyFollowerActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private ListController<MyFollowerListEntity> listPresenter;

    private View headerView;

    TextView countTextView;
    TextView tipTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follower);

        titleBar.setTitle("我的徒弟");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        MaterialHeader header = new MaterialHeader(getApplicationContext());
        PtrFrameLayout.LayoutParams params = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(params);
        header.setPadding(0, DeviceUtils.dp2px(getApplicationContext(), 15), 0, DeviceUtils.dp2px(getApplicationContext(), 10));
        //给header设置padding 以控制header的大小
        header.setPtrFrameLayout(mPtrFrameLayout);
        // The refresh indicator stays at least 800 ms and takes 800 ms to close, so a quick load
        // still shows a visible refresh.
        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        // Registering the header as a UI handler lets it receive the layout's pull and refresh
        // events.
        mPtrFrameLayout.addPtrUIHandler(header);
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_header, null);

        countTextView = (TextView) headerView.findViewById(R.id.tv_today_number);
        tipTextView = (TextView) headerView.findViewById(R.id.tv_tip);
        listView.addHeaderView(headerView);
        listPresenter = new PtrRecyclerHelper<>(mPtrFrameLayout);
        listPresenter.setLoadViewFactory(new StateViewFactory("您还没有徒弟", "获取徒弟信息失败"));
        listPresenter.setDataSource(new MyFollowerListPager(this)); //加载数据

        MyFollowerListAdapter myFriendListAdapter = new MyFollowerListAdapter(this);
        myFriendListAdapter.setListener(new OnTotalCountListener() {
            @Override
            public void onTotalCount(int count) {
                // A count of zero leaves the header texts as the layout defines them, so an empty
                // list never shows 0. For a count of 3, the number text reads "3" and the tip puts
                // 3 on its second line.
                if (count != 0) {
                    countTextView.setText("" + count);
                    tipTextView.setText("您现在已收下\n" +
                            count +
                            "名徒弟");
                }

            }
        });
        listPresenter.setAdapter(myFriendListAdapter);

        // refresh starts the first page load once the data source and adapter are both set.
        listPresenter.refresh();

    }


    public static void start(Context context) {
        context.startActivity(new Intent(context, MyFollowerActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy lets the controller release its work when the activity ends. The check covers a
        // destroy that comes before onCreate reached the assignment.
        if (listPresenter != null) {
            listPresenter.destroy();
        }
    }
}
