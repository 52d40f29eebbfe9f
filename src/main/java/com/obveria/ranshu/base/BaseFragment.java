/*
 * Gives every fragment one view setup, done in onCreateView, so it runs again each time the view
 * is recreated, such as after the fragment is detached and reattached; the binding is released in
 * onDestroyView.
 */
package com.obveria.ranshu.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/***
 * Fragment基类
 * onCreateView依次执行 加载getLayout() -> ButterKnife绑定 -> initView(根布局) -> initData()
 */
public abstract class BaseFragment extends Fragment {

    /***
     * 宿主Activity,在onAttach中赋值
     */
    protected Context context;

    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Never cleared, so after onDetach it still points at the former host.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        // The bound view fields exist from here until onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        // initData also runs on every view rebuild, so a request started there repeats each time.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so a late callback sees null views, not stale ones.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /***
     * 布局id
     *
     * @return
     */
    public abstract int getLayout();

    /***
     * 初始化控件
     *
     * @param view 根布局
     */
    public abstract void initView(View view);

    /***
     * 初始化数据
     */
    public abstract void initData();
}
