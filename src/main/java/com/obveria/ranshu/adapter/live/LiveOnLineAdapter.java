/*
 * Shows entries from LiveOnLineBean's content list as item_on_line_student rows, each with a head
 * picture and a name. The adapter supplies the layout and creates a static LiveOnLineHolder. The
 * holder finds its two views once, then on every bind loads mData's head-portrait string through
 * Glide and sets the name text.
 */
package com.obveria.ranshu.adapter.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.live.LiveOnLineBean;

public class LiveOnLineAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_on_line_student;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new LiveOnLineHolder(view, context, this);
    }

    public static class LiveOnLineHolder extends RecyclerBaseHolder<LiveOnLineBean.LiveOnLineInfo.ContentBean> {

        private final ImageView iv_student_head;
        private final TextView tv_student_name;

        public LiveOnLineHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            iv_student_head = view.findViewById(R.id.iv_student_head);
            tv_student_name = view.findViewById(R.id.tv_student_name);
        }

        @Override
        public void bindHolder(int position) {
            // The portrait string goes to Glide unchanged; the request is tied to mContext's
            // lifecycle and replaces any earlier load into this recycled ImageView.
            String headPortrait = mData.getHeadPortrait();
            Glide.with(mContext).load(headPortrait).into(iv_student_head);
            tv_student_name.setText(mData.getName());
        }
    }
}
