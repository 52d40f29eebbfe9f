/*
 * Binds live-session entries to item_live_list rows. The adapter supplies the layout and builds a
 * LiveListHolder, which looks up its five views once in its constructor and fills them from mData
 * on every bind. The cover picture loads through Glide, the title, date and teacher lines are text
 * with fixed Chinese prefixes, and the status badge is chosen from the entry's numeric live state.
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
import com.obveria.ranshu.entity.live.LiveListBean;
import com.obveria.ranshu.utils.Utils;

public class LiveListAdapter extends RecyclerBaseAdapter {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_live_list;
    }

    @Override
    public Object createViewHolder(View view, Context context, int viewType) {
        return new LiveListHolder(view, context, this);
    }

    public static class LiveListHolder extends RecyclerBaseHolder<LiveListBean.LiveListData.ListBean> {
        private final ImageView iv_live_head;
        private final TextView tv_live_title;
        private final TextView tv_live_date;
        private final TextView tv_live_teacher;
        private final TextView tv_live_status;

        public LiveListHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            iv_live_head = view.findViewById(R.id.iv_live_head);
            tv_live_title = view.findViewById(R.id.tv_live_title);
            tv_live_date = view.findViewById(R.id.tv_live_date);
            tv_live_teacher = view.findViewById(R.id.tv_live_teacher);
            tv_live_status = view.findViewById(R.id.tv_live_status);
        }

        @Override
        public void bindHolder(int position) {
            // Glide ties the request to mContext's lifecycle, and when a recycled row is rebound
            // it replaces any earlier request aimed at the same ImageView.
            Glide.with(mContext).load(mData.getHead_portrait()).into(iv_live_head);
            tv_live_title.setText(mData.getLive_name());
            // The prefix means "video live", so a start time of 19:00 is shown as "视频直播  |
            // 19:00".
            tv_live_date.setText("视频直播  |  "+mData.getStart_time());
            // The start time and the teacher name are concatenated as they come, so a null value
            // shows as the text "null".
            tv_live_teacher.setText("主讲教师："+mData.getName());
            int live_state = mData.getLive_state();
            // Each case sets text, color and background together: 0 shows 未开始 ("not started"), 1
            // shows 正在直播 ("live now") and 2 shows 已结束 ("ended"). Any other value matches no case,
            // so the badge keeps whatever text, color and background the view last held.
            switch (live_state){
                case 0:
                    tv_live_status.setText("未开始");
                    tv_live_status.setTextColor(Utils.getColor(R.color.color_999999));
                    tv_live_status.setBackgroundResource(R.drawable.shape_not_live_list_bg);
                    break;
                case 1:
                    tv_live_status.setText("正在直播");
                    tv_live_status.setTextColor(Utils.getColor(R.color.color_3cc151));
                    tv_live_status.setBackgroundResource(R.drawable.shape_liveing_list_bg);
                    break;
                case 2:
                    tv_live_status.setText("已结束");
                    tv_live_status.setTextColor(Utils.getColor(R.color.color_fa6400));
                    tv_live_status.setBackgroundResource(R.drawable.shape_live_end_list_bg);
                    break;
            }
        }
    }
}
