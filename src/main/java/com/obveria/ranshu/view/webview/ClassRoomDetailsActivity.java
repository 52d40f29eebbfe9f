/*
 * Shows a class's details page in a WebView and separately fetches the same class's data as JSON
 * into entity. initView builds the page address from the school key and the "setUpClassKey" extra,
 * wires the title bar's back button and starts getClassData. initData only configures the web
 * view, and onResume does the load with token headers, so each return to the screen reloads the
 * page. The WebViewClient swaps between the web content and a lazily built error view using the
 * isSuccess flag, and shows the edit button only on the page titled 班级详情. Back presses walk the
 * web history before closing the screen.
 */
package com.obveria.ranshu.view.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.ClassRoomDetailsEntity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddClassActivity;
import com.obveria.ranshu.widget.TitleBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 班级详情
 */
public class ClassRoomDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.class_room_details_titlebar)
    TitleBar classRoomDetailsTitlebar;
    @BindView(R.id.class_room_details_pb)
    ProgressBar    classRoomDetailsPb;
    @BindView(R.id.class_room_details_webview)
    WebView        classRoomDetailsWebview;
    @BindView(R.id.qrbt_edit)
    QMUIRoundButton qrbtEdit;

    /**
     * Built in initView from the school key and classroom key, e.g. key K gives
     * .../classroom/classroomDetails?school_key=S&classroom_key=K; it is loaded in onResume.
     */
    private String                url;
    //错误页面
    private View                  mErrorView;
    //判断是否加载错误页面
    private boolean isSuccess = true;
    /**
     * Holds the web content; it is hidden while the error view shows.
     */
    @BindView(R.id.ll_webview)
    ViewGroup         ll_webview;
    /**
     * Parent that receives the error view when the view is first built.
     */
    @BindView(R.id.rl_webview)
    ViewGroup         rl_webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_room_details;
    }

    @Override
    protected void initView() {
        super.initView();
        //班级详情
        url = AppConst.appUrl() + "/classroom/classroomDetails?school_key=" + MyApplication.UserPF.readSchoolKey() + "&classroom_key=" + getIntent().getStringExtra("setUpClassKey");
        // The left title button goes back in web history when possible and otherwise closes the
        // screen, matching onKeyDown.
        classRoomDetailsTitlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classRoomDetailsWebview.canGoBack()) {
                    classRoomDetailsWebview.goBack();
                } else {
                    finish();

                }

            }
        });

        // Runs alongside the page load; its result goes only into entity and does not change what
        // the WebView shows.
        getClassData(getIntent().getStringExtra("setUpClassKey"));


    }

    @Override
    protected void initData() {
        super.initData();
        // Only configures the web view; the actual load waits for onResume, which adds the
        // headers.
        settingWebView(classRoomDetailsWebview, url, classRoomDetailsPb, this);


    }


    /**
     * Uses the same settings as the about screen, but it doesn't load anything here; its client
     * also handles load errors and the edit button.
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
                // Any certificate error cancels the load.
                sslErrorHandler.cancel();
            }

            /**
             * 加载出错时显示错误页面
             */
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Any load error switches to the error view and sets isSuccess to false, so the
                // following onPageFinished leaves the error view showing.
                showErrorPage();
            }

            /**
             * 加载http/https资源是，如404
             */
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                // HTTP errors such as 404 reach only the default handler, so they don't show the
                // error view.
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                classRoomDetailsTitlebar.settitleContent(view.getTitle());
                // Edit is offered only when the page title is exactly 班级详情; any other page, e.g.
                // one reached by a link, hides the button.
                if (view.getTitle().equals("班级详情")) {
                    qrbtEdit.setVisibility(View.VISIBLE);
                } else {
                    qrbtEdit.setVisibility(View.GONE);
                }
                //判断错误页面是否显示
                if (isSuccess) {
                    // After a clean load this restores the web content and hides any error view;
                    // mErrorView may still be null if no error has happened yet.
                    if (ll_webview.getVisibility() != View.VISIBLE) {
                        ll_webview.setVisibility(View.VISIBLE);
                    }
                    if (mErrorView != null && mErrorView.getVisibility() != View.GONE) {
                        mErrorView.setVisibility(View.GONE);
                    }
                }
                // Reset so the next load counts as successful unless onReceivedError fires again.
                // For example, an error followed by a good reload keeps the error view at the
                // first finish and restores the content at the second.
                isSuccess = true;
            }


        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                // Turns a page's JavaScript confirm into a native dialog, as on the about screen.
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
                // The dialog can't be dismissed without a button, so the JsResult always gets
                // confirm or cancel.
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
                // At 100 the bar is hidden; any lower value, e.g. 55, shows it and sets it to 55.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);

                } else {
                    pb.setVisibility(View.VISIBLE);
                    pb.setProgress(newProgress);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page request carries the user's token and fromApp=1 as headers. Because this runs on
        // every resume, the page is fetched again each time the screen comes back to the front,
        // e.g. after AddClassActivity closes.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.UserPF.readUserToken());
        map.put("fromApp", "1");
        classRoomDetailsWebview.loadUrl(url, map);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the base teardown.
        classRoomDetailsWebview.destroy();
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Class details parsed from getClassData's response; stays null until a reply with status 1
     * arrives.
     */
    private ClassRoomDetailsEntity entity;

    /**
     * Opens AddClassActivity in edit mode for the same class key this screen received.
     */
    @OnClick(R.id.qrbt_edit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qrbt_edit:
                Intent intent = new Intent();
                intent.setClass(this, AddClassActivity.class);
                intent.putExtra("setUpClass", "修改班级");
                intent.putExtra("setUpClassKey", getIntent().getStringExtra("setUpClassKey"));
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks web history; only when no history is left does the default handling
        // close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && classRoomDetailsWebview.canGoBack()) {
            classRoomDetailsWebview.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Shows a toast when a share succeeds, fails or is cancelled; the start of a share is ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ClassRoomDetailsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ClassRoomDetailsActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ClassRoomDetailsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * 班级详情
     *
     */
    private void getClassData(String classroomKey) {
        // Loading dialog shown while the request runs; both the success and the error callback
        // dismiss it.
        final DialogUtils dialogUtils = new DialogUtils(ClassRoomDetailsActivity.this, R.style.CustomDialog);
        dialogUtils.show();
        // POST with the token header and the school and classroom keys, tagged with this activity.
        OkGo.<String>post(AppConst.appUrl() + "/classroom/selectClassroomDetails")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("classroom_key", classroomKey)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialogUtils.dismiss();
                        int    status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg    = FastJsonUtils.getStr(response.body(), "msg");
                        // Status 1 means success, and data is parsed into entity; any other status
                        // shows the server's msg.
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            entity = FastJsonUtils.parseObject(data, ClassRoomDetailsEntity.class);

                        } else {
                            Toast.makeText(ClassRoomDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialogUtils.dismiss();
                        // Every request failure is reported as no network connection.
                        Toast.makeText(ClassRoomDetailsActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 显示错误页面
     */
    private void showErrorPage() {
        // Set first so that the next onPageFinished doesn't undo the error view.
        isSuccess = false;
        initErrorPage();//初始化自定义页面
        // Hides the web content, then shows the error view that initErrorPage made sure exists.
        if (ll_webview.getVisibility() != View.GONE) {
            ll_webview.setVisibility(View.GONE);

        }
        if (mErrorView != null && mErrorView.getVisibility() != View.VISIBLE) {
            mErrorView.setVisibility(View.VISIBLE);
        }

    }

    protected void initErrorPage() {
        // The error view is built once and reused: it is inflated, centered in rl_webview and
        // added hidden, and later calls do nothing. Clicks on it go to this activity's onClick.
        if (mErrorView == null) {
            mErrorView = View.inflate(ClassRoomDetailsActivity.this, R.layout.layout_web_error, null);
            RelativeLayout.LayoutParams mErrorViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mErrorViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mErrorView.setOnClickListener(this);
            rl_webview.addView(mErrorView, mErrorViewParams);
            mErrorView.setVisibility(View.GONE);
        }
    }
}
