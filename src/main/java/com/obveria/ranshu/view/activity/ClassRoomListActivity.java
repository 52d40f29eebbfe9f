/*
 * Shows the school's classrooms as a paged list, fetched by POST from the classroomRoom endpoint
 * with the user token and school key and filtered by the search box text. onResume,
 * pull-to-refresh, clearing the search box and each edit of its text all go through refreshData,
 * which resets page to 1 before calling getData. A pull-up increments page and calls getData
 * directly, so its rows are appended. getData's callback fills the adapter, ends the refresh
 * layout's animation, and switches between the list and the empty-data view.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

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
import com.obveria.ranshu.adapter.NewClassRoomListAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.ClassRoomListEntity;
import com.obveria.ranshu.manager.LoginManager;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.DrawableEditText;
import com.obveria.ranshu.widget.TitleBar;

import java.util.List;

public class ClassRoomListActivity extends BaseActivity implements OnRefreshLoadMoreListener, DrawableEditText.OnDrawableRightListener, ConstraintQuestEdiText.ConstraintQuestTextWatcher {
    @BindView(R.id.class_room_list_lv)
    RecyclerView classRoomListLv;
    @BindView(R.id.class_room_list_sv)
    SmartRefreshLayout classRoomListSv;
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.layout_not_data)
    View layout_not_data;
    private NewClassRoomListAdapter adapter;
    /**
     * 1-based number of the page last requested: onLoadMore increments it before asking,
     * refreshData resets it to 1, and a failed later page rolls it back by one.
     */
    private int page = 1;
    @BindView(R.id.et_class_room_search)
    ConstraintQuestEdiText etClassRoomSearch;
    /**
     * Sent as "name" on every request; it stays null until the user first types in or clears the
     * search box.
     */
    private String searchName;
    private List<ClassRoomListEntity> entities;

    @Override
    protected void initView() {
        super.initView();
        // The title bar's right text opens AddClassRoomActivity with an "addClassRoom" extra;
        // onResume reloads the list on return, so a newly added room appears without further code
        // here.
        tbTitle.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ClassRoomListActivity.this, AddClassRoomActivity.class);
                intent.putExtra("addClassRoom", "添加教室");
                startActivity(intent);
            }
        });
        classRoomListLv.setLayoutManager(new LinearLayoutManager(ClassRoomListActivity.this));
        adapter = new NewClassRoomListAdapter();
        classRoomListLv.setAdapter(adapter);
        // Both pull gestures come back to this activity's onRefresh and onLoadMore.
        classRoomListSv.setOnRefreshLoadMoreListener(this);
        etClassRoomSearch.setOnDrawableRightListener(this);
        etClassRoomSearch.setConstraintTextChangedListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_class_room_list;
    }

    /**
     * The page parameter shadows the field, so both callbacks see the page number this request was
     * sent with, even if the field changes meanwhile.
     */
    private void getData(int page) {
        OkGo.<String>post(AppConst.appUrl() + "/classroomRoom/selectClassroomRoom")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", page)
                .params("name", searchName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // Only status 1 is success; the "data" object carries the lastPage flag
                        // and the "list" array, parsed into ClassRoomListEntity rows.
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            String list = FastJsonUtils.getStr(data, "list");
                            List<ClassRoomListEntity> entities = FastJsonUtils.getObjectsList(list, ClassRoomListEntity.class);
                            // On the server's last page the layout is marked as having no more
                            // data, so further pull-ups stop loading.
                            if (lastPage) {
                                classRoomListSv.finishRefreshWithNoMoreData();
                            }
                            // Page 1 replaces the adapter's rows and later pages append: a search
                            // whose first page holds 3 rooms shows exactly those 3, while page 2
                            // adds its rows below them.
                            if (page <= 1) {
                                classRoomListSv.finishRefresh();
                                adapter.refreshData(entities);
                            } else {
                                classRoomListSv.finishLoadMore();
                                adapter.addDatas(entities);
                            }
                            // The empty check counts every row the adapter now holds, not just
                            // this response, so an empty later page leaves the list visible.
                            if (adapter.getDatas().size() == 0) {
                                layout_not_data.setVisibility(View.VISIBLE);
                                classRoomListSv.setVisibility(View.GONE);
                            } else {
                                layout_not_data.setVisibility(View.GONE);
                                classRoomListSv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Any status other than 1 hands the server's msg to
                            // LoginManager.forceOutLogToLogIn.
                            LoginManager.forceOutLogToLogIn(ClassRoomListActivity.this, msg);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClassRoomListActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        // If page 3 fails, the field goes back to 2, so the next pull-up asks for
                        // page 3 again; a failed first page leaves page at 1.
                        if (page <= 1) {
                            classRoomListSv.finishRefresh(false);
                        } else {
                            classRoomListSv.finishLoadMore(false);
                            ClassRoomListActivity.this.page = page - 1;
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshData();
    }

    private void refreshData() {
        page = 1;
        getData(page);
    }

    @Override
    public void onDrawableRightClick() {
        etClassRoomSearch.setText("");
        searchName = "";
        refreshData();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        searchName = s.toString();
        refreshData();
    }
}
