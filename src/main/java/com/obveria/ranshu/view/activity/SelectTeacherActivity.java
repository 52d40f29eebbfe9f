/*
 * Shows the teachers of the current school and returns the one tapped to the screen that started
 * it. initData posts the token and school key to /common/selectTeacherOfSchool; on status 1 the
 * parsed list replaces entities and goes to the adapter. A tap puts the row's name and user_key in
 * a result intent with code 10002 and finishes. Failures only show a toast.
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
import com.obveria.ranshu.adapter.SelectTeacherAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.SelectTeacherEntity;
import com.obveria.ranshu.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择老师
 */
public class SelectTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.select_teacher_lv)
    ListView selectTeacherLv;

    private SelectTeacherAdapter adapter;
    /**
     * Empty until the teacher list loads.
     */
    private List<SelectTeacherEntity> entities;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_teacher;
    }


    @Override
    protected void initView() {
        super.initView();
        entities = new ArrayList<>();
        // Built without data; rows arrive through setData once the request succeeds.
        adapter = new SelectTeacherAdapter(this);
        selectTeacherLv.setAdapter(adapter);
        selectTeacherLv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    //获取老师列表
    private void getData() {
        OkGo.<String>post(AppConst.appUrl() + "/common/selectTeacherOfSchool")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // Replacing the field rather than filling it means the positions in
                            // onItemClick point into the same list the adapter was given.
                            entities = FastJsonUtils.getObjectsList(data, SelectTeacherEntity.class);
                            adapter.setData(entities);
                        } else {
                            // On a non-1 status the server's msg is shown and the list stays as it
                            // was.
                            Toast.makeText(SelectTeacherActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(SelectTeacherActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        intent.putExtra("selectBanZhuRenName",entities.get(position).getName());
        intent.putExtra("selectBanZhuRenKey",entities.get(position).getUser_key());
        // Result code 10002 is set instead of RESULT_OK, so the caller has to test for that value;
        // the extras carry the teacher's name and user_key.
        setResult(10002,intent);
        finish();
    }
}
