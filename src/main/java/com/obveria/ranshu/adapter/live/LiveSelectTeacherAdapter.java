/*
 * Binds teacher entries to item_live_teacer_select rows, each holding a name and a selection
 * marker. The adapter gives the layout and builds a static LiveSelectTeacherHolder. The holder
 * copies mData's name and selected flag into its views on every bind, so a changed flag shows only
 * after that row is bound again.
 */
package com.obveria.ranshu.adapter.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.live.TeacherBean;

public class LiveSelectTeacherAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_teacer_select;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new LiveSelectTeacherHolder(view, context, this);
    }

    public static class LiveSelectTeacherHolder extends RecyclerBaseHolder<TeacherBean.DataBean> {

        private final TextView tv_teacher_name;
        private final ImageView iv_teacher_select;

        public LiveSelectTeacherHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            iv_teacher_select = view.findViewById(R.id.iv_teacher_select);
        }

        @Override
        public void bindHolder(int position) {
            tv_teacher_name.setText(mData.getName());
            // The selected state drives any state-list drawable on the marker, and each bind sets
            // it from the entry's flag.
            iv_teacher_select.setSelected(mData.isSelected());
        }
    }
}
