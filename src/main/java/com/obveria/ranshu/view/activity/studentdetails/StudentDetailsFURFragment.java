/*
 * Shows a student's paged records from /stu/getRecord with pull-to-refresh and load-more. getList
 * posts the token, the school, institution and student keys, and the page number. Its callback
 * replaces or appends adapter rows and toggles between the list and
 * fragmentStudentDetailsFurQueshengLl; on failure it ends the animation and shows a toast. The
 * load methods and the callback share page, and the callback rolls it back when a later page
 * fails. Page 1 is requested on initData when visible, on becoming visible, on every onResume and
 * on pull-to-refresh.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.student.StudentDetailsFURAdapter_;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.StudentDetailsEntity;
import com.obveria.ranshu.utils.FastJsonUtils;

import java.util.List;

public class StudentDetailsFURFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.sv_list)
    NestedScrollView sv_list;
    @BindView(R.id.fragment_student_details_fur_sv)
    SmartRefreshLayout fragmentStudentDetailsFurSv;
    @BindView(R.id.fragment_student_details_fur_lv)
    RecyclerView fragmentStudentDetailsFurLv;
    @BindView(R.id.fragment_student_details_fur_quesheng_ll)
    LinearLayout fragmentStudentDetailsFurQueshengLl;

    private StudentDetailsFURAdapter_ adapter;
    /**
     * Last requested page: refreshData sets it to 1 and loadMore raises it by one before getList.
     */
    private int page = 1;

    public static synchronized StudentDetailsFURFragment getInstance() {
        StudentDetailsFURFragment fragment = new StudentDetailsFURFragment();
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_student_details_fur;
    }

    @Override
    public void initView(View view) {
        fragmentStudentDetailsFurSv.setOnRefreshLoadMoreListener(this);
        fragmentStudentDetailsFurLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new StudentDetailsFURAdapter_();
        fragmentStudentDetailsFurLv.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Loads at creation only if this fragment is already the one shown; a hidden one waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    private void refreshData() {
        page = 1;
        getList(page);
    }

    private void loadMore() {
        page = page + 1;
        getList(page);
    }

    /**
     * The parameter shadows the field, so the callback chooses replace or append by the page it
     * asked for, even if the field has moved since.
     */
    private void getList(final int page) {
        OkGo.<String>post(AppConst.appUrl() + "/stu/getRecord").tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("pageNumber", page).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only status 1 counts as success; any other status is handled like a network
                // error but shows the server's msg.
                if (FastJsonUtils.getJsonInt(response.body(), "status") == 1) {
                    String data = FastJsonUtils.getStr(response.body(), "data");
                    boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                    String list = FastJsonUtils.getStr(data, "list");
                    List<StudentDetailsEntity.RecordDataBean> recordDataBeans = FastJsonUtils.getObjectsList(list, StudentDetailsEntity.RecordDataBean.class);

                    if (lastPage) {
                        fragmentStudentDetailsFurSv.finishRefreshWithNoMoreData();//将不会再次触发加载更多事件
                    }
                    // Page 1 replaces the rows, and later pages append to them.
                    if (page <= 1) {
                        fragmentStudentDetailsFurSv.finishRefresh();
                        adapter.refreshData(recordDataBeans);
                    } else {
                        fragmentStudentDetailsFurSv.finishLoadMore();
                        adapter.addDatas(recordDataBeans);
                    }

                    // The empty view appears only when page 1 comes back with no rows; after any
                    // later page the list is always shown.
                    if (page == 1 && adapter.getDatas().size() == 0) {
                        fragmentStudentDetailsFurQueshengLl.setVisibility(View.VISIBLE);
                        sv_list.setVisibility(View.GONE);
                    } else {
                        fragmentStudentDetailsFurQueshengLl.setVisibility(View.GONE);
                        sv_list.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (page <= 1) {
                        fragmentStudentDetailsFurSv.finishRefresh(false);
                    } else {
                        fragmentStudentDetailsFurSv.finishLoadMore(false);
                        // Undoes loadMore's increment: if page 3 fails, the field goes back to 2,
                        // so the next load-more asks for page 3 again.
                        StudentDetailsFURFragment.this.page = page - 1;
                    }
                    Toast.makeText(context, FastJsonUtils.getStr(response.body(), "msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures take the same rollback as a status other than 1, but show a
                // fixed no-network message.
                if (page <= 1) {
                    fragmentStudentDetailsFurSv.finishRefresh(false);
                } else {
                    fragmentStudentDetailsFurSv.finishLoadMore(false);
                    StudentDetailsFURFragment.this.page = page - 1;
                }
                Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is false before the fragment's view exists, so a hint that arrives early
        // cannot reach views that are still unbound.
        if (isVisibleToUser && isVisible()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so returning to the screen drops any pages loaded by
        // load-more.
        refreshData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }
}
