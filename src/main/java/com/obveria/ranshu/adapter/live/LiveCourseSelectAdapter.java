/*
 * Binds course entries to item_live_course_select rows, each showing a course name and a selection
 * marker. The adapter supplies the layout and creates the holder. On each bind, the holder copies
 * mData's name and selected flag into its two views, so a changed flag appears only after that row
 * is bound again.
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
import com.obveria.ranshu.entity.live.CourseBean;

public class LiveCourseSelectAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_course_select;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new LiveCourseSelectHolder(view, context, this);
    }

    /**
     * This holder is an inner class rather than a static one like the other holders, so each
     * instance also keeps a reference to the enclosing adapter.
     */
    public class LiveCourseSelectHolder extends RecyclerBaseHolder<CourseBean.CourseInfo.ListBean> {

        private final TextView tv_course_name;
        private final ImageView iv_course_select;

        public LiveCourseSelectHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            tv_course_name = view.findViewById(R.id.tv_course_name);
            iv_course_select = view.findViewById(R.id.iv_course_select);
        }

        @Override
        public void bindHolder(int position) {
            tv_course_name.setText(mData.getName());
            // Setting the selected state lets a state-list drawable on the marker switch between
            // its looks, and each bind resets it from the entry's flag.
            iv_course_select.setSelected(mData.isSelected());
        }
    }
}
