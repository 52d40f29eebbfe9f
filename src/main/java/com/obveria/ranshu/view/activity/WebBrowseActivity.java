/*
 * Hosts an X5WebView that loads the url extra with the stored token and a fromApp header, under a
 * title bar showing the title extra. Page-load callbacks drive a progress bar and switch between
 * the web view and an error view through the isSuccess flag; tapping the error view reloads. Back
 * navigation, from either the title bar or the back key, steps back in web history, except on a
 * few pages where it closes the screen. Page scripts can call into the activity through the object
 * exposed as webkit, either to force a logout or to reload the start url.
 */
package com.obveria.ranshu.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.manager.LoginManager;
import com.obveria.ranshu.widget.TitleBar;
import com.obveria.ranshu.widget.X5WebView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WebBrowseActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.gb_title)
    TitleBar gbTitle;
    @BindView(R.id.fl_webview)
    RelativeLayout flWebview;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    private X5WebView mWebView;
    private View mErrorView;

    private String url;
    private Map<String, String> headers;
    /**
     * False from a load error until the next onPageFinished. That call leaves the error view up
     * and resets the flag, so the following successful load shows the page again.
     */
    private boolean isSuccess = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        //设置标题
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            gbTitle.settitleContent(title);
        }
        //返回键
        gbTitle.setLeftOnClickListener(view -> webViewBack());
        //初始化webview
        initWebView();
    }

    /**
     * Closes the screen when there is no web view or no current URL, or when the page is one of
     * the listed ones even if history exists. Otherwise it steps back in history, and it closes
     * once history is exhausted.
     */
    private void webViewBack() {
        if (mWebView == null) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(mWebView.getUrl())) {
            finish();
            return;
        }
        String url = mWebView.getUrl();
        if (url.contains("/signup/toSignUpPage")) {
            finish();
        } else if (url.contains("about:blank")) {
            finish();
        } else if (url.contains("/recharge/initRecharePage")) {
            finish();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Entry point for other screens; an empty title leaves the layout's own title in place.
     */
    public static void startMine(Context context, String title, String url) {
        Intent intent = new Intent(context, WebBrowseActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//如果context不是activity,则需要在flag添加标志
        }
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the web view can go back and the page is not one of the
        // listed exit pages. Every other case falls through to the default handling, which closes
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView != null) {
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                return super.onKeyDown(keyCode, event);
            }
            String url = mWebView.getUrl();
            if (url.contains("/signup/toSignUpPage")) {
                return super.onKeyDown(keyCode, event);
            } else if (url.equals("about:blank")) {
                return super.onKeyDown(keyCode, event);
            } else if (url.contains("/recharge/initRecharePage")) {
                return super.onKeyDown(keyCode, event);
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initWebView() {
        mWebView = new X5WebView(this, null);
        flWebview.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Progress is written only while the bar is visible. Once it reaches 100 the bar
                // is hidden, and later loads never show it again.
                if (newProgress >= 100) {
                    if (pbWeb.getVisibility() != View.GONE)
                        pbWeb.setVisibility(View.GONE);
                } else {
                    if (pbWeb.getVisibility() != View.GONE)
                        pbWeb.setProgress(newProgress);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // After a failed load isSuccess is false here, so the error view stays up; the
                // flag is then reset for the next load.
                if (isSuccess) {
                    if (mWebView.getVisibility() != View.VISIBLE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    if (mErrorView != null && mErrorView.getVisibility() != View.GONE) {
                        mErrorView.setVisibility(View.GONE);
                    }
                }
                isSuccess = true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Only this callback switches to the error view; HTTP error responses get only the
                // default handling.
                showErrorPage();
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        });
        mWebView.initWebViewSettingsForCache();
        // Exposes AndroidInterface to page scripts under the name webkit.
        mWebView.addJavascriptInterface(new AndroidInterface(this), "webkit");
        url = getIntent().getStringExtra("url");

        // Headers are built only when a url is given. backReload needs them to be non-null, so
        // without a url nothing is loaded or reloaded.
        if (!TextUtils.isEmpty(url)) {
            headers = new HashMap<>();
            headers.put("token", MyApplication.UserPF.readUserToken());
            headers.put("fromApp", "1");
            mWebView.loadUrl(url, headers);
        }
    }

    private void showErrorPage() {
        isSuccess = false;
        // Creates the error view on first use, so mErrorView is non-null from here on.
        initErrorPage();
        mWebView.setVisibility(View.GONE);
        if (mErrorView != null)
            mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (mWebView != null)
            mWebView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Posted to the web view's queue; the runnable calls the page's clearLocal function
            // and then destroys the view in the same step, ignoring the script's result.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.evaluateJavascript("javascript:clearLocal()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            //此处为 js 返回的结果
                        }
                    });
                    mWebView.destroy();
                }
            });
        }
    }

    protected void initErrorPage() {
        if (mErrorView == null) {
            // Centred in the container and hidden until showErrorPage shows it; its clicks go to
            // onClick, which reloads the current page.
            mErrorView = View.inflate(this, R.layout.layout_web_error, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mErrorView.setOnClickListener(this);
            flWebview.addView(mErrorView, params);
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the start url without the token headers.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    public static class AndroidInterface {
        /**
         * Weak reference, so the script object does not keep a destroyed activity alive; callers
         * must handle a cleared reference.
         */
        Reference<WebBrowseActivity> reference;

        public AndroidInterface(WebBrowseActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void signOut(String json) {
            // Does not use the stored activity; the logout targets whatever activity
            // ActivitysManager reports as current.
            LoginManager.forceOutLogToLogIn(ActivitysManager.getInstance().currentActivity());
        }

        @JavascriptInterface
        public void backReload(String json) {
            WebBrowseActivity activity = reference.get();
            if (activity == null) return;
            // Script calls arrive off the UI thread, so the reload is posted to it. It repeats the
            // first load with the same url and headers.
            activity.runOnUiThread(() -> {
                if (activity.headers != null && !TextUtils.isEmpty(activity.url)) {
                    activity.mWebView.loadUrl(activity.url, activity.headers);
                }
            });
        }
    }
}
