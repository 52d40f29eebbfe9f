/*
 * Lets the user pick one or more teachers from the current school and hands the choice back to the
 * calling screen. On start, the teacher list is posted for the stored school key, and the parsed
 * entries are given to the adapter. Tapping a row flips that entry's selection flag. The title
 * bar's right button joins the selected names and user keys into comma-separated strings. It
 * returns them with result code 10004, or shows a toast if nothing was chosen.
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
import com.obveria.ranshu.adapter.MultipleChoiceTeacherAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.MultipleChoiceTeacherEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选老师的界面
 */
public class MultipleChoiceTeacherActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.multiple_choice_title)
    TitleBar multipleChoiceTitle;
    @BindView(R.id.multiple_choice_lv)
    ListView multipleChoiceLv;

    /**
     * Replaced by the server response in getData; its selection flags are flipped by onItemClick
     * and read by the confirm button, so the same list must back both.
     */
    private List<MultipleChoiceTeacherEntity> entities;
    private MultipleChoiceTeacherAdapter adapter;

    /*选中的老师集合*/
    private String name = "";
    /**
     * Both strings are built by appending "," plus a value for each selected teacher, so they
     * start with a comma that substring(1) removes; e.g. selecting A and B gives ",A,B" and then
     * "A,B".
     */
    private String teacherKey = "";

    @Override
    protected void initView() {
        super.initView();

        entities = new ArrayList<>();
        adapter = new MultipleChoiceTeacherAdapter(this);
        multipleChoiceLv.setAdapter(adapter);

        multipleChoiceLv.setOnItemClickListener(this);
        multipleChoiceTitle.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).isSelect()) {
                        name = name + "," + entities.get(i).getName();
                        teacherKey = teacherKey + "," + entities.get(i).getUser_key();
                    }
                }
                // An empty key string means no entry was selected, so nothing is returned and the
                // user is prompted instead.
                if (!teacherKey.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("selectTeacherName", name.substring(1));
                    intent.putExtra("selectTeacherKey", teacherKey.substring(1));
                    // The caller matches on result code 10004 and reads the two extras by these
                    // keys.
                    setResult(10004, intent);
                    finish();
                } else {
                    Toast.makeText(MultipleChoiceTeacherActivity.this, "请选择授课教师", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // The request carries the stored token in a header and the school key as a form parameter,
        // and is tagged with this activity.
        OkGo.<String>post(AppConst.appUrl() + "/common/selectTeacherOfSchool").tag(this).headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey()).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                int status = FastJsonUtils.getJsonInt(response.body(), "status");
                String msg = FastJsonUtils.getStr(response.body(), "msg");

                // A status of 1 means success, and the "data" field is parsed as an array of
                // teacher entities; any other status shows the server's message.
                if (status == 1) {
                    String data = FastJsonUtils.getStr(response.body(), "data");
                    entities = FastJsonUtils.getObjectsList(data, MultipleChoiceTeacherEntity.class);
                    adapter.setData(entities);
                } else {
                    Toast.makeText(MultipleChoiceTeacherActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(MultipleChoiceTeacherActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Flips the flag of the tapped row and redraws the list so the row shows its new state.
        if (!entities.get(i).isSelect()) {
            entities.get(i).setSelect(true);
            adapter.notifyDataSetChanged();
        } else {
            entities.get(i).setSelect(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_multiple_choice_teacher;
    }
}
