/*
 * A title bar that, on API 19 or newer, reserves the status bar's height at its top and paints
 * that strip itself. The constructor reads the height, the strip colour and a shadow drawable.
 * getPaddingTop and getSuggestedMinimumHeight add the height, so content and
 * ExtendRelativeLayout's centering shift sit below the strip. onDraw fills the strip with the
 * shadow or the solid colour when shouldDrawShadow allows. setTitleBarFitsSystemWindows can pull
 * the bar up under the status bar with a negative top margin.
 */
package com.privibex.app.widget.scrolltitlefade;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.christain.appbase.util.ScreenUtil;
import com.privibex.app.R;

public class ImmersiveTitleBar extends ExtendRelativeLayout {

    /**
     * Values for setShadowMode; any other value passed there falls back to MODE_DEFAULT.
     */
    public static int MODE_DEFAULT = 0x1;
    public static int MODE_SHADOW = 0x2;
    private Context context;
    private boolean immersiveEnabled;
    /**
     * Set only when immersiveEnabled; otherwise it stays 0, so the margin set in
     * setTitleBarFitsSystemWindows is 0 as well.
     */
    private int statusBarHeight;
    /**
     * Created only when immersiveEnabled; onDraw reaches it only through shouldDrawShadow, which
     * also requires that flag.
     */
    private Paint paint;
    private boolean fitsSystemWindows = false;

    private int shadowMode = MODE_SHADOW;

    private Drawable shadowDrawable = null;

    public ImmersiveTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImmersiveTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // A layout skips onDraw unless told otherwise, and onDraw draws the status strip.
        setWillNotDraw(false);
        immersiveEnabled = isImmersiveSupported();
        if (immersiveEnabled){
            paint = new Paint();
            statusBarHeight = ScreenUtil.getStatusBarHeight(context);
            paint.setColor(getResources().getColor(R.color.status_time_bar_statue_back));
            setShadowDrawable(R.drawable.shadow_bg);
        }
    }

    public void setShadowDrawable(int resId){
        shadowDrawable = getContext().getResources().getDrawable(resId);
        if(shadowDrawable!=null){
            // The bounds start at the view's top-left and span the full screen width and the
            // drawable's own height.
            shadowDrawable.setBounds(0, 0, ScreenUtil.getScreenWidth(context), shadowDrawable.getIntrinsicHeight());
        }
    }

    /**
     * 设置阴影覆盖状态栏模式
     */
    public void setShadowMode(int mode){
        if (mode == MODE_SHADOW){
            this.shadowMode = MODE_SHADOW;
        } else {
            this.shadowMode = MODE_DEFAULT;
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        // draw the shadow status view.
        if (shouldDrawShadow()){
            if (shadowMode == MODE_SHADOW && shadowDrawable!=null){
                shadowDrawable.draw(canvas);
            } else {
                // The solid strip spans the screen width and statusBarHeight from the top, over
                // the space getPaddingTop reserves.
                canvas.drawRect(0, 0, ScreenUtil.getScreenWidth(context), statusBarHeight, paint);
            }
        }
    }

    private boolean shouldDrawShadow() {
        // On API 19 the strip is always drawn. On later versions it is drawn only on MIUI 6 or
        // newer or when Build has hasSmartBar.
        return immersiveEnabled
                && (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT || DeviceUtils.getMiuiVersion() >= 6 || DeviceUtils.hasSmartBar());
    }

    /*
     * 自己处理systemwindow：topMargin 设为负的状态栏高度
     */
    public void setTitleBarFitsSystemWindows(boolean fitsSystemWindows) {
        if (this.fitsSystemWindows != fitsSystemWindows) {
            this.fitsSystemWindows = fitsSystemWindows;

            if (this.fitsSystemWindows) {
                // The parent must supply MarginLayoutParams or this cast fails. Switching back to
                // false only updates the flag, and the margin set here stays.
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
                layoutParams.topMargin = -statusBarHeight;
                setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public int getPaddingTop() {
        // This also feeds ExtendRelativeLayout's centering shift: with padding 8 top and bottom
        // and a 24 px status bar, centred children move down (32 - 8) / 2 = 12.
        return immersiveEnabled ? super.getPaddingTop() + statusBarHeight : super.getPaddingTop();
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        if (!immersiveEnabled) return super.getSuggestedMinimumHeight();
        // Either branch raises the minimum by statusBarHeight, e.g. 48 + 24 = 72.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            return statusBarHeight + super.getSuggestedMinimumHeight();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return statusBarHeight + super.getSuggestedMinimumHeight();
        } else {
            return super.getSuggestedMinimumHeight();
        }
    }

    public static boolean isImmersiveSupported(){
        // Evaluated once in the constructor to decide all immersive handling for the view.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
