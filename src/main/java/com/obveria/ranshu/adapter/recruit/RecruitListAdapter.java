/*
 * Supplies item_new_student_list as the row layout for every view type, and builds a
 * RecruitListHolder from this package for each created view.
 */
package com.obveria.ranshu.adapter.recruit;

import android.content.Context;
import android.view.View;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;

public class RecruitListAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_new_student_list;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new RecruitListHolder(view, context, this);
    }
}
