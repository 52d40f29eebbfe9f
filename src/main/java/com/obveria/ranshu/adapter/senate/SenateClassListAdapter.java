/*
 * Gives every row of the senate class list the item_senate_class_list layout and binds it with
 * SenateClassListHolder, a separate class.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.view.View;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

public class SenateClassListAdapter extends RecyclerBaseAdapter {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_senate_class_list;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        return new SenateClassListHolder(itemView, context, this);
    }

}
