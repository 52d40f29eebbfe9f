/*
 * Shows a student's classes in a paged, pull-to-refresh list with two tabs, current and history,
 * and the selected tab is held in isCurrent. getClassData posts student_key from the host
 * activity's intent to /stu/getStuClassList, along with the tab state, the institution key and
 * currentPage. refreshData resets the page to 1 and loadMore advances it. onSuccess then replaces
 * or appends adapter rows based on that page, and onError rolls back a failed load-more. A caller
 * can push ready-made current and history lists through setData, and a tab switch shows these at
 * once before the fresh request returns.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.student.StudentDetailClassAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.entity.student.StudentDetailClassBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;

import java.util.List;

public class StudentDetailsApplyClassFragment extends BaseFragment implements MyOkGo.NetResultCallback, OnRefreshLoadMoreListener {
    @BindView(R.id.sv_list)
    NestedScrollView sv_list;
    private View layout_not_data;

    @BindView(R.id.ll_switch_class)
    LinearLayout llSwitchClass;
    @BindView(R.id.rl_class_list)
    RecyclerView rlClassList;
    @BindView(R.id.sfl_class_list)
    SmartRefreshLayout sflClassList;
    @BindView(R.id.tv_current_class)
    TextView tvCurrentClass;
    @BindView(R.id.tv_history_class)
    TextView tvHistoryClass;

    private StudentDetailClassAdapter studentDetailClassAdapter;

    /**
     * True while the current tab is selected; getClassData sends it as state "0", and false sends
     * "1".
     */
    boolean isCurrent;
    private String student_key;

    /**
     * Lists stored by setData so refreshDataByStatus can redisplay either tab without a request;
     * both stay null until setData is called.
     */
    private List<StudentDetailsEntity.NowClassDataBean> mCurrentData;
    private List<StudentDetailsEntity.LastClassDataBean> mHistory;
    /**
     * Sent as pageNumber: reset to 1 on refresh, raised on load-more, lowered again when a
     * load-more fails.
     */
    private int currentPage = 1;
    /**
     * Each call builds a new fragment with no arguments; the student key is read later from the
     * host activity's intent.
     */
    public static synchronized StudentDetailsApplyClassFragment getInstance() {
        StudentDetailsApplyClassFragment applyClassFragment = new StudentDetailsApplyClassFragment();
        return applyClassFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_new_student_details_sign_up_class;
    }

    @Override
    public void initView(View view) {
        layout_not_data = view.findViewById(R.id.layout_not_data);
        initList();
        // Must come after initList, because setCurrentStatus passes the tab flag to
        // studentDetailClassAdapter, which initList creates.
        setCurrentStatus(true);
    }

    private void initList() {
        sflClassList.setOnRefreshLoadMoreListener(this);
        studentDetailClassAdapter = new StudentDetailClassAdapter();
        rlClassList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlClassList.setAdapter(studentDetailClassAdapter);
    }

    /**
     * Selects exactly one tab label, swaps the switch background to match and tells the adapter
     * which tab its rows belong to; it loads nothing.
     */
    private void setCurrentStatus(boolean showCurrent) {
        tvCurrentClass.setSelected(showCurrent);
        tvHistoryClass.setSelected(!showCurrent);
        isCurrent = showCurrent;
        if (isCurrent) {
            llSwitchClass.setBackgroundResource(R.mipmap.icon_student_detail_class_left);
        } else {
            llSwitchClass.setBackgroundResource(R.mipmap.icon_student_detail_class_right);
        }
        studentDetailClassAdapter.setCurrent(showCurrent);
    }

    @Override
    public void initData() {
        student_key = getActivity().getIntent().getStringExtra("student_key");
        getClassData();
    }

    private void getClassData() {
        // Example: on the history tab at page 2 this posts state "1" and pageNumber 2, and the
        // reply arrives in onSuccess or onError.
        PostRequest request = MyOkGo.getPostRequest("/stu/getStuClassList", this);
        request.params("student_key", student_key).params("state", isCurrent ? "0" : "1")
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("pageNumber", currentPage);

        MyOkGo.send(request, this, new StudentDetailClassBean());
    }

    private void refreshData() {
        currentPage = 1;
        getClassData();
    }

    private void loadMore() {
        currentPage++;
        getClassData();
    }

    private void refreshDataByStatus() {
        if (isCurrent) {
            studentDetailClassAdapter.refreshData(mCurrentData);
        } else {
            studentDetailClassAdapter.refreshData(mHistory);
        }
    }

    public void setData(List<StudentDetailsEntity.NowClassDataBean> nowClassData, List<StudentDetailsEntity.LastClassDataBean> lastClass) {
        this.mCurrentData = nowClassData;
        this.mHistory = lastClass;
        refreshDataByStatus();
    }

    /**
     * The tab must be set before refreshData, because getClassData reads isCurrent to build the
     * state parameter; the cached rows shown meanwhile are replaced once page 1 arrives.
     */
    @OnClick({R.id.tv_current_class, R.id.tv_history_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_current_class:
                setCurrentStatus(true);
                refreshDataByStatus();
                break;
            case R.id.tv_history_class:
                setCurrentStatus(false);
                refreshDataByStatus();
                break;
        }
        refreshData();
    }

    @Override
    public void onSuccess(BaseBean result) {
        if (result instanceof StudentDetailClassBean) {
            StudentDetailClassBean.DataBean data = ((StudentDetailClassBean) result).getData();
            if (data == null) {
                ViewUtils.setListViewShowOrHide(sv_list, layout_not_data, studentDetailClassAdapter.getSize() > 0);
                return;
            }

            // After the last page, the layout stops offering load-more.
            if (data.isLastPage()) {
                sflClassList.finishLoadMoreWithNoMoreData();
            }
            List<StudentDetailClassBean.DataBean.ListBean> currentClass = data.getList();
            if (currentClass != null) {
                // Page 1 replaces every row and later pages append; an empty later page leaves the
                // rows as they are but still ends the load-more animation.
                if (currentPage <= 1) {
                    sflClassList.finishRefresh();
                    studentDetailClassAdapter.refreshData(currentClass);
                } else {
                    sflClassList.finishLoadMore();
                    if (currentClass != null && currentClass.size() > 0) {
                        studentDetailClassAdapter.addDatas(currentClass);
                    }
                }
                ViewUtils.setListViewShowOrHide(sv_list, layout_not_data, studentDetailClassAdapter.getSize() > 0);
            } else {
                ViewUtils.setListViewShowOrHide(sv_list, layout_not_data, studentDetailClassAdapter.getSize() > 0);
            }
        }
    }

    @Override
    public void onError(int status, String msg, String url) {
        ViewUtils.setListViewShowOrHide(sv_list, layout_not_data, studentDetailClassAdapter.getSize() > 0);
        // A failed later page undoes loadMore's increment: if page 3 fails, currentPage returns to
        // 2, so the next pull asks for page 3 again.
        if (currentPage == 1) {
            sflClassList.finishRefresh();
        } else {
            currentPage--;
            sflClassList.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }
}
