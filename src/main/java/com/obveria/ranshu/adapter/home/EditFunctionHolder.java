/*
 * Fills one editable function cell with three things: the entry's icon loaded from its url, its
 * name, and a badge showing whether the entry is marked as one of my functions.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.home.HomeBean;

public class EditFunctionHolder extends RecyclerBaseHolder<HomeBean.QuickEntryButtonsBean> {

    private final ImageView iv_del_add;
    private final ImageView item_job_grid_iv;
    private final TextView item_job_grid_tv;

    public EditFunctionHolder(View view, Context context, RecyclerView.Adapter adapter) {
        super(view, context, adapter);
        iv_del_add = view.findViewById(R.id.iv_del_add);
        item_job_grid_iv = view.findViewById(R.id.item_job_grid_iv);
        item_job_grid_tv = view.findViewById(R.id.item_job_grid_tv);

    }

    @Override
    public void bindHolder(int position) {
        Glide.with(mContext).load(mData.getUrl()).into(item_job_grid_iv);
        item_job_grid_tv.setText(mData.getName());
        // The badge offers removal when isMyFunction is true and adding otherwise.
        // EditFunctionListHolder flips this flag on click, so a rebind after a click shows the
        // other icon.
        iv_del_add.setImageResource(mData.isMyFunction() ? R.mipmap.icon_edit_del : R.mipmap.icon_edit_add);
    }
}
