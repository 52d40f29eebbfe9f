/*
 * Loads the school's timetable page into a web view, sending the user's token as a request header,
 * and shows load progress in a progress bar. Each finished page sets the title bar text from the
 * page title. The title bar's back arrow and the device back key both step back through web
 * history before closing the screen. initView must build url before initData hands it to
 * settingWebView.
 */
package com.obveria.ranshu.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the school's timetable page (/timetable/getTimetable) in a web view.
 */
public class ClassListWebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.class_list_titlebar)
    TitleBar classListTitlebar;
    @BindView(R.id.class_list_pb)
    ProgressBar classListPb;
    @BindView(R.id.class_list_webview)
    WebView classListWebview;
    /**
     * Built in initView from AppConst.appUrl() and the school key; null until then.
     */
    private String url;
    private View mErrorView;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_list_web;
    }

    @Override
    protected void initView() {
        super.initView();
        url = AppConst.appUrl() + "/timetable/getTimetable?school_key=" + MyApplication.UserPF.readSchoolKey();
        classListTitlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as the back key below: step back in web history if possible, otherwise
                // close.
                if (classListWebview.canGoBack()) {
                    classListWebview.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Passes the activity as the Context for the JavaScript confirm dialog and the cache
        // directory.
        settingWebView(classListWebview, url, classListPb, this);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the web view's resources once the activity is being destroyed.
        classListWebview.destroy();
    }

    private void settingWebView(WebView wv, String url, final ProgressBar mPb, Context context) {
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
        webSettings.setSupportZoom(false);  //不支持缩放
        webSettings.setBuiltInZoomControls(false); //不使用内置缩放控件
        webSettings.setDisplayZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存路径
        String cacheDirPath = context.getDir("cache", Context.MODE_PRIVATE).getPath();
        // Cache path is a private directory of this app obtained through getDir.
        webSettings.setAppCachePath(cacheDirPath);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
                // Runs for every finished page, including pages reached by going back, so the
                // title follows the page shown.
                classListTitlebar.settitleContent(view.getTitle());
            }

        });

        wv.setWebChromeClient(new WebChromeClient() {//webview进度条
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true means the app answers the page's confirm() itself; the dialog
                // cannot be dismissed without a button, so the result is always either confirmed
                // or cancelled.
                new AlertDialog.Builder(context)
                        .setTitle("JsConfirm")
                        .setMessage(message)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                })
                        .setCancelable(false).show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only 100 hides the bar, and any lower value shows it again, so starting a new
                // page brings the bar back.
                if (newProgress == 100) {

                    // 网页加载完成
                    mPb.setVisibility(View.GONE);
                } else {
                    // 加载中
                    mPb.setVisibility(View.VISIBLE);
                    mPb.setProgress(newProgress);
                }

            }
        });
        Map<String, String> maps = new HashMap<>();
        // The header goes only with this first request; pages the user opens later from links are
        // loaded without it.
        maps.put("token", MyApplication.UserPF.readUserToken());
        wv.loadUrl(url, maps);//载入网页
    }

    //网页可回退时返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when there is web history; otherwise the activity's normal
        // back handling closes it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && classListWebview.canGoBack()) {
            classListWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
