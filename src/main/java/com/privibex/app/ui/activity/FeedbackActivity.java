/*
 * Feedback screen with a title bar and a text box. The title bar's "确定" action posts the trimmed
 * text to the feedback endpoint. On success it returns RESULT_OK to the caller and closes. On
 * failure it shows the server message and makes the action tappable again. The action's TextView
 * is kept in btnSubmit so the submit step can lock it while a request is running.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.TitleBarAction;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.DialogCallback;

public class FeedbackActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.et_content)
    EditText etContent;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_feedback );

        titleBar.setTitle("意见反馈");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onBackPressed();
            }
        });
        titleBar.setActionTextColor( ContextCompat.getColor(this,R.color.topbar_btn_blue));


        btnSubmit = (TextView) titleBar.addAction(new TitleBarAction("确定") {
            @Override
            public void performAction( View v ) {
                // Trimming first means text made only of spaces counts as empty, so it shows the
                // prompt and sends no request.
                if (StringUtil.isEmpty(etContent.getText().toString().trim())) {
                    TipDialog("请输入内容");
                } else {
                    submitFeedback();
                }
            }
        });

    }

    TextView btnSubmit;

    final void submitFeedback(){
        // Locking the action stops repeated taps from posting the same feedback twice. Only
        // onFailed unlocks it, because success closes the screen.
        btnSubmit.setClickable(false);
        // tag(this) labels the request with this activity, so it can be looked up or cancelled by
        // that tag.
        com.lzy.okhttputils.OkHttpUtils.post(ApiUrl.buildUrl("api/feedbacks"))
                .tag(this)
                .params("content",etContent.getText().toString().trim())
                .execute( new DialogCallback<String>(this,String.class) {
                    @Override
                    public void onSuccessed( boolean isFromCache, String data ) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailed( int code, String msg, boolean isFromCache ) {
                        TipDialog(msg);
                        btnSubmit.setClickable(true);
                    }
                });
    }



    public static void start(Activity context){
        // 515 is the request code the caller gets back in onActivityResult, together with
        // RESULT_OK on success.
        context.startActivityForResult(new Intent(context,FeedbackActivity.class),515);
    }
}
