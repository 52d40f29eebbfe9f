/*
 * Base RecyclerView holder that keeps the context and adapter it was built with, plus the item it
 * shows. The constructor stores both before it calls initPresenter. Subclasses fill their views in
 * bindHolder, and setData also tags the item view with the item.
 */
package com.obveria.ranshu.base.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/***
 * 本类只是一个通用的ViewHolder,当可能会存在其他需要添加的通用方法
 */
public abstract class RecyclerBaseHolder<D> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected RecyclerView.Adapter mAdapter;
    /***
     * The data for this ViewHolder
     */
    protected D mData;

    /***
     * Constructor
     *
     * @param itemView the view
     */
    public RecyclerBaseHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
        super(itemView);
        mContext = context;
        mAdapter = adapter;
        // Runs from the constructor, so a subclass field with an initializer is not yet assigned
        // when an override of this method runs.
        initPresenter();
    }

    /***
     * 绑定holder
     *
     * @param position
     */
    public abstract void bindHolder(int position);

    /***
     * 获取当前Holder的数据源
     *
     * @return
     */
    public D getData() {
        return mData;
    }

    /***
     * 设置数据源
     *
     * @param data
     */
    public void setData(D data) {
        this.mData = data;
        itemView.setTag(mData);
    }

    protected void initPresenter() {

    }
}
