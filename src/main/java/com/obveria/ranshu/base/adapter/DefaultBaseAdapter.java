/*
 * Backs a ListView or GridView with a list of D: getView inflates a row only when none is
 * recycled, makes its holder once through the subclass, and rebinds that holder on every call. The
 * list is kept by reference, so changes to it show after notifyDataSetChanged.
 */
package com.obveria.ranshu.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obveria.ranshu.base.adapter.interf.IAdapter;
import com.obveria.ranshu.base.holder.DefaultBaseHolder;

import java.util.List;

/***
 * ListView/GridView通用适配器
 * 子类通过getLayoutId提供条目布局,通过createViewHolder创建holder
 *
 * @param <D> 数据类型
 */
public abstract class DefaultBaseAdapter<D> extends BaseAdapter implements IAdapter<DefaultBaseHolder<D>> {

    protected Context mContext;
    protected List<D> mDatas;

    public DefaultBaseAdapter(Context context, List<D> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not asked for any row.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public D getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when rows are inserted or removed.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DefaultBaseHolder<D> holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
            holder = createViewHolder(convertView, mContext, viewType);
            // A recycled row brings its holder back through the tag.
            convertView.setTag(holder);
        } else {
            holder = (DefaultBaseHolder<D>) convertView.getTag();
        }
        // Rebinding on every call lets a recycled row show the current item.
        holder.setData(getItem(position), position);
        return convertView;
    }
}
