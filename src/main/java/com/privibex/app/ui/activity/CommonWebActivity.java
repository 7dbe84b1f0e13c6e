/*
 * Shows a web page with an optional transparent title bar and a loading dialog. Both
 * startCommonWebActivity overloads pack a title, a URL and a title-bar flag into a Bundle under
 * BUNDLE_TYPE. onCreate unpacks that Bundle, or shows a tip and finishes when it is missing.
 * initView styles or hides the title bar, shows the dialog, configures the WebView and loads the
 * URL. The chrome client dismisses the dialog at full progress and, on pages whose URL contains
 * "qrcode", offers a dialog whose button copies invite text to the clipboard.
 */
package com.privibex.app.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.baseclass.TipDialogListener;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.widget.dialog.LoadingDialog;

/**
 * WebView通用Activity
 */
public class CommonWebActivity extends BaseActivity {

    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    /**
     * Read with a default of true, so an Intent that lacks this flag still shows the title bar.
     */
    public static final String WEB_HAS_TITLEBAR = "web_has_titlebar";

    public static final String BUNDLE_TYPE = "bundle_type";

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.wb_web_view)
    WebView webView;
    @Bind(R.id.ll_root)
    FrameLayout llRoot;

    protected String webUrl = "";
    protected String webTitle = "";
    protected boolean hasTitleBar = true;
    /**
     * Created and shown in initView and dismissed by the chrome client once progress reaches 100.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_common_web);
        Intent intent = getIntent();
        if (intent.hasExtra(BUNDLE_TYPE)) {
            Bundle bundle = intent.getExtras().getBundle(BUNDLE_TYPE);
            if (bundle != null) {
                webTitle = bundle.getString(WEB_TITLE, "");
                webUrl = bundle.getString(WEB_URL, "");
                // The flag must be read before initView, which branches on it.
                hasTitleBar = bundle.getBoolean(WEB_HAS_TITLEBAR,true);
                initView();
            } else {
                new TipHelper(this).setMessage("参数接收失败").show();
                finish();
            }
        } else {
            new TipHelper(this).setMessage("打开方式错误").show();
            finish();
        }

    }


    public void initView() {
        if (hasTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(webTitle)) {
                titleBar.setTitle(webTitle);
            }
            titleBar.setBackgroundColor(Color.TRANSPARENT);
            titleBar.setDividerColor(Color.TRANSPARENT);
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            // With the bar hidden, onReceivedTitle also skips setting a title, since it checks
            // hasTitleBar.
            titleBar.setVisibility(View.GONE);
        }
        // A fresh dialog is shown before loading begins; the only code here that dismisses it is
        // onProgressChanged at 100.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        webView.getSettings().setJavaScriptEnabled(true); //允许JavaScript访问
        webView.getSettings().setSupportZoom(false);//不允许缩放
        webView.getSettings().setBuiltInZoomControls(true);//显示缩放按钮
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//使用软件渲染
        webView.getSettings().setUseWideViewPort(true);//针对不同px的屏幕进行自适应缩放
        // LOAD_DEFAULT lets the WebView use its cache, unlike the LOAD_NO_CACHE used by
        // CommonTitleWebActivity.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        setWebChromeClient();
        setWebViewClient();
        webView.loadUrl(webUrl);
    }

    /**
     * 设置WebChromeClient
     */
    public void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // The isShowing check makes a repeated 100 callback harmless, because only the
                    // first one dismisses.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // A substring match, so any current URL containing "qrcode" anywhere,
                    // including in a query string, triggers the tip.
                    if (view.getUrl().contains("qrcode")) {
                        // TipDialog is not declared in this class, so it resolves to an inherited
                        // method; the listener runs when its button is pressed.
                        TipDialog("即将生成您的专属二维码\n" +
                                "复制推广文字内容 手动保存图片\n" +
                                "轻松分享收徒", "复制链接内容", new TipDialogListener() {
                            @Override
                            public void onTipDialogClickListner() {
                                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                // Puts the shared invite text on the clipboard so the user can
                                // paste it along with the saved image.
                                clipboardManager.setText(AppShareInfo.getInviteText());
                            }
                        });
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title is used only when no title was passed and the title bar is
                // visible.
                if (StringUtil.isEmpty(webTitle) && hasTitleBar) {
                    titleBar.setTitle(title);
                }
            }
        });
    }

    /**
     * 设置WebViewClient
     */
    public void setWebViewClient() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default returns false, so links keep loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * 启动CommonWebActivity
     *
     * @param context    上下文
     * @param web_title  标题
     * @param web_url    地址
     */
    public static void startCommonWebActivity(Context context, String web_title, String web_url) {
        // Same as the four-argument overload called with hasTitleBar set to true.
        Intent intent = new Intent(context, CommonWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE, web_title);
        bundle.putSerializable(WEB_URL, web_url);
        bundle.putBoolean(WEB_HAS_TITLEBAR,true);
        intent.putExtra(BUNDLE_TYPE, bundle);
        context.startActivity(intent);
    }
    public static void startCommonWebActivity(Context context, String web_title, String web_url,boolean hasTitleBar) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE, web_title);
        bundle.putSerializable(WEB_URL, web_url);
        // Passing false makes initView set the title bar to GONE.
        bundle.putBoolean(WEB_HAS_TITLEBAR,hasTitleBar);
        intent.putExtra(BUNDLE_TYPE, bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to onBackPressed instead of the WebView's history; returning true consumes
            // the key.
            onBackPressed();
            return true;
        }
        // Other keys, such as volume, take the default path.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its FrameLayout parent before destroy releases it.
        if (llRoot != null && webView != null) {
            llRoot.removeView(webView);
            webView.destroy();
        }
    }
}
