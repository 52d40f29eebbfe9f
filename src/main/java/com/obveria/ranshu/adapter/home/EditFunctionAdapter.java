/*
 * Adapter for the cells of the editable function grid. Every view type uses the item_edit_function
 * layout, and each cell gets an EditFunctionHolder that is given this adapter.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

public class EditFunctionAdapter extends RecyclerBaseAdapter {

    @Override
    public Object createViewHolder(View mView, Context mContext, int viewType) {
        return new EditFunctionHolder(mView,mContext,this);
    }

    @Override
    public int getLayoutId(int typeCode) {
        return R.layout.item_edit_function;
    }
}
