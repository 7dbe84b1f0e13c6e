/*
 * Shows the user's orders in a RecyclerView wrapped in a pull-to-refresh frame. onCreate builds a
 * Material header and hands the frame to a PtrRecyclerHelper, which pulls pages from
 * OrderListPager into OrderListAdapter, then starts the first refresh. The activity also listens
 * on the shared event bus: an OrderListRefreshEvent scrolls to the top and refreshes again shortly
 * after. onDestroy unregisters the listener and destroys the controller.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.HandlerUtil;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.OrderListEntity;
import com.privibex.app.event.OrderListRefreshEvent;
import com.privibex.app.ui.adapter.OrderListAdapter;
import com.privibex.app.ui.adapter.paging.OrderListPager;
import com.privibex.app.widget.StateViewFactory;

import de.greenrobot.event.Subscribe;

public class MyOrderListActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderListActivity.class));
    }

    /**
     * Stays null until onCreate assigns it, which is why onDestroy checks it before destroying.
     */
    ListController<OrderListEntity> listController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_list);

        // Guarded so a second register call is never made for an already registered subscriber.
        if (!EventBusHolder.getBus().isRegistered(this))
            EventBusHolder.getBus().register(this);

        titleBar.setTitle("我的订单");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // This is a static call on ListController, so the state view factory is set on the class
        // rather than on this list, and it is set before the controller below is built.
        ListController.setStateViewFactory(new StateViewFactory());

        MaterialHeader header = new MaterialHeader(getApplicationContext());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pads the header 15dp above and 10dp below, converted to pixels for this device.
        header.setPadding(0, DeviceUtils.dp2px(getApplicationContext(), 15f), 0, DeviceUtils.dp2px(getApplicationContext(), 10f));
        header.setPtrFrameLayout(mPtrFrameLayout);

        // The refresh indicator stays up for at least 800 ms and takes 800 ms to close.
        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        // setHeaderView only places the view. Registering the header as a UI handler is what lets
        // it follow pull and refresh states.
        mPtrFrameLayout.addPtrUIHandler(header);

        listView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The data source and adapter must be in place before refresh, which is the call that
        // loads the first page.
        listController = new PtrRecyclerHelper<>(mPtrFrameLayout);
        listController.setDataSource(new OrderListPager(this));
        listController.setAdapter(new OrderListAdapter(this));
        listController.refresh();
    }

    @Subscribe
    public void onEvent(OrderListRefreshEvent event){
        // Jumps to the top first, then refreshes 300 ms later through the shared handler.
        listView.scrollToPosition(0);
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                listController.refresh();
            }
        },300L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the guarded register in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        if (EventBusHolder.getBus().isRegistered(this))
            EventBusHolder.getBus().unregister(this);
        if (listController != null) {
            listController.destroy();
        }
    }

}
