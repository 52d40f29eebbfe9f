/*
 * Shows a two-field form, name and capacity, and on the button tap either creates a classroom or
 * updates an existing one through a POST to the app server. The "addClassRoom" intent extra
 * chooses the mode and also becomes the title. In edit mode, initView fills the fields from extras
 * and keeps the room id for the update request. Both requests send the stored user token and
 * school key and show a loading dialog until a callback runs. They close the screen only when the
 * JSON status is 1.
 */
package com.obveria.ranshu.view.activity;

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
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.widget.CursorEditText;
import com.obveria.ranshu.widget.TitleBar;

//添加或编辑教室
public class AddClassRoomActivity extends BaseActivity {
    @BindView(R.id.add_class_room_titlebar)
    TitleBar addClassRoomTitlebar;
    @BindView(R.id.add_class_name_et)
    CursorEditText addClassNameEt;
    @BindView(R.id.add_class_room_people_et)
    CursorEditText addClassRoomPeopleEt;
    /**
     * Set only in edit mode by initView. In add mode it stays 0 and is never sent.
     */
    private int classroom_room_id;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_class_room;
    }

    @OnClick(R.id.add_class_room_btn)
    public void onViewClicked() {

        // Both values are trimmed first, so input made only of spaces counts as empty and is
        // rejected below.
        String name = addClassNameEt.getText().toString().trim();
        String capacity = addClassRoomPeopleEt.getText().toString().trim();


        // Either empty field stops here with a toast, and no request is made.
        if (name.isEmpty()||capacity.isEmpty()){
            Toast.makeText(AddClassRoomActivity.this, "请输入完整信息", Toast.LENGTH_SHORT).show();
        }else {
            // The same extra that set the title picks the request, so the caller must pass exactly
            // the edit title to reach modifyClassRoom. Any other value creates a new room.
            if (getIntent().getStringExtra("addClassRoom").equals("编辑教室")){
                modifyClassRoom(name,capacity);
            }else {
                addClassRoom(name,capacity);
            }
        }

    }

    @Override
    protected void initView() {
        super.initView();

        // The title bar shows the raw extra, so the extra is expected in both modes.
        addClassRoomTitlebar.settitleContent(getIntent().getStringExtra("addClassRoom"));
        if (getIntent().getStringExtra("addClassRoom").equals("编辑教室")){
            //修改教室
          addClassNameEt.setText(getIntent().getStringExtra("classroom_room_name"));
          // Capacity arrives as an int extra and is turned into text with +"". If the extra is
          // missing the field shows "0", which passes the non-empty check.
          addClassRoomPeopleEt.setText(getIntent().getIntExtra("classroom_room_people",0)+"");
            // Stored for modifyClassRoom, which sends it as classroom_room_id.
            classroom_room_id = getIntent().getIntExtra("classroom_room_id", 0);
        }
    }

    /**
     * 网络请求添加教室
     * @param name
     * @param people
     */
    private void addClassRoom(String name, String people) {
        // The dialog is created per request and dismissed in both onSuccess and onError, so it
        // stays up until the server answers or the call fails.
        DialogUtils loading = new DialogUtils(AddClassRoomActivity.this, R.style.CustomDialog);
        loading.show();
            OkGo.<String>post(AppConst.appUrl()+"/classroomRoom/addClassroomRoom")
                    .headers("token", MyApplication.UserPF.readUserToken())
                    .params("school_key", MyApplication.UserPF.readSchoolKey())
                    .params("name", name)
                    .params("capacity", people)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            loading.dismiss();
                            // status and msg are read from the response body. msg is shown in both
                            // branches, so the server's text is what the user sees on success and
                            // on rejection.
                            int status = FastJsonUtils.getJsonInt(response.body(),"status");
                            String msg = FastJsonUtils.getStr(response.body(), "msg");

                            // Only status 1 closes the screen. Any other value keeps the form open
                            // with the typed values so the user can retry.
                            if (status==1){
                                Toast.makeText(AddClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(AddClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            loading.dismiss();
                            Toast.makeText(AddClassRoomActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                        }
                    });

    }

    //修改教室
    private void modifyClassRoom(String name, String capacity) {
        DialogUtils loading = new DialogUtils(AddClassRoomActivity.this, R.style.CustomDialog);
        loading.show();
        // Same flow as addClassRoom, but it posts to the update endpoint and adds
        // classroom_room_id from initView.
        OkGo.<String>post(AppConst.appUrl() + "/classroomRoom/updateClassroomRoom")
                .headers("token",MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("classroom_room_id",classroom_room_id)
                .params("name", name)
                .params("capacity", capacity)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");

                        // Status 1 means the update was accepted, so the activity finishes. Other
                        // values leave the edited values in place.
                        if (status == 1) {
                            Toast.makeText(AddClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        Toast.makeText(AddClassRoomActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
