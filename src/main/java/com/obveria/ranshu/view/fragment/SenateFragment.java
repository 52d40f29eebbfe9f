/*
 * Shows a paged list of classes for the current school, with a row of shortcut entries above it
 * and a button to set up a new class. initView fills in the shortcuts and wires the list. initData
 * triggers an automatic refresh, which arrives at onRefresh. refreshData and loadMore set
 * currentPage and call getData, which posts the school key, page and title filter. onSuccess then
 * replaces or appends rows, and onError closes whichever refresh or load-more is running.
 */
package com.obveria.ranshu.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.senate.SenateClassListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClassRoomListBean;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.view.activity.AddClassActivity;
import com.obveria.ranshu.view.webview.ClassRoomDetailsActivity;

import java.util.List;

/**
 * 教务页
 */
public class SenateFragment extends BaseFragment implements View.OnClickListener, MyOkGo.NetResultCallback, OnRefreshLoadMoreListener, OnRecyclerItemListener {
    @BindView(R.id.tv_class_list_title)
    TextView tvClassListTitle;
    @BindView(R.id.v_quick_line)
    View vQuickLine;
    @BindView(R.id.rv_senate_list)
    RecyclerView rvSenateList;
    @BindView(R.id.srl_senate_list)
    SmartRefreshLayout srlSenateList;
    @BindView(R.id.tv_add_class)
    TextView tvAddClass;
    @BindView(R.id.ll_senate_function)
    LinearLayout llSenateFunction;
    private SenateClassListAdapter senateClassListAdapter;
    View layout_not_data;
    /**
     * initTopFunction reads one icon per name in R.array.senate_function. The name array must
     * therefore not be longer than this one, and llSenateFunction needs a child for each name.
     */
    int[] functionRes = {R.mipmap.icon_function_scheduling, R.mipmap.icon_function_class_room, R.mipmap.icon_function_sing_up, R.mipmap.icon_function_class_schedule};
    private int currentPage = 1;
    /**
     * Sent as the title filter. Nothing in this class changes it, so each request sends an empty
     * title.
     */
    private String searchName = "";

    @Override
    public int getLayout() {
        return R.layout.fragment_senate;
    }

    @Override
    public void initView(View view) {
        layout_not_data = view.findViewById(R.id.layout_not_data);
        initTopFunction();
        initList();
    }

    private void initList() {
        // Row taps go to onItemClick, and pull gestures go to onRefresh and onLoadMore.
        senateClassListAdapter = new SenateClassListAdapter();
        rvSenateList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSenateList.setAdapter(senateClassListAdapter);
        tvAddClass.setOnClickListener(this);
        srlSenateList.setOnRefreshLoadMoreListener(this);
        senateClassListAdapter.setOnItemClickListener(this);
    }

    private void refreshData() {
        // Page 1 makes onSuccess replace the rows rather than append to them.
        currentPage = 1;
        getData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 each time the fragment becomes visible again.
        if (hidden == false) {
            refreshData();
        }
    }

    private void getData() {
        PostRequest postRequest = MyOkGo.getPostRequest("/classroom/selectClassroomList", this)
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", currentPage)
                .params("title", searchName);
        MyOkGo.send(postRequest, this, new ClassRoomListBean());
    }

    private void loadMore() {
        // The page advances before the request, and onError steps it back if the load fails.
        currentPage++;
        getData();

    }

    private void initTopFunction() {
        //功能列表
        String[] functionArray = getResources().getStringArray(R.array.senate_function);
        int childCount = functionArray.length;
        // Each index needs a child in llSenateFunction and an icon in functionRes. The name is set
        // as both label and tag, and onClick reads the tag back.
        for (int i = 0; i < childCount; i++) {
            View childAt = llSenateFunction.getChildAt(i);
            childAt.setOnClickListener(this);
            childAt.setTag(functionArray[i]);
            ImageView iv_function_picture = childAt.findViewById(R.id.iv_function_picture);
            TextView tv_function_text = childAt.findViewById(R.id.tv_function_text);
            iv_function_picture.setImageResource(functionRes[i]);
            tv_function_text.setText(functionArray[i]);
        }
    }

