/*
 * Shows a bundled HTML asset in a WebView with JavaScript enabled and the page fitted to the
 * screen width; the title-bar back icon closes the screen.
 */
package com.obveria.ranshu.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obveria.ranshu.R;

public class XieyiActivity extends AppCompatActivity {

    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        // Binding must follow setContentView, because web and ivTitleLeft stay null until
        // ButterKnife finds them in the inflated layout.
        ButterKnife.bind(this);

        WebSettings webSettings = web.getSettings();
        // 如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        // Wide viewport together with overview mode zooms the page out so its full width fits the
        // screen.
        webSettings.setLoadWithOverviewMode(true);
        //设置资源路径
        web.loadUrl("file:///android_asset/yinsixieyi.html");
    }

    @OnClick(R.id.iv_title_left)
    public void onViewClicked() {
        finish();
    }
}
