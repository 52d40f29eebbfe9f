/*
 * Supplies the row layout and holder for a student list shown in a RecyclerView. The base adapter
 * asks getLayoutId for the layout and createViewHolder for a holder. The nested holder's
 * bindHolder sets no views, so each row shows item_student_list as inflated.
 */
package com.obveria.ranshu.adapter.senate;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;

public class ApplyStudentListAdapter extends RecyclerBaseAdapter {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_list;
    }

    @Override
    public Object createViewHolder(View itemView, Context context, int viewType) {
        // Each holder gets this adapter as its owner, and passes it on to the base holder.
        return new ApplyStudentListHolder(itemView, context, this);
    }

    public static class ApplyStudentListHolder extends RecyclerBaseHolder {

        public ApplyStudentListHolder(View itemView, Context context, RecyclerView.Adapter adapter) {
            super(itemView, context, adapter);
        }

        @Override
        public void bindHolder(int position) {

        }
    }
}
