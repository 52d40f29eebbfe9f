/*
 * Shows a paged, searchable list of students fetched from /stu/getStuList. initView wires the
 * refresh layout, the search field and the title bar, and initData installs the adapter and loads
 * page 1. Every load goes through getList and comes back through onSuccess or onError. Both share
 * the page field: it decides whether a response replaces the list or is appended, and it is rolled
 * back when a page fails. Tapping an item opens that student's details, and coming back from the
 * add screen with the edit result reloads from page 1.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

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
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.entity.student.StudentListBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsActivity;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

public class StudentListActivity extends BaseActivity implements OnRecyclerItemListener, OnRefreshLoadMoreListener, ConstraintQuestEdiText.ConstraintQuestTextWatcher, DrawableEditText.OnDrawableRightListener, MyOkGo.NetResultCallback {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.student_list_et)
    ConstraintQuestEdiText studentListEt;
    @BindView(R.id.student_list_lv)
    RecyclerView studentListLv;
    @BindView(R.id.student_list_sv)
    SmartRefreshLayout studentListSv;
    /**
     * Empty-state view, looked up by id in initView instead of being bound; it is toggled against
     * the refresh layout after every response.
     */
    private View layout_not_data;

    private StudentNewListAdapter adapter;
    /**
     * Page last requested. refreshData resets it to 1 and loadMoreData increments it before the
     * request, so onSuccess can tell a refresh (1) from a load-more (2 or more).
     */
    private int page = 1;//页码
    /**
     * Current name filter, sent as stu_name; the empty string is what the first load sends.
     */
    private String search = "";//搜索学员姓名

    @Override
    protected int getLayout() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void initView() {
        super.initView();
        layout_not_data = findViewById(R.id.layout_not_data);
        studentListSv.setOnRefreshLoadMoreListener(this);
        studentListSv.setOnClickListener(v -> finish());
        //添加学员
        tbTitle.setRightTvOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(this, AddStudentActivity.class);
            intent.putExtra("addStudentActivityTitle", "添加学员");
            // onActivityResult matches this request code, so only a save made from this screen
            // triggers a reload.
            startActivityForResult(intent, IntentCode.REQUEST_EDIT_STUDENT);
        });
        studentListEt.setConstraintTextChangedListener(this);
        studentListEt.setOnDrawableRightListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter = new StudentNewListAdapter();
        adapter.setOnItemClickListener(this);
        studentListLv.setLayoutManager(new LinearLayoutManager(this));
        studentListLv.setAdapter(adapter);
        // Must run after the adapter is created and set, because onSuccess writes into adapter.
        refreshData();
    }

    //刷新数据
    private void refreshData() {
        page = 1;
        getList(page, search);
    }

    //加载更多
    private void loadMoreData() {
        // Incremented before the request goes out. If it fails, onError steps it back: page 3
        // failing leaves page at 2, so the next load-more asks for 3 again.
        page = page + 1;
        getList(page, search);
    }

    //获取学员列表
    private void getList(int pager, String name) {
        // The page argument goes out as pageNumber. The response is parsed into the
        // StudentListBean passed to send and delivered to this activity's onSuccess or onError.
        PostRequest request = MyOkGo.getPostRequest("/stu/getStuList", this)
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", pager)
                .params("stu_name", name);
        MyOkGo.send(request, this, new StudentListBean());
    }

    @Override
    public void onItemClick(@NonNull RecyclerBaseAdapter parent, @NonNull View view, @NonNull Object bean) {
        // Items of any other type are ignored; only the student_key is handed to the details
        // screen.
        if (!(bean instanceof StudentListEntity)) return;
        StudentListEntity studentListEntity = (StudentListEntity) bean;
        Intent intent = new Intent();
        intent.setClass(this, StudentDetailsActivity.class);
        intent.putExtra("student_key", studentListEntity.getStudent_key());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentCode.REQUEST_EDIT_STUDENT && resultCode == IntentCode.RESULT_EDIT_STUDENT)
            refreshData();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit resets to page 1 and requests again with the full current text, so there is
        // one request per change.
        search = s.toString();
        refreshData();
    }

    @Override
    public void onDrawableRightClick() {
        // Clears only the filter used in requests and reloads page 1 unfiltered.
        search = "";
        refreshData();
    }

    @Override
    public void onSuccess(@NonNull BaseBean baseBean) {
        if (!(baseBean instanceof StudentListBean)) return;
        StudentListBean.StudentListInfo info = ((StudentListBean) baseBean).getData();
        if (info == null) return;
        // Checked before the branch, so the no-more-data state is set after both refresh and
        // load-more; a first page that is also the last disables load-more straight away.
        if (info.isLastPage())
            studentListSv.finishLoadMoreWithNoMoreData();
        // Page 1 replaces the adapter contents and any later page appends. For example, after two
        // load-mores page is 3, and that page's rows are added to the end.
        if (page <= 1) {
            studentListSv.finishRefresh();
            adapter.refreshData(info.getList());
        } else {
            studentListSv.finishLoadMore();
            adapter.addDatas(info.getList());
        }
        // Shows the empty-state view instead of the list when the adapter holds no rows after the
        // update.
        ViewUtils.setListViewShowOrHide(studentListSv, layout_not_data, adapter.getSize() > 0);
    }

    @Override
    public void onError(int code, @NonNull String msg, String url) {
        // Never goes below 1, so a failed refresh keeps page at 1.
        if (page > 1) page = page - 1;
        ViewUtils.closeRefresh(studentListSv);
        Toast.makeText(this, "暂无网络连接", Toast.LENGTH_SHORT).show();
        // Rows already loaded are kept, so the list stays visible if earlier pages had arrived.
        ViewUtils.setListViewShowOrHide(studentListSv, layout_not_data, adapter.getSize() > 0);
    }
}