    @Override
    public void initData() {
        // Reaches onRefresh through the listener set in initList, which sends the first request.
        srlSenateList.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_class) {
            {//设班
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddClassActivity.class);
                intent.putExtra("setUpClass", "设班");
                // Request code REQUEST_ADD_CLASS is matched in onActivityResult to reload the list
                // after a class is set up.
                startActivityForResult(intent, IntentCode.REQUEST_ADD_CLASS);
            }
        } else {
            // Shortcut children carry their function name as the tag. Views without a String tag
            // do nothing here.
            Object tag = v.getTag();
            if (tag instanceof String) {
                FunctionManager.skipActivityForClass(getActivity(), (String) tag);
            }
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof ClassRoomListBean) {

            ClassRoomListBean classRoomListBean = (ClassRoomListBean) baseBean;
            ClassRoomListBean.DataBean data = classRoomListBean.getData();
            // When data is missing, the refresh layout is closed and the current rows are kept.
            if (data == null) {
                ViewUtils.closeRefresh(srlSenateList);
                ViewUtils.setListViewShowOrHide(rvSenateList, layout_not_data, senateClassListAdapter.getSize() > 0);
                return;
            }
            // On the last page, further pull-up loading is stopped.
            if (data.isLastPage()) {
                srlSenateList.finishLoadMoreWithNoMoreData();
            }
            List<SetUpClassRoomListEntity> list = data.getList();
            if (list == null) {
                ViewUtils.closeRefresh(srlSenateList);
                ViewUtils.setListViewShowOrHide(rvSenateList, layout_not_data, senateClassListAdapter.getSize() > 0);
                return;
            }
            // Example: at currentPage 1 the returned list replaces the rows. At currentPage 2 it
            // is appended, and an empty list leaves the rows as they are.
            if (currentPage <= 1) {
                srlSenateList.finishRefresh();

                senateClassListAdapter.refreshData(list);
            } else {
                srlSenateList.finishLoadMore();

                if (list != null && list.size() > 0) {
                    senateClassListAdapter.addDatas(list);
                }
            }
            ViewUtils.setListViewShowOrHide(rvSenateList, layout_not_data, senateClassListAdapter.getSize() > 0);
        } else {
            // A reply of another type only updates the empty view and keeps the list.
            ViewUtils.setListViewShowOrHide(rvSenateList, layout_not_data, senateClassListAdapter.getSize() > 0);
        }

    }

    @Override
    public void onError(int status, String msg, String url) {
        // The error path asks the layout which gesture is running rather than checking the page
        // number, so each gesture is closed only if it is active.
        if (srlSenateList.isRefreshing()) {
            srlSenateList.finishRefresh();
        }
        if (srlSenateList.isLoading()) {
            srlSenateList.finishLoadMore();
            // Example: a failed load of page 3 steps back to 2, so the next pull retries page 3.
            // The page never drops below 1.
            if (currentPage > 1) {
                currentPage--;
            }
        }
        ViewUtils.setListViewShowOrHide(rvSenateList, layout_not_data, senateClassListAdapter.getSize() > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload only when both request code REQUEST_ADD_CLASS and result code RESULT_ADD_CLASS
        // match.
        if (requestCode == IntentCode.REQUEST_ADD_CLASS && resultCode == IntentCode.RESULT_ADD_CLASS) {
            refreshData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object entry) {
        if (entry instanceof SetUpClassRoomListEntity) {
            SetUpClassRoomListEntity item = (SetUpClassRoomListEntity) entry;
            Intent intent = new Intent();
            intent.setClass(getActivity(), ClassRoomDetailsActivity.class);
            // The details screen receives only the classroom key.
            intent.putExtra("setUpClassKey", item.getClassroom_key());
            startActivity(intent);
        }
    }
}
