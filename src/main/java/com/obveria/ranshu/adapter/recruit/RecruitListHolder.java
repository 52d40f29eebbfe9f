/*
 * Holds the views of one item_new_student_list row. The constructor finds the name, head, content
 * and more views and registers this holder as the click listener of the more container. bindHolder
 * writes a fee line into the content view with its amount colored.
 */
package com.obveria.ranshu.adapter.recruit;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.RoundImageView;

public class RecruitListHolder extends RecyclerBaseHolder implements View.OnClickListener{
    private final TextView tv_name;
    private final RoundImageView iv_head;
    private final TextView tv_content;
    private final RelativeLayout rl_more;
    public RecruitListHolder(View view, Context context, RecyclerView.Adapter adapter) {
        super(view, context, adapter);
        tv_name = view.findViewById(R.id.tv_name);
        iv_head = view.findViewById(R.id.iv_head);
        tv_content = view.findViewById(R.id.tv_content);
        rl_more = view.findViewById(R.id.rl_more);
        rl_more.setOnClickListener(this);
    }

    @Override
    public void bindHolder(int position) {
        // The call passes the full text, the amount substring ¥300.00 and a color int resolved
        // from color_8993ee to Utils.setForeColorSpan. The same text is written for every
        // position.
        Utils.setForeColorSpan(tv_content,"未课消学费：¥300.00","¥300.00",mContext.getResources().getColor(R.color.color_8993ee));
    }

    @Override
    public void onClick(View v) {

    }
}
