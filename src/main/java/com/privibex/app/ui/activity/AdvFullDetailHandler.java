/*
 * Moves the coupon image when a message whose what is 1 arrives, placing it at the left and top
 * offsets carried in the message bundle. Other messages get only the base handler's handling. The
 * image is looked up in the host activity on every message.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.christain.appbase.util.DeviceUtils;
import com.privibex.app.R;

public class AdvFullDetailHandler extends Handler {

    private ImageView imageView;
    private Activity hostActivity;

    public AdvFullDetailHandler(AdvFullDetailActivity advFullDetailActivity, Activity activity) {
        this.detailActivity = advFullDetailActivity;
        this.hostActivity = activity;
    }

    final AdvFullDetailActivity detailActivity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        imageView = (ImageView) hostActivity.findViewById(R.id.iv_coupon);
        if (msg.what == 1) {
            // Moves the image to the position carried in the message
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DeviceUtils.dp2px(detailActivity.context, 55.0F), DeviceUtils.dp2px(detailActivity.context, 64.0F));
            // A missing moveX or moveY key reads as 0, which puts that edge at the parent's
            // origin. The size is rebuilt each time at 55 by 64 dp.
            params.setMargins(msg.getData().getInt("moveX"), msg.getData().getInt("moveY"), 0, 0);
            imageView.setLayoutParams(params);
        }
    }
}
