/*
 * Lets the user pick one or more classes of the current school from a paged, searchable list, then
 * carries the picks on to settlement. getData posts the page number and search text to
 * /signup/getClassList and fills entityList, which the adapter shows. Pulling up the footer calls
 * onLoadmore for the next page, the search button restarts at page 1, and onResume reloads page 1.
 * Picks live in checkList as copies matched by classroom_key, so they survive reloads and are
 * marked again on every loaded page. The next button hands checkList, plus the name and phone from
 * the starting intent, to SettlementActivity.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SignUpClassAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.SignUpClassEntity;
import com.obveria.ranshu.utils.FastJsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择课程
 */
public class SelectClassActivity extends BaseActivity implements SpringView.OnFreshListener {


    @BindView(R.id.select_class_et)
    EditText selectClassEt;//课程搜索
    @BindView(R.id.select_class_lv)
    ListView selectClassLv;//选择列表
    @BindView(R.id.select_class_sv)
    SpringView selectClassSv;//刷新
    @BindView(R.id.select_class_num_tv)
    TextView selectClassNumTv;//已选课程

    /**
     * Passed to the adapter's constructor in initView; getData and the click handler change this
     * list in place and then call notifyDataSetChanged, rather than assigning a new list.
     */
    private SignUpClassAdapter adapter;
    private List<SignUpClassEntity> entityList;
    /**
     * Selected classes, held as separate copies rather than the row objects, so a selection
     * outlives entityList.clear() on a reload or a new search; the two lists are matched by
     * classroom_key.
     */
    private List<SignUpClassEntity> checkList;
    /**
     * Text handed to beforeTextChanged, read again in afterTextChanged to decide whether to reset
     * the search.
     */
    private CharSequence temp;
    /**
     * Page of the most recent request; starts at 1, is raised by onLoadmore and is lowered again
     * when that page's request fails.
     */
    private int page = 1;
    /**
     * Search text used by every reload and load-more; empty means the whole class list of the
     * school.
     */
    private String searchName = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_select_class;
    }


    @Override
    protected void initView() {
        super.initView();
        entityList = new ArrayList<>();
        checkList = new ArrayList<>();
        adapter = new SignUpClassAdapter(this, entityList);
        selectClassLv.setAdapter(adapter);
        // Only the footer is used: pulling up loads the next page, and there is no pull-down
        // header.
        selectClassSv.setEnableHeader(false);
        selectClassSv.setFooter(new DefaultFooter(this));
        selectClassSv.setListener(this);
        selectClassEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() == 0) {//文本输入框没有填写课程时刷新
                    getData(1, "");
                    // The reset also clears the stored search term and page, so later load-more
                    // calls page through the unfiltered list from page 1.
                    searchName = "";
                    page = 1;
                }
            }
        });
        // Starts at 0; the item click handler rewrites it after each toggle.
        selectClassNumTv.setText("已选课程:" + checkList.size());
    }

    @Override
    protected void initData() {
        super.initData();
        //选班管理
        selectClassLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecked row: mark it and store a field-by-field copy in checkList; fields not
                // copied here keep the new entity's defaults.
                if (!entityList.get(position).isCheck()) {
                    entityList.get(position).setCheck(true);
                    SignUpClassEntity entity = new SignUpClassEntity();
                    entity.setCheck(true);
                    entity.setBilling_method(entityList.get(position).getBilling_method());
                    entity.setClassroom_key(entityList.get(position).getClassroom_key());
                    entity.setCurrentNum(entityList.get(position).getCurrentNum());
                    entity.setMax_num(entityList.get(position).getMax_num());
                    entity.setOriginal_price(entityList.get(position).getOriginal_price());
                    entity.setSchool_key(entityList.get(position).getSchool_key());
                    entity.setTimes(entityList.get(position).getTimes());
                    entity.setTitle(entityList.get(position).getTitle());
                    checkList.add(entity);
                    adapter.notifyDataSetChanged();
                } else {
                    entityList.get(position).setCheck(false);
                    // Removes checkList entries whose classroom_key matches the tapped row, so the
                    // pick is dropped even though the stored object is a copy and not the row
                    // itself.
                    for (int i = 0; i < checkList.size(); i++) {
                        if (entityList.get(position).getClassroom_key()
                                .equals(checkList.get(i).getClassroom_key())) {
                            checkList.remove(i);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                // Refreshed after either branch so the label matches checkList.size().
                selectClassNumTv.setText("已选课程:" + checkList.size());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, because initData fetches nothing. It reloads the first
        // page of the current search each time the screen resumes.
        page = 1;
        getData(page,searchName);
    }

    /**
     * Does nothing; initView turns the header off, and loading more goes through onLoadmore.
     */
    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.select_class_tv, R.id.select_class_next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_class_tv://搜索
                // The trimmed text is stored even when blank; a blank entry only shows a toast and
                // does not reload the list.
                searchName = selectClassEt.getText().toString().trim();
                if (searchName.equals("")) {
                    Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                } else {
                    page = 1;
                    getData(1, searchName);
                }
                break;
            case R.id.select_class_next_tv://下一步
                if (checkList.size() == 0) {
                    Toast.makeText(this, "请先选择课程", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, SettlementActivity.class);
                    // checkList is an ArrayList, which is Serializable, and is sent whole under
                    // settlementList; the name and phone extras are relayed unchanged from the
                    // intent that opened this screen.
                    intent.putExtra("settlementList", (Serializable) checkList);
                    intent.putExtra("SignUpName", getIntent().getStringExtra("SignUpName"));
                    intent.putExtra("SignUpPhone", getIntent().getStringExtra("SignUpPhone"));
                    startActivity(intent);
                }
                break;
        }
    }

    //获取报名课程列表
    private void getData(int page, String classroomName) {
        // The page parameter shadows the field; the failure paths compare it with
        // SelectClassActivity.this.page to tell whether this response still belongs to the latest
        // page. The request is tagged with the activity and sends the stored token, the school
        // key, the page number and the search text.
        OkGo.<String>post(AppConst.appUrl() + "/signup/getClassList")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", page)
                .params("classroom_name", classroomName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A status of 1 means success; any other status shows the server's msg.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                            int totalPage = FastJsonUtils.getJsonInt(data, "totalPage");
                            String list = FastJsonUtils.getStr(data, "list");
                            // A page past the end, e.g. load-more asking for page 3 when totalPage
                            // is 2 (lastPage true, firstPage false), only stops the footer
                            // animation and leaves the list as it is.
                            if (lastPage && !firstPage && page > totalPage) {
                                selectClassSv.onFinishFreshAndLoad();
                            } else if (totalRow == 0 && !searchName.isEmpty()) {
                                // Reached when totalRow is 0 and a search term is set: the list is
                                // emptied so the earlier rows don't stay under a search with no
                                // hits.
                                Toast.makeText(SelectClassActivity.this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                                entityList.clear();
                                adapter.notifyDataSetChanged();
                            } else if (totalRow == 0) {
                                // totalRow is 0 with no search term: the footer is stopped and the
                                // current rows stay.
                                selectClassSv.onFinishFreshAndLoad();
                            } else {
                                // The first page replaces the rows and later pages append. Either
                                // way each row whose classroom_key appears in checkList is marked
                                // checked again, since the parsed objects are new and carry no
                                // mark made on this screen.
                                if (firstPage) {
                                    entityList.clear();
                                    List<SignUpClassEntity> entities = FastJsonUtils.getObjectsList(list, SignUpClassEntity.class);
                                    entityList.addAll(entities);
                                    for (int i = 0; i < entityList.size(); i++) {
                                        for (int j = 0; j < checkList.size(); j++) {
                                            if (entityList.get(i).getClassroom_key()
                                                    .equals(checkList.get(j).getClassroom_key())) {
                                                entityList.get(i).setCheck(true);
                                            }
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    List<SignUpClassEntity> entities = FastJsonUtils.getObjectsList(list, SignUpClassEntity.class);
                                    entityList.addAll(entities);
                                    // The scan covers the whole list, not just the appended page,
                                    // so rows that are already marked are simply set again.
                                    for (int i = 0; i < entityList.size(); i++) {
                                        for (int j = 0; j < checkList.size(); j++) {
                                            if (entityList.get(i).getClassroom_key()
                                                    .equals(checkList.get(j).getClassroom_key())) {
                                                entityList.get(i).setCheck(true);
                                            }
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    selectClassSv.onFinishFreshAndLoad();
                                }
                            }
                        } else {
                            Toast.makeText(SelectClassActivity.this, msg, Toast.LENGTH_SHORT).show();
                            selectClassSv.onFinishFreshAndLoad();
                            // Rolls the page back so the next load-more asks for the same page
                            // again. For example, a failed request for page 3 sets page to 2 only
                            // if page is still 3, so a reset to 1 made meanwhile by a search is
                            // not undone.
                            if (page > 1 && SelectClassActivity.this.page == page) SelectClassActivity.this.page--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(SelectClassActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        selectClassSv.onFinishFreshAndLoad();
                        // Same rollback as for a non-1 status, here for a request that failed
                        // outright.
                        if (page > 1 && SelectClassActivity.this.page == page) SelectClassActivity.this.page--;
                    }
                });
    }

    @Override
    public void onLoadmore() {
        // The page is raised at once, but the request goes out after a 1000 ms delay and reads
        // page and searchName at that moment, so a search started during the delay decides what is
        // fetched.
        page++;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(page,searchName);
            }
        }, 1000);
    }
}
