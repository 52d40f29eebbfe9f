/*
 * Gives every screen one start-up path, so a subclass supplies only its layout id and does its
 * setup in the initView and initData hooks instead of overriding onCreate; both hooks are empty by
 * default. Two helpers colour the status bar and add fragments to a container.
 */
package com.obveria.ranshu.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/***
 * Activity基类
 * onCreate依次执行 setContentView(getLayout()) -> ButterKnife绑定 -> initView() -> initData()
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before ButterKnife.bind, which looks the annotated views up in the content view
        // set here.
        setContentView(getLayout());
        // Binds the @BindView fields and click handlers of the subclass. A subclass that binds
        // again after super.onCreate only assigns the same views and listeners a second time.
        ButterKnife.bind(this);
        // initView runs before initData, so views and adapters set up there exist before any
        // request started in initData answers.
        initView();
        initData();
    }

    /***
     * 布局id
     *
     * @return
     */
    protected abstract int getLayout();

    /***
     * 初始化控件
     */
    protected void initView() {

    }

    /***
     * 初始化数据
     */
    protected void initData() {

    }

    /***
     * 设置状态栏颜色
     *
     * @param colorRes 颜色资源id
     * @param darkText true时状态栏文字和图标为深色,false时为浅色
     */
    protected void setStatusBarColor(int colorRes, boolean darkText) {
        Window window = getWindow();
        // A translucent status bar ignores the colour set below, so that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        View decorView = window.getDecorView();
        // Starts from the current flags so that other bits, such as fullscreen or layout flags,
        // are kept.
        int flags = decorView.getSystemUiVisibility();
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /***
     * 添加Fragment到指定容器
     *
     * @param containerId 容器id
     * @param fragment
     * @param tag         之后可用findFragmentByTag(tag)找到该Fragment
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        // commit runs later on the main thread, so findFragmentByTag(tag) right after this call
        // may still return null; it throws if called after the activity has saved its state.
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .commit();
    }
}
