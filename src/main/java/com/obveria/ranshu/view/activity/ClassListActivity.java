/*
 * Shows a paged, searchable list of classes fetched from "/classroom/selectClassroomList". A
 * tapped row opens the class's details, or, when the screen was started with source
 * "AddClueActivity", returns the class to the caller. The page and searchName fields are shared
 * state: onResume, search-text edits, the clear icon and pull-to-refresh reset page to 1,
 * load-more raises it, and getData sends both. onSuccess reads page to choose between replacing
 * and appending rows, and onError steps page back after a failed load-more, so page must not
 * change between a request and its response.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.senate.SenateClassListAdapter;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;
import com.obveria.ranshu.entity.classes.ClassListBean;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.utils.ViewUtils;
import com.obveria.ranshu.view.webview.ClassRoomDetailsActivity;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

/**
 * 班级列表
 */
public class ClassListActivity extends BaseActivity implements AdapterView.OnItemClickListener, ConstraintQuestEdiText.ConstraintQuestTextWatcher, OnRefreshLoadMoreListener, OnRecyclerItemListener, DrawableEditText.OnDrawableRightListener, MyOkGo.NetResultCallback {


    /**
     * Holds the rows shown; its size decides whether the list or the empty view is visible.
     */
    private SenateClassListAdapter adapter;
    @BindView(R.id.set_up_class_room_search_lv)
    RecyclerView setUpClassRoomSearchLv;
    /**
     * Looked up with findViewById in initView rather than bound, and shown only when the adapter
     * has no rows.
     */
    private View layout_not_data;
    @BindView(R.id.set_up_class_room_search_et)
    ConstraintQuestEdiText setUpClassRoomSearchEt;

    /**
     * Sent as the "title" filter; starts empty and is emptied again by the clear icon.
     */
    private String searchName = "";

    @BindView(R.id.set_up_class_room_search_sv)
    SmartRefreshLayout setUpClassRoomSearchSv;

    /**
     * Page number of the most recent request, counting from 1.
     */
    private int page = 1;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    /**
     * Value of the "source" extra that switches row taps from opening details to returning a
     * result.
     */
    private String sourceAddClueActivity = "AddClueActivity";

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up_class_room_list;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new SenateClassListAdapter();
        setUpClassRoomSearchLv.setLayoutManager(new LinearLayoutManager(this));
        setUpClassRoomSearchLv.setAdapter(adapter);
        layout_not_data = findViewById(R.id.layout_not_data);
        // Opens AddClassActivity; the list reloads through onResume when the user comes back.
        tb_title.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ClassListActivity.this, AddClassActivity.class);
                intent.putExtra("setUpClass", "设班");
                startActivity(intent);
            }
        });
        setUpClassRoomSearchSv.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        super.initData();
        Utils.inputEt(this, setUpClassRoomSearchEt, 15);
        setUpClassRoomSearchEt.setConstraintTextChangedListener(this);
        setUpClassRoomSearchEt.setOnDrawableRightListener(this);
    }


    /**
     * Reloads page 1 with the search box's filter every time the screen comes back into view, so
     * a class added in AddClassActivity shows up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        getData(searchName, page);
    }

    /**
     * Posts the school key, page and title, and the response arrives later in onSuccess or onError
     * of this activity, parsed as ClassListBean.
     */
    public void getData(String title, int pageNumber) {

        MyOkGo.send(MyOkGo.getPostRequest("/classroom/selectClassroomList", this)
                        .params("school_key", MyApplication.UserPF.readSchoolKey())
                        .params("pageNumber", pageNumber)
                        .params("title", title),
                this, new ClassListBean());


    }

    private boolean sourceAddClue() {
        // Gives false when the extra is absent, so only an exact "AddClueActivity" source selects
        // result mode.
        return getIntent().getStringExtra("source") != null && sourceAddClueActivity.equals(getIntent().getStringExtra("source"));
    }

    /**
     * Rows are handled by the OnRecyclerItemListener overload below; this AdapterView callback
     * does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit sends a request, so typing "abc" sends three page-1 requests, for "a", "ab"
        // and "abc".
        searchName = s.toString();
        refreshData();
    }

    private void refreshData() {
        page = 1;
        getData(searchName, page);
    }

    private void loadMore() {
        // Raised before the request goes out, so onError can undo it if the load fails.
        page += 1;
        getData(searchName, page);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }


    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object data) {
        if (data instanceof SetUpClassRoomListEntity) {
            SetUpClassRoomListEntity bean = (SetUpClassRoomListEntity) data;
            // Returns result code 1002 with classroomKey and title, then closes instead of opening
            // the details screen.
            if (sourceAddClue()) {
                Intent intent = new Intent();
                intent.putExtra("classroomKey", bean.getClassroom_key());
                intent.putExtra("title", bean.getTitle());
                setResult(1002, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ClassRoomDetailsActivity.class);
                intent.putExtra("setUpClassKey", bean.getClassroom_key());
                startActivity(intent);
            }
        }
    }


    @Override
    public void onDrawableRightClick() {
        // Resets only the filter field and reloads page 1 without it.
        searchName = "";
        refreshData();
    }

    @Override
    public void onSuccess(BaseBean data) {
        if (data instanceof ClassListBean) {
            ClassListBean.ClassListInfo classListInfo = ((ClassListBean) data).getData();
            // A response without data returns before the list or the refresh layout is updated.
            if (classListInfo == null){
                return;
            }
            // Checked before the page branch, so a single-page result also marks that there is no
            // more data.
            if (classListInfo.isLastPage()) {
                setUpClassRoomSearchSv.finishLoadMoreWithNoMoreData();
            }
            // Page 1 replaces the rows, while any later page, say page 3, appends its rows to
            // those already shown.
            if (page <= 1) {
                setUpClassRoomSearchSv.finishRefresh();
                adapter.refreshData(classListInfo.getList());
            } else {
                setUpClassRoomSearchSv.finishLoadMore();
                adapter.addDatas(classListInfo.getList());
            }
            // Shows the list when the adapter has at least one row, otherwise layout_not_data.
            ViewUtils.setListViewShowOrHide(setUpClassRoomSearchSv, layout_not_data,
                    adapter.getSize() <= 0 ? false : true);
        }
    }

    @Override
    public void onError(int code, String msg, String errStr) {
        ViewUtils.closeRefresh(setUpClassRoomSearchSv);
        // If loading page 3 fails, page returns to 2, so the next load-more asks for page 3 again;
        // page 1 is never lowered.
        if (page > 1) {
            page -= 1;
        }
        ViewUtils.setListViewShowOrHide(setUpClassRoomSearchSv, layout_not_data,
                adapter.getSize() <= 0 ? false : true);
    }


}
