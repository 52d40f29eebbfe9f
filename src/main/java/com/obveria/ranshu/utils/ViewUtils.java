/*
 * Two list helpers: closeRefresh ends a pull-down refresh and a load-more separately, since either
 * or both may be running, and setListViewShowOrHide swaps the list and the empty view, using GONE
 * so the hidden one takes no space.
 */
package com.obveria.ranshu.utils;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/***
 * 列表页面的控件工具类
 */
public class ViewUtils {

    /***
     * 结束正在进行的下拉刷新或上拉加载
     *
     * @param refreshLayout
     */
    public static void closeRefresh(SmartRefreshLayout refreshLayout) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /***
     * 有数据时显示列表、隐藏空数据布局,没有数据时相反
     *
     * @param listView   列表(或包着列表的布局)
     * @param noDataView 空数据布局
     * @param isShowList 是否有数据
     */
    public static void setListViewShowOrHide(View listView, View noDataView, boolean isShowList) {
        listView.setVisibility(isShowList ? View.VISIBLE : View.GONE);
        noDataView.setVisibility(isShowList ? View.GONE : View.VISIBLE);
    }
}
