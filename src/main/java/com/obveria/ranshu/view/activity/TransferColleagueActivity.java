/*
 * Lists the school's colleagues from /stuClue/getColleagueList and acts on a tapped colleague
 * according to the title string the caller passed as TransferColleagueTitle. In one mode the tap
 * posts /stuClue/turnColleague to hand the student named by the student_key extra to that
 * colleague, and closes on success. In the other mode it returns the colleague's user key and name
 * to the caller with result code 10002. Both requests carry the stored token as a header plus the
 * school key, and both report failures with a toast.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.TransferColleagueAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.TransferColleagueEntity;
import com.obveria.ranshu.utils.ClickUtils;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class TransferColleagueActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.transfer_colleague_title)
    TitleBar transferColleagueTitle;
    @BindView(R.id.transfer_colleague_lv)
    ListView transferColleagueLv;

    /**
     * Replaced wholesale by the parsed list on every successful fetch. Item clicks index into it
     * by position, so it must be the same list the adapter shows.
     */
    private List<TransferColleagueEntity> transferColleagueEntities;
    private TransferColleagueAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_transfer_colleague;
    }

    @Override
    protected void initData() {
        super.initData();
        // The callback relies on the list and adapter created below already existing when the
        // response arrives.
        getData();
        transferColleagueTitle.settitleContent(getIntent().getStringExtra("TransferColleagueTitle"));
        transferColleagueEntities = new ArrayList<>();
        adapter = new TransferColleagueAdapter(TransferColleagueActivity.this);
        transferColleagueLv.setAdapter(adapter);
        transferColleagueLv.setOnItemClickListener(this);
    }

    /**
     * 获取同事数据
     */
    private void getData() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getColleagueList")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A status of 1 means success; any other value shows the server's msg and
                        // leaves the list unchanged.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            transferColleagueEntities.clear();
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // The cleared list is discarded; the field now points at the newly
                            // parsed list, which the adapter also receives.
                            transferColleagueEntities = FastJsonUtils.getObjectsList(data, TransferColleagueEntity.class);
                            adapter.setData(transferColleagueEntities);
                        } else {
                            Toast.makeText(TransferColleagueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(TransferColleagueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is acted on only when ClickUtils.isNotFastClick returns true; a title matching
        // neither string makes the tap do nothing.
        if (ClickUtils.isNotFastClick()) {
            if (getIntent().getStringExtra("TransferColleagueTitle").equals("转给同事")) {
                transferColleague(transferColleagueEntities.get(position).getUser_key());
            } else if (getIntent().getStringExtra("TransferColleagueTitle").equals("课程顾问")) {
                Intent intent = new Intent();
                intent.putExtra("AddStudentUserKey", transferColleagueEntities.get(position).getUser_key());
                intent.putExtra("AddStudentUserName", transferColleagueEntities.get(position).getName());
                // The caller reads the colleague's key and name from the AddStudentUserKey and
                // AddStudentUserName extras under result code 10002.
                setResult(10002, intent);
                finish();
            }
        }
    }

    /**
     * 转给同事
     */
    private void transferColleague(String consultant) {
        // Loading dialog covering the request; both callbacks dismiss it before any other
        // handling.
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/turnColleague")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("consultant", consultant)
                .params("state", 1)
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(TransferColleagueActivity.this, msg, Toast.LENGTH_SHORT).show();
                            // Closes only on status 1; any other status keeps the screen open with
                            // the server message, so another colleague can be chosen.
                            finish();
                        } else {
                            Toast.makeText(TransferColleagueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        Toast.makeText(TransferColleagueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
