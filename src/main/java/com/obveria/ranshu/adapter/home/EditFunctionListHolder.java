/*
 * Shows one titled group of functions with its own four-column grid of editable cells. The holder
 * builds a nested EditFunctionAdapter once and registers itself as that adapter's click listener.
 * Each bind sets the group's tag as the title and hands the group's entries to the nested adapter.
 * A click toggles the entry's isMyFunction flag and forwards the change to the hosting edit
 * activity.
 */
package com.obveria.ranshu.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.base.holder.RecyclerBaseHolder;
import com.obveria.ranshu.entity.home.AllFunctionBean;
import com.obveria.ranshu.entity.home.HomeBean;
import com.obveria.ranshu.view.activity.home.AllFunctionEditActivity;

public class EditFunctionListHolder extends RecyclerBaseHolder<AllFunctionBean.NewlistBean> implements OnRecyclerItemListener {
    private final RecyclerView rv_edit_function_list;
    private final EditFunctionAdapter editFunctionAdapter;
    private final TextView tv_edit_function_title;

    public EditFunctionListHolder(View view, Context context, RecyclerView.Adapter adapter) {
        super(view, context, adapter);
        rv_edit_function_list = view.findViewById(R.id.rv_edit_function_list);
        tv_edit_function_title = view.findViewById(R.id.tv_edit_function_title);
        // The nested adapter lives as long as the holder, so a recycled row keeps it and only its
        // data is replaced in bindHolder.
        editFunctionAdapter = new EditFunctionAdapter();
        editFunctionAdapter.setOnItemClickListener(this);
        rv_edit_function_list.setLayoutManager(new GridLayoutManager(mContext,4));
        rv_edit_function_list.setAdapter(editFunctionAdapter);
    }

    @Override
    public void bindHolder(int position) {
        tv_edit_function_title.setText(mData.getTag());
        editFunctionAdapter.refreshData( mData.getList());
    }


    @Override
    public void onItemClick(RecyclerBaseAdapter recyclerBaseAdapter, View view, Object o) {
        if (o instanceof HomeBean.QuickEntryButtonsBean) {
            HomeBean.QuickEntryButtonsBean data = (HomeBean.QuickEntryButtonsBean) o;
            data.setMyFunction(!data.isMyFunction());
            // The holder's context must be an AllFunctionEditActivity; any other context makes
            // this cast throw ClassCastException.
            AllFunctionEditActivity allFunctionEditActivity = (AllFunctionEditActivity) mContext;
            // The flag is flipped before this call, so the activity receives the new state. It
            // also gets the clicked cell's position in the nested grid, or
            // RecyclerView.NO_POSITION if the view has none.
            allFunctionEditActivity.onItemChildClick(recyclerBaseAdapter, data, rv_edit_function_list.getChildAdapterPosition(view));
        }
    }
}
