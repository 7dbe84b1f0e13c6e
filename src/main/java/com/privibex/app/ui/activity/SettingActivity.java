/*
 * Shows the settings screen. onCreate sets the layout, a title whose left button acts as back, and
 * a message switch that starts on and whose change callback does nothing. Taps on the four rows go
 * through OnClick, which opens the password change screen, the feedback screen or an about page.
 * The cache row instead asks for confirmation in a dialog that can start ClearCacheTask.
 * onActivityResult shows a tip for one request code, and start launches the screen from any
 * Context.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.widget.ResultCallback;
import com.privibex.app.widget.ShSwitchView;
import com.privibex.app.widget.dialog.LoadingDialog;

import java.io.File;

public class SettingActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.switch_message)
    ShSwitchView switchMessage;

    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        titleBar.setTitle("设置");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        switchMessage.setOn(true);
        switchMessage.setOnSwitchStateChangeListener(new ResultCallback() {
            @Override
            public void onResult(boolean isOn) {
            }
        });
    }

    @OnClick({R.id.layout_pwd, R.id.layout_cache, R.id.layout_feedback, R.id.layout_about})
    void OnClick(View view) {
        // A fast repeat on the same view id, as judged by ClickUtil.isFastClick, returns before
        // any action. Ids outside the four cases fall through the switch with no effect.
        if (ClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.layout_pwd:
                ModifyPasswordActivity.start(this);
                break;
            case R.id.layout_cache:
                clearCache();
                break;
            case R.id.layout_feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.layout_about:
                // The about page opens with an empty title and the URL that ApiUrl builds from the
                // relative path wap/about.
                CommonWebActivity.startCommonWebActivity(this, "", ApiUrl.buildUrl("wap/about"));
                break;
        }
    }

    /**
     * The dialog is shown before its listeners are set. The first listener only dismisses it,
     * while the second starts ClearCacheTask for this activity and then dismisses it.
     */
    private void clearCache() {
        final ChoiceDialog choiceDialog = new ChoiceDialog(context);
        choiceDialog.title("是否清理缓存？")
                .style(1)
                .titleTextSize(18)
                .cornerRadius(5)
                .btnText("取消", "确定")
                .btnTextColor(ContextCompat.getColor(context, R.color.blue_btn))
                .btnTextSize(16)
                .widthScale(.75f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();
        choiceDialog.setButtonListeners(new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        choiceDialog.dismiss();
                    }
                },
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        new ClearCacheTask(SettingActivity.this).execute( new Void[0]);
                        choiceDialog.dismiss();
                    }
                });
    }


    /**
     * Removes files and directories depth first and ignores every delete result. A path that is
     * neither a file nor a directory, such as one that no longer exists, is left alone. A
     * directory is deleted only when listFiles returns null or an empty array. A directory with
     * entries has its contents removed, but the directory itself stays in that call.
     */
    void deleteFile(File file) {
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list == null || list.length == 0) {
                file.delete();
            } else {
                for (File f : list) {
                    deleteFile(f);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 515 returning RESULT_OK shows the tip, and super still runs for every
        // result.
        if (resultCode == RESULT_OK && requestCode == 515) {
            TipDialog("感谢您提交意见");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }
}
