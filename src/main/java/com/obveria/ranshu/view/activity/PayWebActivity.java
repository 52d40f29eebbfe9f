/*
 * Shows a recharge page in a WebView with JavaScript enabled, loading a URL built from the stored
 * school, user and institution keys and sending the user token as a request header. Page titles
 * are copied into the title bar, links open inside the WebView, and the back key walks the web
 * history before leaving the screen.
 */
package com.obveria.ranshu.view.activity;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

public class PayWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    /**
     * Extra headers for the first loadUrl only; pages reached later by navigation are requested
     * without them.
     */
    Map<String, String> map = new HashMap<String, String>();
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        map.put("token",MyApplication.UserPF.readUserToken());
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(AppConst.appUrl() + "/recharge/initRecharePage?school_key=" + MyApplication.UserPF.readSchoolKey() + "&user_key=" + MyApplication.UserPF.readUserKey()+"&institution_key="+MyApplication.UserPF.readInstitutionKey(),map);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the title bar unchanged.
                if (title != null) {
                    titlebar.settitleContent(title);
                }

            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false lets this WebView load the link itself instead of passing it to
                // another app.
                return false;
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_web;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是回退键且历史记录里确实还有页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            // Turns off caching before going back so the earlier page is fetched again; the mode
            // stays set for later loads.
            webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webview.goBack();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
