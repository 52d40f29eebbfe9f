/*
 * Shows a paged, searchable list of classes fetched from the server and lets the user pick one. A
 * tap then opens a course picker, and both choices go back to this screen's caller. A refresh, an
 * edit in the search box and the clear icon all reset to page one and call getData, while load
 * more moves to the next page. The shared pageNumber then decides in onSuccess whether the reply
 * replaces or extends the adapter, and onError rolls the page back. The tapped row is kept in
 * listBean so its key and title can be added when the course picker reports back.
 */
package com.obveria.ranshu.view.activity.live;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.senate.ClassRoomSelectedAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.ClassBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

public class LiveClassSelectActivity extends BaseActivity implements OnRecyclerItemListener,
        ConstraintQuestEdiText.ConstraintQuestTextWatcher,
        DrawableEditText.OnDrawableRightListener,
        OnRefreshLoadMoreListener, MyOkGo.NetResultCallback {

    @BindView(R.id.et_search)
    ConstraintQuestEdiText etSearch;
    @BindView(R.id.rv_class_select_list)
    RecyclerView rvClassSelectList;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.srl_selected_class)
    SmartRefreshLayout srlSelectedClass;
    private ClassRoomSelectedAdapter classRoomSelectedAdapter;
    private View layout_not_data;
    /**
     * Page to request next. It starts at 1 and every refresh resets it to 1, so a value above 1
     * means the latest request was a load more.
     */
    private int pageNumber = 1;
    /**
     * Sent as classTitle with every request, so paging keeps the current filter.
     */
    private String searchName = "";
    /**
     * The row last tapped, read back in onActivityResult to add its key and title to the result.
     */
    private ClassBean.ClassData.ListBean listBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_class_room_select;
    }

    @Override
    protected void initView() {
        // Looked up by id rather than bound, and shown in place of the list when the adapter is
        // empty.
        layout_not_data = findViewById(R.id.layout_not_data);
        tbTitle.settitleContent("选择班级");
        srlSelectedClass.setOnRefreshLoadMoreListener(this);
        classRoomSelectedAdapter = new ClassRoomSelectedAdapter();
        classRoomSelectedAdapter.setOnItemClickListener(this);
        rvClassSelectList.setLayoutManager(new LinearLayoutManager(this));
        rvClassSelectList.setAdapter(classRoomSelectedAdapter);

        etSearch.setConstraintTextChangedListener(this);
        etSearch.setOnDrawableRightListener(this);
        etSearch.setHint("请输入班级名称");
    }

    // 刷新
    private void refreshData() {
        // Resetting the page before the request is what makes onSuccess replace the list instead
        // of appending to it.
        pageNumber = 1;
        getData();
    }

    // 加载更多
    private void loadMoreData() {
        // Advanced before the request. onError steps it back so a failed load more asks for the
        // same page next time.
        pageNumber++;
        getData();
    }

    private void getData() {
        // Each call posts the institution key, the page and the current search text. The reply
        // comes back through this activity's onSuccess or onError.
        PostRequest postRequest = MyOkGo.
                getPostRequest("/live/getInstitutionClassList", this)
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("pageNumber", pageNumber)
                .params("classTitle", this.searchName);

        // A new ClassBean goes with each send, and onSuccess handles only replies that are
        // ClassBean instances.
        MyOkGo.send(postRequest, this, new ClassBean());
    }

    @Override
    protected void initData() {
        // The first page loads when the screen's data is set up.
        refreshData();
    }


    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View v, Object data) {
        // Taps on items of any other type are ignored.
        if (data instanceof ClassBean.ClassData.ListBean) {
           listBean = (ClassBean.ClassData.ListBean) data;
           Intent intent=new Intent(LiveClassSelectActivity.this,LiveCourseSelectActivity.class);
           intent.putExtra("classroomKey",listBean.getClassroom_key());
           // Request code REQUEST_COURSE_SELECT pairs with the check in onActivityResult.
           startActivityForResult(intent,IntentCode.REQUEST_COURSE_SELECT);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result RESULT_COURSE_SELECT with data counts. Anything else, such as a back press,
        // leaves this screen open.
        if (requestCode == IntentCode.REQUEST_COURSE_SELECT && resultCode == IntentCode.RESULT_COURSE_SELECT&&data!=null){
            // The child's intent is reused, so its extras travel up with the class key and title
            // added. The caller receives result RESULT_CLASS_SELECT.
            data.putExtra("classroomKey",listBean.getClassroom_key());
            data.putExtra("className",listBean.getTitle());
            setResult(IntentCode.RESULT_CLASS_SELECT,data);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so each keystroke restarts from page one with the new text. For
        // example, typing three letters sends three page-one requests.
        searchName = s.toString();
        refreshData();
    }

    @Override
    public void onDrawableRightClick() {
        // Resets the filter and reloads from page one.
        searchName = "";
        refreshData();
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
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof ClassBean) {
            ClassBean classBean = (ClassBean) baseBean;
            ClassBean.ClassData classData = classBean.getData();
            // With no data, the refresh animation is stopped and the list and the empty view are
            // left as they were.
            if (classData == null) {
                ViewUtils.closeRefresh(srlSelectedClass);
                return;
            }
            // On the last page, the refresh layout is told there is no more data to load.
            if (classData.isLastPage()) {
                srlSelectedClass.finishLoadMoreWithNoMoreData();
            }
            // The page number picks the mode. Page 1 replaces the adapter's rows and ends the
            // refresh animation, while any later page appends its rows and ends the load-more
            // animation.
            if (pageNumber > 1) {
                srlSelectedClass.finishLoadMore();
                classRoomSelectedAdapter.addDatas(classData.getList());
            } else {
                srlSelectedClass.finishRefresh();
                classRoomSelectedAdapter.refreshData(classData.getList());
            }
            // The list is shown when the adapter holds at least one row, and the empty layout is
            // shown otherwise.
            ViewUtils.setListViewShowOrHide(srlSelectedClass, layout_not_data, classRoomSelectedAdapter.getSize() > 0);

        }
    }

    @Override
    public void onError(int errorCode, String errorMsg, String url) {
        ViewUtils.closeRefresh(srlSelectedClass);
        // Only load-more failures roll back. If a fetch of page 3 fails, pageNumber returns to 2
        // and the next load more asks for page 3 again; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
        // The adapter keeps the rows it already had, so the list stays visible after a failed load
        // more.
        ViewUtils.setListViewShowOrHide(srlSelectedClass, layout_not_data, classRoomSelectedAdapter.getSize() > 0);
    }
}
