/*
 * Shows one text form for adding or editing a student's follow-up record. The title string passed
 * in the launch Intent chooses the mode. startMine packs the title, record id, prior content and
 * student key into extras. initView sets the title, wires a live character counter and a checkbox
 * that toggles appShowState, and pre-fills the text in edit mode. The submit click trims the
 * input, refuses empty text, and posts it to the add or the edit endpoint. A JSON status of 1
 * closes the screen; any other reply only shows the server's msg.
 */
package com.obveria.ranshu.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.utils.ClickUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.TitleBar;

public class AddFollowUpRecordActivity extends BaseActivity {
    @BindView(R.id.add_follow_up_title)
    TitleBar addFollowUpTitle;
    @BindView(R.id.add_follow_up_et)
    EditText addFollowUpEt;
    @BindView(R.id.add_follow_up_tv)
    TextView addFollowUpTv;
    @BindView(R.id.add_follow_up_cb)
    CheckBox addFollowUpCb;
    /**
     * Sent as the appShowState parameter: 1 while the checkbox is checked, 0 otherwise. It starts
     * at 0 and is not read from the Intent, so only toggling the checkbox changes it.
     */
    private int appShowState = 0;

    /**
     * Each extra is put only when it carries a value: an empty title, content or key is left out,
     * and so is a record_id of 0 or less. Readers then get null for missing strings and the
     * getIntExtra default for the id; for example, record_id 0 is never stored, and modifyGenJin
     * reads the default 0.
     */
    public static void startMine(Context context, String addFollowUpRecord, int record_id, String content, String student_key) {
        Intent intent = new Intent();
        intent.setClass(context, AddFollowUpRecordActivity.class);
        if (!TextUtils.isEmpty(addFollowUpRecord)) {
            intent.putExtra("addFollowUpRecord", addFollowUpRecord);
        }
        if (record_id > 0) {
            intent.putExtra("record_id", record_id);
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("content", content);
        }
        if (!TextUtils.isEmpty(student_key)) {
            intent.putExtra("student_key", student_key);
        }
        // 非Activity的Context启动时需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Passing 0 and an empty string means neither record_id nor content is put into the Intent.
     */
    public static void startMine(Context context, String addFollowUpRecord, String student_key) {
        startMine(context, addFollowUpRecord, 0, "", student_key);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_add_follow_up_record;
    }


    @Override
    protected void initView() {
        super.initView();
        // The title text doubles as the mode switch: the same extra is compared below and in
        // onViewClicked to choose between adding and editing.
        addFollowUpTitle.settitleContent(getIntent().getStringExtra("addFollowUpRecord"));
        // The 500 here matches the denominator the counter below prints, so the two must change
        // together.
        Utils.inputEt(this, addFollowUpEt, 500);
        //显示已输入字数
        addFollowUpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text after each change; typing 12 characters shows 12/500.
                addFollowUpTv.setText(s.length() + "/500");
            }
        });

        // Runs after the watcher is attached, so the counter also reflects the pre-filled content.
        // The content extra exists only when startMine got non-empty content; otherwise
        // getStringExtra yields null and the field shows empty text.
        if (getIntent().getStringExtra("addFollowUpRecord").equals("修改跟进记录")) {
            addFollowUpEt.setText(getIntent().getStringExtra("content"));
        }

        addFollowUpCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    appShowState = 1;
                } else {
                    appShowState = 0;
                }
            }
        });
    }

    @OnClick(R.id.add_follow_up_btn)
    public void onViewClicked() {
        // Nothing happens unless ClickUtils.isNotFastClick() returns true; a rejected click shows
        // no message.
        if (ClickUtils.isNotFastClick()) {
            // Trimmed, so input made only of spaces or line breaks counts as empty and is refused
            // with a toast.
            String content = addFollowUpEt.getText().toString().trim();
            // If the title matches neither literal, the click does nothing.
            if (getIntent().getStringExtra("addFollowUpRecord").equals("添加跟进记录")) {
                if (!content.isEmpty()) {
                    setGenJin(content, appShowState);
                } else {
                    Toast.makeText(AddFollowUpRecordActivity.this, "请输入跟进内容", Toast.LENGTH_SHORT).show();
                }
            } else if (getIntent().getStringExtra("addFollowUpRecord").equals("修改跟进记录")) {
                if (!content.isEmpty()) {
                    modifyGenJin(content, appShowState);
                } else {
                    Toast.makeText(AddFollowUpRecordActivity.this, "请输入跟进内容", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //添加跟进记录
    private void setGenJin(String content, int appShowState) {
        // Posts the form with the login token in the token header. The student key comes from the
        // launch Intent, while the school, user and institution keys come from stored user
        // preferences. tag(this) marks the request so OkGo can cancel it by tag.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/addFollowUpRecord")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("content", content)
                .params("appShowState", appShowState)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only status 1 counts as success: it shows msg and closes the activity.
                        // Any other status keeps the form and its text open for another try.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(AddFollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddFollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any failure reported to onError shows the same fixed no-connection text,
                        // whatever the cause, and the form stays open.
                        Toast.makeText(AddFollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //修改跟进记录
    private void modifyGenJin(String content, int appShowState) {
        // Reply handling matches setGenJin. The differences are the edit endpoint, an added
        // record_id (0 when the Intent has none), and no institution_key.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editFollowUpRecord")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("record_id", getIntent().getIntExtra("record_id", 0))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("content", content)
                .params("appShowState", appShowState)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(AddFollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddFollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddFollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
