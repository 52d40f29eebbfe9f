/*
 * Shows the expanded list of fund figures, each cell a title with its text plus divider lines.
 * bindHolder picks which dividers to show from the cell position alone, then fills the two text
 * views from the bound item.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.home.HomeUnfoldBean;
import com.obveria.ranshu.utils.Utils;

/**
 * 展开全部
 */
public class HomeUnfoldFundAdapter extends RecyclerBaseAdapter {


    @Override
    public Object createViewHolder(View mView, Context mContext, int viewType) {
        return new HomeUnfoldFundHolder(mView,mContext,this);
    }

    @Override
    public int getLayoutId(int typeCode) {
        return R.layout.item_home_unfold_fund_list;
    }

    public static class HomeUnfoldFundHolder extends RecyclerBaseHolder<HomeUnfoldBean> {
        private final View v_left_line;
        private final View v_top_line;
        private final TextView tv_fund_title;
        private final TextView tv_fund;

        public HomeUnfoldFundHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            v_left_line = view.findViewById(R.id.v_left_line);
            v_top_line = view.findViewById(R.id.v_top_line);
            tv_fund_title = view.findViewById(R.id.tv_fund_title);
            tv_fund = view.findViewById(R.id.tv_fund);
        }

        @Override
        public void bindHolder(int position) {
            // The left divider shows only where Utils.isOdd(position) holds and is GONE elsewhere,
            // so position parity alone decides it.
            v_left_line.setVisibility(Utils.isOdd(position) ? View.VISIBLE : View.GONE);
            // Only positions 0 and 1 show the top divider; position 2 and every later cell hide
            // it.
            v_top_line.setVisibility((position == 1 || position == 0) ? View.VISIBLE : View.GONE);

            // Both texts are set on every bind, so a recycled cell never keeps another item's
            // title or figure.
            tv_fund_title.setText(mData.getTitle());
            tv_fund.setText(mData.getText());
        }
    }
}
