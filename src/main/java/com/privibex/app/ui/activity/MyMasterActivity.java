/*
 * Shows the current user's inviter, read from UserPreferences, or a tip when there is none. start
 * launches the screen from any Context. onCreate sets the layout and then fills it through
 * refreshMasterInfo, which reads only locally stored values and makes no request of its own.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.widget.CropCircleTransformation;

public class MyMasterActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.iv_master_user_icon)
    ImageView ivMasterUserIcon;
    @Bind(R.id.tv_master_nick_name)
    TextView tvMasterNickName;
    @Bind(R.id.tv_master_mobile)
    TextView tvMasterMobile;
    @Bind(R.id.ll_has_master)
    LinearLayout llHasMaster;
    @Bind(R.id.tv_no_master_tip)
    TextView tvNoMasterTip;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMasterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_master);
        // Runs after setContentView because it dereferences the bound views at once.
        refreshMasterInfo();
    }

    private void refreshMasterInfo() {
        titleBar.setTitle("我的师傅");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The stored inviter mobile decides the branch. If StringUtil.isEmpty reports it empty,
        // only the no-inviter tip is shown and the avatar, nickname and mobile views are left
        // untouched.
        if (StringUtil.isEmpty(UserPreferences.getInstance().getInviterMobile())) {
            llHasMaster.setVisibility(View.GONE);
            tvNoMasterTip.setVisibility(View.VISIBLE);
        } else {
            // The avatar is drawn cropped to a circle, with the default user icon drawable passed
            // as the loader's default image.
            ImageLoader.load(context, ivMasterUserIcon, UserPreferences.getInstance().getInviterAvatar(),
                    R.drawable.img_user_default_icon, DiskCacheStrategy.ALL, new CropCircleTransformation(context));
            tvMasterNickName.setText(UserPreferences.getInstance().getInviterNickName());
            tvMasterMobile.setText(UserPreferences.getInstance().getInviterMobile());
            // Each branch sets both visibilities, so exactly one of the inviter panel and the tip
            // is visible.
            llHasMaster.setVisibility(View.VISIBLE);
            tvNoMasterTip.setVisibility(View.GONE);
        }

    }
}
