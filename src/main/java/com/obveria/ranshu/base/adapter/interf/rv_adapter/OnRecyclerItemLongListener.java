package com.obveria.ranshu.base.adapter.interf.rv_adapter;

import android.view.View;

/***
 * RecyclerView item长按点击事件
 */
public interface OnRecyclerItemLongListener<T> {

    /***
     * Multi type adapter item long click listener
     * @param itemView the itemView
     */
    void onItemLongClick(View itemView, T item);
}
