/*
 * Renders quick-entry shortcuts as icon-and-label cells in the item_job_grid layout. Each bind
 * checks that the item is a quick-entry button, picks the icon source from its id and sets the
 * name. OtherFunctionListHolder uses this adapter for its grids.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.home.HomeBean;

/**
 * 快捷入口
 */
public class HomeQuickEntranceAdapter extends RecyclerBaseAdapter {

    @Override
    public Object createViewHolder(View mView, Context mContext, int viewType) {
        return new HomeQuickEntranceHolder(mView,mContext,this);
    }

    @Override
    public int getLayoutId(int typeCode) {
        return R.layout.item_job_grid;
    }

    /**
     * The holder is declared with a raw type, so the item arrives untyped and bindHolder checks
     * its class first.
     */
    public static class HomeQuickEntranceHolder extends RecyclerBaseHolder {

        private final ImageView item_job_grid_iv;
        private final TextView item_job_grid_tv;

        public HomeQuickEntranceHolder(View view, Context context, RecyclerView.Adapter adapter) {
            super(view, context, adapter);
            item_job_grid_iv = view.findViewById(R.id.item_job_grid_iv);
            item_job_grid_tv = view.findViewById(R.id.item_job_grid_tv);
        }

        @Override
        public void bindHolder(int position) {

            // For items of any other type nothing is set, so a recycled cell keeps its previous
            // icon and label.
            if (mData instanceof HomeBean.QuickEntryButtonsBean) {
                HomeBean.QuickEntryButtonsBean quickEntryButtonsBean = (HomeBean.QuickEntryButtonsBean) mData;
                // An id of 0 or below takes the image from a local resource id, which Glide loads
                // as a drawable when given an Integer. For example, id 0 takes this branch, while
                // id 5 loads the url.
                if (quickEntryButtonsBean.getId() <= 0) {//默认图片
                    Glide.with(mContext).load(Integer.valueOf(quickEntryButtonsBean.getImageResource())).into(item_job_grid_iv);
                } else {
                    Glide.with(mContext).load(quickEntryButtonsBean.getUrl()).into(item_job_grid_iv);
                }

                item_job_grid_tv.setText(quickEntryButtonsBean.getName());
            }
        }
    }
}
