/*
 * Shows a paged, searchable list of a school's students and returns the tapped student's name and
 * phone to the caller with result code 10002. Every load goes through getList, which posts the
 * page number and search term. On success it replaces the list for the first page, appends for
 * later pages, or stops. page and search are the shared state that onResume, the text watcher,
 * onLoadmore and onLoadFailed keep in step. The SpringView footer drives onLoadmore, and the
 * header is switched off.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SignUpStudentListAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpStudentListActivity extends BaseActivity implements SpringView.OnFreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.sign_up_student_list_et)
    EditText signUpStudentListEt;
    @BindView(R.id.sign_up_student_list_lv)
    ListView signUpStudentListLv;
    @BindView(R.id.sign_up_student_list_sv)
    SpringView signUpStudentListSv;
    /**
     * The page last requested or about to be requested. It starts at 1, is reset to 1 by each
     * search and resume, is raised by load-more, and is lowered again by onLoadFailed.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same instance.
     */
    private List<StudentListEntity> entities;
    private SignUpStudentListAdapter adapter;
    /**
     * Current trimmed search term; empty means load every student, and onResume and onLoadmore
     * reuse it.
     */
    private String search = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up_student_list;
    }

    @OnClick(R.id.sign_up_student_list_tv)
    public void onViewClicked() {
        // Clearing the box fires the watcher, which sets page to 1 and loads; the next line then
        // asks for page 1 again, so two requests go out.
        signUpStudentListEt.setText("");
        getList(page,"");
    }

    @Override
    protected void initView() {
        super.initView();
        signUpStudentListSv.setListener(this);
        signUpStudentListEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the box's own Editable, so temp already reads the edited text
                // when afterTextChanged runs.
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.d("zzzz", "temp.length():" + temp.length());
                // Any non-empty text, even spaces that trim to empty, starts a new search from
                // page 1; an emptied box resets the term so all students load.
                if (editable.length() > 0) {
                    //根据搜索值搜索
                    page=1;
                     search= signUpStudentListEt.getText().toString().trim();
                    getList(1,search);
                } else if (editable.length() == 0) {
                    //搜索值为""搜索全部
                    search="";
                    page=1;
                    getList(1,search);
                }
            }
        });
    }

    /**
     * Set before every change but read only by the debug log.
     */
    private CharSequence temp;

    @Override
    protected void initData() {
        super.initData();
        entities = new ArrayList<>();
        adapter = new SignUpStudentListAdapter(this, entities);
        signUpStudentListLv.setAdapter(adapter);
        // Only a footer is set, so pulling up loads more while the top edge has no refresh header.
        signUpStudentListSv.setEnableHeader(false);
        signUpStudentListSv.setFooter(new DefaultFooter(this));

        signUpStudentListLv.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and reloads page 1 with the current search term.
        page=1;
        getList(page,search);
    }

    //获取学生列表-带分页
    private void getList(int pager,String search) {
        // Every call posts to the same endpoint. The parameter search shadows the field, so the
        // term sent is the one passed in.
        OkGo.<String>post(AppConst.appUrl() + "/stu/getStuList")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("pageNumber", pager)
                .params("stu_name", search)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (code == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            boolean firstPage = FastJsonUtils.getJsonResult(data, "firstPage");
                            boolean lastPage = FastJsonUtils.getJsonResult(data, "lastPage");
                            int totalRow = FastJsonUtils.getJsonInt(data, "totalRow");
                            int totalPage = FastJsonUtils.getJsonInt(data, "totalPage");

                            String list = FastJsonUtils.getStr(data, "list");
                            // A page past the last one stops loading and leaves the list
                            // unchanged. The last page itself falls through and is appended.
                            if (lastPage&&!firstPage&&pager>totalPage){
                                //已经是最后一页
                                signUpStudentListSv.onFinishFreshAndLoad();
                                return;
                            }else {
                                // A search with no matches clears the list and shows a toast; an
                                // unfiltered empty result only ends the load and leaves any rows
                                // already shown.
                                if (totalRow==0&&!search.isEmpty()){
                                    //查询无数据
                                    Toast.makeText(SignUpStudentListActivity.this, "暂无搜索结果", Toast.LENGTH_SHORT).show();
                                    entities.clear();
                                    adapter.notifyDataSetChanged();
                                    return;
                                }else if (totalRow==0){
                                    //无数据
                                    signUpStudentListSv.onFinishFreshAndLoad();
                                    return;
                                }else {
                                    // The first page replaces the rows, so a new search or a
                                    // resume does not append to old results; later pages are added
                                    // after them.
                                    if (firstPage){
                                        entities.clear();
                                        List<StudentListEntity> data1 = FastJsonUtils.getObjectsList(list, StudentListEntity.class);
                                        entities.addAll(data1);
                                        adapter.notifyDataSetChanged();
                                    }else {
                                        //获取下一页数据
                                        List<StudentListEntity> data1 = FastJsonUtils.getObjectsList(list, StudentListEntity.class);
                                        entities.addAll(data1);
                                        adapter.notifyDataSetChanged();
                                        signUpStudentListSv.onFinishFreshAndLoad();

                                    }
                                }
                            }
                        } else {
                            //获取数据失败
                            Toast.makeText(SignUpStudentListActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // onLoadFailed steps page back so the same page can be requested
                            // again.
                            onLoadFailed(pager);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(SignUpStudentListActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        onLoadFailed(pager);
                    }
                });
    }

    private void onLoadFailed(int pager) {
        // Steps back only if the failed page is still the current one and above 1. Example:
        // load-more raises page to 3, the request fails, page becomes 2, and the next load-more
        // asks for 3 again. If a search had reset page to 1 in the meantime, the failure for page
        // 3 changes nothing.
        if (pager > 1 && pager == page) {
            page = pager - 1;
        }
        signUpStudentListSv.onFinishFreshAndLoad();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadmore() {
        // The page is advanced before the delayed request and stepped back if that request fails.
        page++;
        // Waits one second before loading; the page sent is the field's value when the runnable
        // runs, not necessarily the one just set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getList(page,search);
            }
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // The position indexes entities directly, which matches the rows shown because the adapter
        // shares that list.
        intent.putExtra("signUpStudentName",entities.get(i).getStu_name());
        intent.putExtra("signUpStudentPhone",entities.get(i).getStu_phone());
        // 10002 is the result code that SignUpActivity requires before reading these two extras.
        setResult(10002,intent);
        finish();
    }
}
