/*
 * Gives every row of a class-room selection list the item_live_class_select layout and binds it
 * with ClassRoomSelectedHolder, which is declared in its own file.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.view.View;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

public class ClassRoomSelectedAdapter extends RecyclerBaseAdapter {


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_class_select;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        return new ClassRoomSelectedHolder(itemView, context, this);
    }

}
