/*
 * Supplies the row layout and holder for a campus selection list. The base adapter inflates
 * item_campus_select for every view type and wraps it in the nested holder. That holder's
 * bindHolder writes no data into the row.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;

public class CampusSelectedAdapter extends RecyclerBaseAdapter {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_campus_select;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        // The holder is built around the inflated row and receives this adapter.
        return new CampusSelectedHolder(itemView, context, this);
    }

    public static class CampusSelectedHolder extends RecyclerBaseHolder {

        public CampusSelectedHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context, adapter);
        }

        @Override
        public void bindHolder(int position) {

        }
    }

}
