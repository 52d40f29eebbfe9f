/*
 * Lists operation records, each row showing the actor's avatar, name, time and a description of
 * the action. The adapter uses the item_home_operation_list layout for every view type and creates
 * one HomeOperationHolder per row. That holder looks up its four views once and refills them from
 * the bound record on each bind.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.home.OperationRecordBean;
import com.obveria.ranshu.widget.RoundImageView;

/**
 * 操作记录
 */
public class HomeOperationAdapter extends RecyclerBaseAdapter {
    @Override
    public Object createViewHolder(View mView, Context mContext, int viewType) {
        return new HomeOperationHolder(mView,mContext,this);
    }

    @Override
    public int getLayoutId(int typeCode) {
        return R.layout.item_home_operation_list;
    }

    /**
     * The holder is static, so it keeps no hidden reference to an adapter instance and reaches its
     * adapter only through the constructor argument.
     */
    public static class HomeOperationHolder extends RecyclerBaseHolder<OperationRecordBean.ActionBean> {

        private final RoundImageView iv_head;
        private final TextView tv_name;
        private final TextView tv_date;
        private final TextView tv_content;

        public HomeOperationHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            iv_head = view.findViewById(R.id.iv_head);
            tv_name = view.findViewById(R.id.tv_name);
            tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
        }

        @Override
        public void bindHolder(int position) {
            // Glide loads the avatar url asynchronously into the round image and replaces any
            // request a recycled row still had on that view.
            Glide.with(mContext).load(mData.getHead_portrait()).into(iv_head);
            tv_name.setText(mData.getName());
            tv_date.setText(mData.getAdd_time());
            tv_content.setText(mData.getAction_detail());
        }
    }
}
