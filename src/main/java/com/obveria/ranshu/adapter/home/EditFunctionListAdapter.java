/*
 * Adapter for the grouped list on the function edit screen. Each row uses item_edit_function_list
 * and is held by an EditFunctionListHolder, which hosts its own nested grid.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

public class EditFunctionListAdapter extends RecyclerBaseAdapter {
    @Override
    public Object createViewHolder(View mView, Context mContext, int viewType) {
        return new EditFunctionListHolder(mView,mContext,this);
    }

    @Override
    public int getLayoutId(int typeCode) {
        return R.layout.item_edit_function_list;
    }
}
