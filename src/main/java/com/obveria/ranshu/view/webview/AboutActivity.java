/*
 * Shows an about page in a WebView. initView builds the page address from AppConst.appUrl().
 * initData then passes that address, the web view, the progress bar and this activity into
 * settingWebView, which applies the web settings, installs the clients and starts the load. After
 * that the clients drive the screen: load progress shows or hides the progress bar, a finished
 * page copies its title into the title bar, and a JavaScript confirm becomes a native dialog.
 * onDestroy tears the web view down.
 */
package com.obveria.ranshu.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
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
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.widget.TitleBar;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_titlebar)
    TitleBar aboutTitlebar;
    @BindView(R.id.about_pb)
    ProgressBar aboutPb;
    @BindView(R.id.about_webview)
    WebView aboutWebview;


    /**
     * Full address of the about page. It is null until initView runs, and initData reads it, so
     * initView must run before initData or loadUrl receives null.
     */
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the base address comes from AppConst; the path to the about page is fixed, so the
        // base alone decides which server is used.
        url = AppConst.appUrl() + "/page/about/aboutUs.html";


    }

    @Override
    protected void initData() {
        super.initData();
        settingWebView(aboutWebview, url, aboutPb, this);


    }

    /**
     * Configures the given web view, attaches clients that update pb and the activity's title bar,
     * and only then calls loadUrl, so progress and title changes of the first page are already
     * caught.
     */
    private void settingWebView(WebView webview, String url, final ProgressBar pb, final Context context) {
        WebSettings webSettings = webview.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(false);
        //显示原生的缩放控件
        webSettings.setDisplayZoomControls(true);
        //支持自动打开多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        //设置缓存路径
        webSettings.setAppCachePath(context.getDir("cache", MODE_PRIVATE).getPath());

        webview.setWebViewClient(new WebViewClient() {

            /**
             * 证书有误时不继续加载
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling refuses the page on any certificate error, so nothing from it loads
                // and no title is set.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title bar shows whatever title the loaded page declares.
                aboutTitlebar.settitleContent(view.getTitle());
            }


        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // Turns a page's JavaScript confirm into a native dialog built on the context
                // passed in.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(context)
                        .setTitle("JsConfirm").setMessage(message);
                localBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                localBuilder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.cancel();
                            }
                        });
                // The dialog can't be dismissed without a button, so the JsResult is always
                // answered; returning true tells the WebView this handler owns the confirm.
                localBuilder.setCancelable(false);
                localBuilder.show();
                return true;
            }


            /**
             * 加载Html时的进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the bar is hidden; any lower value, e.g. 40, makes it visible and sets it
                // to 40.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });

        webview.loadUrl(url);
    }


    /**
     * Opens this screen from any context; no extras are needed because the page address is fixed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the base teardown so it releases its resources with the
        // activity.
        aboutWebview.destroy();
    }
}
