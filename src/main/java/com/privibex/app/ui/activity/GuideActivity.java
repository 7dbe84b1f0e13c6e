/*
 * Full-screen intro pager that shows four guide images in a banner. Its jump action opens the home
 * screen if the user was logged in when the activity was created, and the login screen otherwise.
 * start opens it, finishes the caller and plays a fade.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.christain.appbase.widget.banner.anim.select.IndicatorSelectAnimator;
import com.christain.appbase.widget.banner.transform.BannerTransformer;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.widget.GuideBanner;
import com.privibex.app.widget.Refreshable;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.guide_banner)
    GuideBanner guideBanner;

    private ArrayList<Integer> guideImages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added; after setContentView, Android
        // throws instead.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        // Login state is read once here, so a login change while the guide is open does not change
        // where the jump goes.
        goToHome = UserPreferences.getInstance().isLogin();
        initImages();
        initBanner(guideImages);
    }


    boolean goToHome;

    private void initImages() {
        // Pages show in list order, so guide_three is the second page and guide_two the third.
        guideImages = new ArrayList<>();
        guideImages.add(R.mipmap.guide_one);
        guideImages.add(R.mipmap.guide_three);
        guideImages.add(R.mipmap.guide_two);
        guideImages.add(R.mipmap.guide_four);
    }

    private void initBanner(ArrayList<Integer> imgUrls) {
        guideBanner.setIndicatorWidth(6f).setIndicatorHeight(6f)
                .setIndicatorGap(12f)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(IndicatorSelectAnimator.class)
                .setBarPadding(0f, 10f, 0f, 10f)
                .setTransformerClass(BannerTransformer.class)
                .setSource(imgUrls)
                .startScroll();

        // The cast assumes the banner's pager is a ScrollViewPager; any other pager type throws
        // ClassCastException here.
        ScrollViewPager viewPager = (ScrollViewPager) guideBanner.getViewPager();
        viewPager.setCanScroll(true);

        // The handler only starts the next screen; nothing here finishes GuideActivity.
        guideBanner.setOnJumpClickL(new Refreshable() {
            @Override
            public void refresh() {
                if(goToHome){

                    HomeActivity.start(GuideActivity.this);
                }else {
                    LoginActivity.start(GuideActivity.this);
                }
            }
        });
    }

    public static void start(Activity context) {
        context.startActivity(new Intent(context, GuideActivity.class));
        // The caller is finished so Back does not return to it. The fade applies because it is set
        // right after startActivity and finish.
        context.finish();
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


}
