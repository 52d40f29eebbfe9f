package com.obveria.ranshu.base.adapter.interf;

import android.content.Context;
import android.view.View;

public interface IAdapter<H> {

    /**
     * Takes the view type, so each type can map to its own layout resource.
     */
    int getLayoutId(int viewType);

    /***
     * 创建holder
     *
     * @param view
     * @param context
     * @param viewType
     */
    H createViewHolder(View view, Context context, int viewType);
}
