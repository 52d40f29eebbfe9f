/*
 * Shows one titled group of functions as a five-column grid of shortcut cells. The holder creates
 * a nested HomeQuickEntranceAdapter once and listens to its clicks. Each bind sets the group's tag
 * as the title and passes the group's entries to the nested adapter. A tap on a quick-entry button
 * hands the context and the button's name to FunctionManager.skipActivityForClass.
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
import com.obveria.ranshu.manager.FunctionManager;

import java.util.List;

public class OtherFunctionListHolder extends RecyclerBaseHolder<AllFunctionBean.NewlistBean> implements OnRecyclerItemListener {
    private final RecyclerView rv_function_list;
    private final HomeQuickEntranceAdapter homeQuickEntranceAdapter;
    private final TextView tv_function_title;

    public OtherFunctionListHolder(View view, Context context, RecyclerView.Adapter adapter) {
        super(view, context, adapter);
        rv_function_list = view.findViewById(R.id.rv_function_list);
        tv_function_title = view.findViewById(R.id.tv_function_title);

        homeQuickEntranceAdapter = new HomeQuickEntranceAdapter();
        homeQuickEntranceAdapter.setOnItemClickListener(this);
        // The span count fixes five cells per row, so 12 entries fill rows of 5, 5 and 2.
        rv_function_list.setLayoutManager(new GridLayoutManager(mContext,5));
        rv_function_list.setAdapter(homeQuickEntranceAdapter);


    }

    @Override
    public void bindHolder(int position) {
        tv_function_title.setText(mData.getTag());
        List<HomeBean.QuickEntryButtonsBean> list = mData.getList();
        // Only the data is swapped on bind; the grid, its layout manager and the click listener
        // were set once in the constructor.
        homeQuickEntranceAdapter.refreshData(list);
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter recyclerBaseAdapter, View view, Object o) {
        // Clicks on items of any other type are ignored.
        if (o instanceof HomeBean.QuickEntryButtonsBean) {
            HomeBean.QuickEntryButtonsBean data = (HomeBean.QuickEntryButtonsBean) o;
            FunctionManager.skipActivityForClass(mContext, data.getName());
        }
    }
}
