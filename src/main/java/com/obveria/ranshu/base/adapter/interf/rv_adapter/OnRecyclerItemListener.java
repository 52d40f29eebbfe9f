package com.obveria.ranshu.base.adapter.interf.rv_adapter;

import android.view.View;

import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

/***
 * RecyclerView item点击事件
 */
public interface OnRecyclerItemListener<T> {

    /***
     * Multi type adapter item click listener
     * @param adapter
     * @param itemView the itemView
     */
    void onItemClick(RecyclerBaseAdapter adapter, View itemView, T item);
}
