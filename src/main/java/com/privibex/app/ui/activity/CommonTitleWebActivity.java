/*
 * Shows a web page under a title bar, with a progress bar that follows loading.
 * startCommonTitleWebActivity packs a title and URL into a nested Bundle under BUNDLE_TYPE, and
 * onCreate unpacks it. If the extra or the Bundle is missing, onCreate shows a tip and finishes
 * without calling initView. initView configures the WebView, installs both clients and then loads
 * the URL. The chrome client drives the progress bar and uses the page's own title when none was
 * passed, while onDestroy detaches and destroys the WebView.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.baseclass.BaseActivity;

/**
 * WebView通用Activity  带头部
 */
public class CommonTitleWebActivity extends BaseActivity {

    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

    /**
     * Key of the nested Bundle extra; WEB_URL and WEB_TITLE are read from inside that Bundle, not
     * from the Intent itself.
     */
    public static final String BUNDLE_TYPE = "bundle_type";

    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.wb_web_view)
    WebView webView;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Empty defaults mean an absent key leaves webTitle empty, which lets onReceivedTitle supply
     * the page's title instead.
     */
    protected String webUrl = "";
    protected String webTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_common_title_web);
        Intent intent = getIntent();
        if (intent.hasExtra(BUNDLE_TYPE)) {
            // hasExtra above ensures getExtras is non-null here; getBundle still returns null when
            // the value under that key is not a Bundle.
            Bundle bundle = intent.getExtras().getBundle(BUNDLE_TYPE);
            if (bundle != null) {
                webTitle = bundle.getString(WEB_TITLE, "");
                // The URL was stored with putSerializable, but getString still reads it because
                // the stored value is a String.
                webUrl = bundle.getString(WEB_URL, "");
                initView();
            } else {
                new TipHelper(this).setMessage("参数接收失败").show();
                // Finishing here means an activity opened without parameters never configures or
                // loads the WebView.
                finish();
            }
        } else {
            new TipHelper(this).setMessage("打开方式错误").show();
            finish();
        }

    }

    public void initView() {
        titleBar.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(webTitle)) {
            titleBar.setTitle(webTitle);
        }
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Matches the 0 to 100 range that onProgressChanged reports, so newProgress can be passed
        // through unchanged.
        progressBar.setMax(100);
        webView.getSettings().setJavaScriptEnabled(true); //允许JavaScript访问
        webView.getSettings().setSupportZoom(false);//不允许缩放
        webView.getSettings().setBuiltInZoomControls(true);//显示缩放按钮
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);//使用软件渲染
        webView.getSettings().setUseWideViewPort(true);//针对不同px的屏幕进行自适应缩放
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        setWebChromeClient();
        setWebViewClient();
        // Loaded last so both clients are already installed before the first progress or title
        // callback arrives.
        webView.loadUrl(webUrl);
    }

    /**
     * 设置WebChromeClient
     */
    public void setWebChromeClient() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Skips the bar entirely if its field has been cleared.
                if (progressBar != null) {
                    if (newProgress == 100) {
                        progressBar.setProgress(100);
                        // Hidden at 100; the next navigation in this WebView shows it again.
                        progressBar.setVisibility(View.GONE);
                    } else {
                        // Any value below 100 re-shows the bar; for example, 30 on a new
                        // navigation undoes the GONE set by an earlier 100.
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the Intent takes precedence; the page's title is used only
                // while webTitle is empty.
                if (StringUtil.isEmpty(webTitle)) {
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
                // The default returns false, so the WebView itself loads every link rather than
                // handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * 启动WebActivity
     *
     * @param context 上下文
     * @param web_url 地址
     */
    public static void startCommonTitleWebActivity(Context context, String web_title, String web_url) {
        // Builds the exact shape onCreate expects: title and URL inside a Bundle stored under
        // BUNDLE_TYPE.
        Intent intent = new Intent(context, CommonTitleWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WEB_TITLE, web_title);
        bundle.putSerializable(WEB_URL, web_url);
        intent.putExtra(BUNDLE_TYPE, bundle);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and sent to onBackPressed, so it does not step back through
            // the WebView's history; returning true stops further handling of the key.
            onBackPressed();
            return true;
        }
        // Other keys, such as volume, take the default path.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the WebView from llRoot first takes it out of the view tree before destroy
        // releases its resources.
        if (llRoot != null && webView != null) {
            llRoot.removeView(webView);
            webView.destroy();
        }
    }
}
