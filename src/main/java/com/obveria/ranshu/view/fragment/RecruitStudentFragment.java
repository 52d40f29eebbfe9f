/*
 * Shows a paged, searchable list of students for the current school, with a row of shortcut
 * entries above it and a button to add a student. initView wires the shortcuts, the add button and
 * the list. initData hooks up the search box and starts an automatic refresh, which arrives at
 * onRefresh. refreshData and loadMore set currentPage and then call getStudentList, which posts
 * the school key, page number and search text. onSuccess or onError then closes the refresh layout
 * and switches between the list and the empty view.
 */
package com.obveria.ranshu.view.fragment;

import android.content.Intent;
import android.text.Editable;
import android.view.MotionEvent;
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
import com.obveria.ranshu.adapter.student.StudentNewListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.entity.student.StudentListBean;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsActivity;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;

import java.util.List;

/**
 * 招生页
 */
public class RecruitStudentFragment extends BaseFragment implements View.OnClickListener, OnRecyclerItemListener,
        MyOkGo.NetResultCallback, ConstraintQuestEdiText.ConstraintQuestTextWatcher, View.OnTouchListener, OnRefreshLoadMoreListener {
    @BindView(R.id.et_search)
    ConstraintQuestEdiText etSearch;
    @BindView(R.id.rv_student_List)
    RecyclerView rvStudentList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srlList;
    @BindView(R.id.tv_add_student)
    TextView tvAddStudent;
    @BindView(R.id.ll_recruit_function)
    LinearLayout llRecruitFunction;
    private StudentNewListAdapter recruitListAdapter;
    private View layout_not_data;
    /**
     * Icons for the shortcut entries, matched by index to R.array.recruit_function.
     * initTopFunction reads functionRes[i] for each name, so this array needs at least as many
     * items as the string array.
     */
    int[] functionRes = {R.mipmap.icon_function_student, R.mipmap.icon_function_clue, R.mipmap.icon_function_apply};

    @Override
    public int getLayout() {
        return R.layout.fragment_recruit_student;
    }

    @Override
    public void initView(View view) {
        layout_not_data = view.findViewById(R.id.layout_not_data);
        initTopFunction();
        tvAddStudent.setOnClickListener(this);
        initList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the list reloads from page 1, so changes made on
        // other screens appear.
        if (hidden == false) {
            refreshData();
        }
    }

    private void initTopFunction() {
        //功能列表
        String[] functionArray = getResources().getStringArray(R.array.recruit_function);
        // The loop follows the string array, not the layout, so llRecruitFunction must have at
        // least as many children as there are names. Each name becomes both the child's label and
        // its tag, and onClick later reads that tag to pick the screen to open.
        int childCount = functionArray.length;
        for (int i = 0; i < childCount; i++) {
            View childAt = llRecruitFunction.getChildAt(i);
            childAt.setOnClickListener(this);
            childAt.setTag(functionArray[i]);
            ImageView iv_function_picture = childAt.findViewById(R.id.iv_function_picture);
            TextView tv_function_text = childAt.findViewById(R.id.tv_function_text);
            iv_function_picture.setImageResource(functionRes[i]);
            tv_function_text.setText(functionArray[i]);
        }
    }

    /**
     * 列表
     */
    private void initList() {
        // The adapter reports row taps to onItemClick, and the refresh layout reports pull-down
        // and pull-up to onRefresh and onLoadMore.
        recruitListAdapter = new StudentNewListAdapter();
        recruitListAdapter.setOnItemClickListener(this);
        srlList.setOnRefreshLoadMoreListener(this);
        rvStudentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStudentList.setAdapter(recruitListAdapter);
    }

    @Override
    public void initData() {
        // Tapping the right-hand drawable clears both the box and the stored search text, then
        // reloads page 1 with no name filter.
        etSearch.setOnDrawableRightListener(new DrawableEditText.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick() {
                etSearch.setText("");
                search = "";
                refreshData();
            }
        });
        etSearch.setConstraintTextChangedListener(this);
        // autoRefresh reaches onRefresh through the listener set in initList, and that sends the
        // first request.
        srlList.autoRefresh();
    }

    private void refreshData() {
        // Page 1 marks a refresh, so onSuccess replaces the adapter's rows instead of appending to
        // them.
        currentPage = 1;
        getStudentList(search);
    }

    private void loadMore() {
        // The page is advanced before the request. If the request fails, onError steps it back so
        // the next pull asks for the same page.
        currentPage++;
        getStudentList(search);
    }

    /**
     * Shared by the request and both callbacks, which use it to tell a refresh (1) from a
     * load-more (above 1).
     */
    private int currentPage = 1;
    /**
     * Name filter sent as stu_name. afterTextChanged sets it and the drawable tap clears it.
     */
    private String search;

    private void getStudentList(String search) {
        // The reply is parsed into a StudentListBean and delivered to this fragment's onSuccess or
        // onError.
        PostRequest postRequest = MyOkGo.getPostRequest("/stu/getStuList", this)
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", currentPage)
                .params("stu_name", search);
        MyOkGo.send(postRequest, this, new StudentListBean());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_student) {
            {//添加学员
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddStudentActivity.class);
                intent.putExtra("addStudentActivityTitle", "添加学员");
                // Request code REQUEST_EDIT_STUDENT is matched in onActivityResult to reload the
                // list after adding a student.
                startActivityForResult(intent, IntentCode.REQUEST_EDIT_STUDENT);
            }
        } else {
            // Any other clicked view is one of the shortcut children, whose tag holds the function
            // name set in initTopFunction.
            Object tag = v.getTag();
            if (tag instanceof String) {
                FunctionManager.skipActivityForClass(getActivity(), (String) tag);
            }
        }
    }

    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object entry) {
        if (entry instanceof StudentListEntity) {
            StudentListEntity item = (StudentListEntity) entry;
            Intent intent = new Intent();
            intent.setClass(getActivity(), StudentDetailsActivity.class);
            // The details screen receives only the student key.
            intent.putExtra("student_key", item.getStudent_key());
            startActivity(intent);
        }

    }


    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof StudentListBean) {
            StudentListBean studentListBean = (StudentListBean) baseBean;
            StudentListBean.StudentListInfo data = studentListBean.getData();
            // With no data, the refresh layout is closed and the current rows stay. The empty view
            // shows only if the adapter already holds no rows.
            if (data == null) {
                ViewUtils.closeRefresh(srlList);
                ViewUtils.setListViewShowOrHide(rvStudentList, layout_not_data, recruitListAdapter.getSize() > 0);
                return;
            }
            // finishLoadMoreWithNoMoreData stops further pull-up loading once the last page has
            // arrived.
            if (data.isLastPage()) {
                srlList.finishLoadMoreWithNoMoreData();
            }
            List<StudentListEntity> list = data.getList();
            if (list == null) {
                ViewUtils.closeRefresh(srlList);
                ViewUtils.setListViewShowOrHide(rvStudentList, layout_not_data, recruitListAdapter.getSize() > 0);
                return;
            }
            // Example: after refreshData, currentPage is 1 and the 20 returned rows replace the
            // list. After two loadMore calls it is 3, and the rows are appended instead.
            if (currentPage <= 1) {
                srlList.finishRefresh();
                recruitListAdapter.refreshData(list);
            } else {
                srlList.finishLoadMore();
                if (list != null && list.size() > 0) {
                    recruitListAdapter.addDatas(list);
                }
            }
            // Shows the list when the adapter holds any row, otherwise the empty view.
            ViewUtils.setListViewShowOrHide(rvStudentList, layout_not_data, recruitListAdapter.getSize() > 0);
        } else {
            // A reply of another type leaves the rows unchanged and only updates which view is
            // shown.
            ViewUtils.setListViewShowOrHide(rvStudentList, layout_not_data, recruitListAdapter.getSize() > 0);
        }

    }

    @Override
    public void onError(int status, String msg, String url) {
        ViewUtils.setListViewShowOrHide(rvStudentList, layout_not_data, recruitListAdapter.getSize() > 0);
        // Example: a load-more for page 3 fails and currentPage drops back to 2, so the next pull
        // asks for page 3 again. A failed refresh keeps page 1.
        if (currentPage == 1) {
            srlList.finishRefresh();
        } else {
            srlList.finishLoadMore();
            currentPage--;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit resets to page 1 and sends a new request with the full current text.
        String search = editable.toString();
        this.search = search;
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etSearch != null) {
            // Detaches the text listener so the search box no longer calls back into this fragment
            // once it is destroyed.
            etSearch.setConstraintTextChangedListener(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload only when both request code REQUEST_EDIT_STUDENT and result code
        // RESULT_EDIT_STUDENT match. Other results are ignored.
        if (requestCode == IntentCode.REQUEST_EDIT_STUDENT && resultCode == IntentCode.RESULT_EDIT_STUDENT) {
            refreshData();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false so the touch is not consumed and the view's normal handling still runs.
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }
}
