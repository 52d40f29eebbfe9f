/*
 * Collects a student's name and phone, suggests matching students from the server in a drop-down
 * popup while typing, and passes the filled pair on to SelectClassActivity. Each edit in either
 * box posts a search unless the flags showPopupName and showPopupPhone mark the change as
 * programmatic. Picking a suggestion or returning from SignUpStudentListActivity clears both flags
 * before filling the boxes. initData builds the popup before adding the watchers that can show it.
 * Picks from the full list arrive through onActivityResult under request code 10001 and result
 * code 10002.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.PopSignUpStudentListAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.utils.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends BaseActivity {


    @BindView(R.id.sign_up_name)
    EditText signUpName;
    @BindView(R.id.sign_up_phone)
    EditText signUpPhone;
    /**
     * Filled by getList with at most three matches; a tap on an item fills both boxes.
     */
    PopSignUpStudentListAdapter adapter;
    RecyclerView recyclerView;
    private PopupWindow popupWindow;
    private View view;
    private TextView popTxt;
    /**
     * Both flags start true, and while both are true any text change triggers a search. They are
     * cleared together before programmatic setText calls and restored one at a time by the two
     * watchers.
     */
    private boolean showPopupName=true;
    private boolean showPopupPhone=true;

    @OnClick({R.id.sign_up_btn, R.id.sign_up_name_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.sign_up_btn:
                // Both values are trimmed, so input of only spaces counts as empty and shows the
                // toast instead of moving on.
                String signUpnames = signUpName.getText().toString().trim();
                String signUpphones = signUpPhone.getText().toString().trim();
                if (signUpnames.isEmpty() || signUpphones.isEmpty()) {
                    Toast.makeText(SignUpActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(this, SelectClassActivity.class);
                    intent.putExtra("SignUpName", signUpnames);
                    intent.putExtra("SignUpPhone", signUpphones);
                    startActivity(intent);
                }
                break;
            case R.id.sign_up_name_tv:
                intent.setClass(this, SignUpStudentListActivity.class);
                // 10001 is the request code that onActivityResult checks; the list activity
                // answers with 10002.
                startActivityForResult(intent, 10001);
                break;
        }
    }

    //点击学生列表回调回来结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes, such as RESULT_CANCELED when the user backs out of the list,
        // leaves the boxes as they are.
        if (requestCode == 10001 && resultCode == 10002) {
            // Clearing both flags first keeps the two setText calls below from posting searches.
            showPopupName=false;
            showPopupPhone=false;
            signUpName.setText(data.getStringExtra("signUpStudentName"));
            signUpPhone.setText(data.getStringExtra("signUpStudentPhone"));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void initData() {
        super.initData();
        // The popup and its adapter must exist before the watchers are added, because a watcher
        // can reach showPopupwindow and adapter.
        setPopwindow();

        //添加监听输入框
        signUpName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                // Trace after a programmatic fill with both flags false: the name change lands
                // here, skips the search and sets showPopupPhone true. The phone change then finds
                // showPopupName false, also skips, and sets it true, so both flags are true for
                // the user's next edit.
                if(showPopupName&&showPopupPhone)
                    getList();
                else
                    showPopupPhone=true;
            }
        });
        signUpPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                // Restores showPopupName, the flag the name watcher leaves false, so after a fill
                // of both boxes the next user edit searches again.
                if(showPopupName&&showPopupPhone)
                getList();
                else
                    showPopupName=true;
            }
        });
    }

    private void setPopwindow() {
        adapter =  new PopSignUpStudentListAdapter();
        popupWindow = new PopupWindow(this);
        //获取view
        view = LayoutInflater.from(this).inflate(R.layout.pop_baoming_list, null);
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popTxt = view.findViewById(R.id.bt_go_list);
        popTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SignUpActivity.this, SignUpStudentListActivity.class);
                startActivityForResult(intent, 10001);
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // The background drawable is set together with outside-touchable so that a tap outside the
        // popup can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both flags are cleared first so filling the boxes from the chosen student does
                // not send a new search and reopen the popup.
                showPopupName=false;
                showPopupPhone=false;
                signUpName.setText(SignUpActivity.this.adapter.getData().get(position).getStu_name());
                signUpPhone.setText(SignUpActivity.this.adapter.getData().get(position).getStu_phone());
                popupWindow.dismiss();
            }
        });
    }

    private void showPopupwindow() {
        // Anchors the popup under the phone box, shifted down 150 pixels.
        popupWindow.showAsDropDown(signUpPhone,0,150);
    }

    //通过电话号码和姓名搜索学生信息
    private void getList() {
        // Posts the current, untrimmed text of both boxes as filters, so every qualifying change
        // sends its own request.
        OkGo.<String>post(AppConst.appUrl() + "/stu/getStuList")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("stu_phone", signUpPhone.getText().toString())
                .params("stu_name", signUpName.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int code = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (code == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            String list = FastJsonUtils.getStr(data, "list");
                            List<StudentListEntity> data1 = FastJsonUtils.getObjectsList(list, StudentListEntity.class);
                            adapter.setStr(signUpPhone.getText().toString(), signUpName.getText().toString());
                            // At most three suggestions are shown. With 1 to 3 matches the list is
                            // used as is; with 5 matches only the first three are added to a fresh
                            // list. With no matches the popup is not opened and keeps its previous
                            // items.
                            if (data1.size() < 4 && data1.size() > 0) {
                                adapter.setNewInstance(data1);
                                showPopupwindow();
                            } else if (data1.size() > 3) {
                                adapter.setNewInstance(new ArrayList<>());
                                adapter.addData(data1.get(0));
                                adapter.addData(data1.get(1));
                                adapter.addData(data1.get(2));
                                showPopupwindow();
                            }
                        } else {
                            //获取数据失败
                            Toast.makeText(SignUpActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every transport failure is reported as having no network, whatever its
                        // cause.
                        Toast.makeText(SignUpActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
