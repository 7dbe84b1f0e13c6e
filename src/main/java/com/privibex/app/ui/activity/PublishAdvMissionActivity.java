/*
 * Shows an information screen for red-envelope advertising tasks: a title bar with a back action,
 * a banner scaled to the screen width, and two buttons that each open a web page. The fields used
 * in onCreate are the ones the view binder fills, and they are read right after setContentView.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;

public class PublishAdvMissionActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.iv_banner)
    ImageView ivBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_adv_mission);
        titleBar.setTitle("红包广告任务");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleBar.setDividerColor(ContextCompat.getColor(this,R.color.divider_e6e6e6));
        // 横幅按屏幕宽度以750:184的比例显示
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivBanner.getLayoutParams();
        lp.width = DeviceUtils.getScreenWidth(this);
        // With a 1080-pixel screen width the height is 1080 * 184 / 750 = 264 after integer
        // division (264.96 truncated). The cast above requires the banner's parent to be a
        // LinearLayout.
        lp.height = lp.width * 184 / 750;
        ivBanner.setLayoutParams(lp);
    }

    @OnClick({R.id.btn_din_shibushenme, R.id.btn_din_zenmeyisuan})
    void OnClick(View v) {
        // Returns early when ClickUtil reports a fast repeat click for this view id, so a double
        // tap opens only one page.
        if (ClickUtil.isFastClick(v.getId()))
            return;

        switch (v.getId()) {
            case R.id.btn_din_shibushenme:
                // Both buttons open CommonWebActivity with an empty title and a URL built from a
                // relative path; only the path differs between the two cases.
                CommonWebActivity.startCommonWebActivity(this, "", ApiUrl.buildUrl("wap/adwhat"));
                break;
            case R.id.btn_din_zenmeyisuan:
                CommonWebActivity.startCommonWebActivity(this, "", ApiUrl.buildUrl("wap/adhow"));
                break;
        }
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, PublishAdvMissionActivity.class));
    }
}
