/*
 * Shows the user's phone number and level name from UserPreferences, and opens a web page when the
 * level row is tapped. start launches the screen from any Context. onCreate sets the layout, then
 * wires the title bar's back button and the row's click.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.roundview.RoundLinearLayout;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;

public class VIPInfoActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, VIPInfoActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.tv_user_level)
    TextView tvUserLevel;
    @Bind(R.id.ll_up_level)
    RoundLinearLayout llUpLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info_layout);
        // The @Bind fields are used straight after setContentView, so they must already be bound
        // at this point or these calls throw NullPointerException.
        titleBar.setTitle("");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both values are read once, at creation, so later changes to the preferences do not show
        // until the screen is created again.
        tvPhoneNum.setText(UserPreferences.getInstance().getMobile());
        tvUserLevel.setText(UserPreferences.getInstance().getLevelName());
        llUpLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL comes from ApiUrl.buildUrl and opens in CommonWebActivity on top of
                // this screen.
                CommonWebActivity.startCommonWebActivity(VIPInfoActivity.this, "", ApiUrl.buildUrl(""));
            }
        });
    }

}
