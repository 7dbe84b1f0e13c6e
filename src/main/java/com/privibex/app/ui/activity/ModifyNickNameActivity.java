/*
 * Lets the user edit their nick name. It reads the current name from saved state or from the
 * launching intent, shows it in a text field, and on the title-bar confirm action posts the
 * trimmed name to the profile update endpoint. On success it stores the name in user preferences
 * and returns it to the caller as an OK result under the same extra key. On failure it shows the
 * failure message and re-enables the confirm button. Callers launch it through start, which asks
 * for a result.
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
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.TitleBarAction;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.DialogCallback;

/**
 * 修改昵称
 */
public class ModifyNickNameActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.et_nick_name)
    EditText etNickName;
    TextView actionTextView;

    //修改结果
    public static final String INTENT_KEY_NICK_NAME = "intent_nick_name";
    /**
     * Holds the name the screen opened with. onSaveInstanceState saves it so a recreated activity
     * restores it from the bundle instead of reading the intent again.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick_name);
        // Saved state takes precedence over the intent. Without either, the screen shows an error
        // tip and closes, so setupViews runs only once a name, possibly empty, is known.
        if (savedInstanceState != null) {
            nickName = savedInstanceState.getString(INTENT_KEY_NICK_NAME, "");
            setupViews();
        } else {
            Intent data = getIntent();
            if (data != null && data.hasExtra(INTENT_KEY_NICK_NAME)) {
                nickName = data.getExtras().getString(INTENT_KEY_NICK_NAME, "");
                setupViews();
            } else {
                new TipHelper(this).setMessage("页面打开错误").show();
                finish();
            }
        }
    }

    private void setupViews() {
        titleBar.setTitle("修改昵称");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setActionTextColor(ContextCompat.getColor(this,R.color.chat_text_color));
        TitleBarAction barAction = new TitleBarAction("确定") {
            @Override
            public void performAction(View v) {
                submitNickName();
            }
        };

        actionTextView = (TextView) titleBar.addAction(barAction);
        // A null or empty name leaves the field blank.
        etNickName.setText(StringUtil.isEmpty(nickName) ? "" : nickName);
    }

    /**
     * The input is trimmed first, so a name made only of spaces is rejected with a prompt and no
     * request is sent.
     */
    final void submitNickName() {
        final String newNickName = etNickName.getText().toString().trim();
        if (StringUtil.isEmpty(newNickName)) {
            TipDialog("请输入你的昵称");
        } else {
            // Disabling the confirm text blocks a second submit while the request is pending. Only
            // the failure path turns it back on, since success closes the screen.
            actionTextView.setClickable(false);

            com.lzy.okhttputils.request.PostRequest request = com.lzy.okhttputils.OkHttpUtils.post(ApiUrl.buildUrl("api/user/profile/basic_update"))
                    .tag(this).params("nick_name", newNickName);

            request.execute(new DialogCallback<String>(this, String.class) {
                @Override
                public void onSuccessed(boolean isFromCache, String result) {
                    finishWithNickName(isFromCache, result);

                }

                @Override
                public void onFailed(int errorCode, String message, boolean isFromCache) {
                    TipDialog(message);
                    actionTextView.setClickable(true);
                }

                // Saves and returns the trimmed name the user typed; the server result string is
                // not read here.
                public void finishWithNickName(boolean isFromCache, String result) {
                    UserPreferences.getInstance().saveNickName(newNickName);

                    Intent intent = new Intent();
                    intent.putExtra(INTENT_KEY_NICK_NAME, newNickName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INTENT_KEY_NICK_NAME, nickName);
    }


    public static void start(Activity context, String nickName) {
        Intent intent = new Intent(context, ModifyNickNameActivity.class);
        intent.putExtra(INTENT_KEY_NICK_NAME, nickName);
        // Request code 257 lets the caller's onActivityResult pick out this screen's result.
        context.startActivityForResult(intent, 257);
    }
}
