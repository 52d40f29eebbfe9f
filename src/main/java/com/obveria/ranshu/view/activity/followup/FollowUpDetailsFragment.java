/*
 * Shows one clue's details and runs actions on it, each naming the clue by the student_key extra
 * on the hosting activity's intent. ButterKnife binds the fields in onCreateView and unbinds them
 * in onDestroyView, so setData only works while the view exists. onViewClicked chooses by view id:
 * the delete id posts to /stuClue/delClue, follow_up_details_genjin_tv posts to
 * /stuClue/turnStudent, and the other two open AddClueActivity for editing or
 * AddFollowUpRecordActivity. Both requests toast the server's msg and close a screen only when
 * status is 1.
 */
package com.obveria.ranshu.view.activity.followup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.widget.CursorEditText;

public class FollowUpDetailsFragment extends BaseFragment {
    private static FollowUpDetailsFragment instance;
    CursorEditText addStudentAgeEt;
    TextView followUpDetailsStudentPhoneTv;
    TextView followUpDetailsStudentGenderTv;
    TextView followUpDetailsStudentLableTv;
    TextView followUpDetailsStudentQinshuTv;
    TextView followUpDetailsStudentJiazhangNameTv;
    TextView followUpDetailsStudentJiazhangPhoneTv;
    TextView followUpDetailsStudentBirthdayTv;
    TextView followUpDetailsStudentHomeTv;
    TextView followUpDetailsStudentWechatTv;
    TextView followUpDetailsStudentQqTv;
    TextView followUpDetailsStudentEmailTv;
    TextView followUpDetailsStudentRemarksTv;
    /**
     * Handle returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * One shared fragment for every caller; the null check is repeated under the class lock so a
     * waiting thread reuses the instance already made.
     */
    public static FollowUpDetailsFragment getInstance() {
        if (instance == null) {
            synchronized (FollowUpDetailsFragment.class) {
                if (instance == null) {
                    instance = new FollowUpDetailsFragment();
                }
            }
        }
        return instance;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayout() {
        return R.layout.fragment_follow_up_details;
    }

    /**
     * Called with the clicked view by FollowUpDetailsFragment_ViewBinding; the Intent is built up
     * front but only the two screen-opening cases use it.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.follow_up_details_delete_tv:
                deleteXianSuo();
                break;
            // Uses the same title extra key that CluePublicFragment uses for adding, but with
            // another value and the student_key, so the editor works on this clue.
            case R.id.follow_up_details_bianji_tv:
                intent.setClass(context, AddClueActivity.class);
                intent.putExtra("clueActivityTitle", "修改线索");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            // This id opens the follow-up record editor; the /stuClue/turnStudent call is bound to
            // follow_up_details_genjin_tv.
            case R.id.follow_up_details_zhuanjie_tv:
                intent.setClass(context, AddFollowUpRecordActivity.class);
                intent.putExtra("addFollowUpRecord", "添加跟进记录");
                intent.putExtra("student_key", getActivity().getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.follow_up_details_genjin_tv:
                zhuanWeiStudent();
                break;
        }
    }

    /**
     * Copies each field of entity.getClueData() into its view, the age going into the editable
     * CursorEditText; every target is a bound field, so this must run between onCreateView and
     * onDestroyView.
     */
    public void setData(FollowUpRecordEntity entity) {
        followUpDetailsStudentPhoneTv.setText(entity.getClueData().getStu_phone());
        followUpDetailsStudentGenderTv.setText(entity.getClueData().get_sex());
        followUpDetailsStudentLableTv.setText(entity.getClueData().getLabel());
        followUpDetailsStudentQinshuTv.setText(entity.getClueData().getRelationship());
        followUpDetailsStudentJiazhangNameTv.setText(entity.getClueData().getParent_name());
        followUpDetailsStudentJiazhangPhoneTv.setText(entity.getClueData().getParent_phone());
        followUpDetailsStudentBirthdayTv.setText(entity.getClueData().getStu_birthday());
        followUpDetailsStudentHomeTv.setText(entity.getClueData().getAddress());
        followUpDetailsStudentWechatTv.setText(entity.getClueData().getWechat());
        followUpDetailsStudentQqTv.setText(entity.getClueData().getQq());
        followUpDetailsStudentEmailTv.setText(entity.getClueData().getMail());
        followUpDetailsStudentRemarksTv.setText(entity.getClueData().getRemark());
        addStudentAgeEt.setText(entity.getClueData().getAge());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view, and binding it here fills the fields that
        // FollowUpDetailsFragment_ViewBinding assigns.
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null and their click listeners are removed.
        unbinder.unbind();
    }

    //删除接口
    private void deleteXianSuo() {
        // On status 1 the static FollowUpRecordActivity.instance is finished if set; any other
        // status only shows the server's msg.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/delClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            if (FollowUpRecordActivity.instance != null) {
                                FollowUpRecordActivity.instance.finish();
                            }
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void zhuanWeiStudent() {
        // Also sends user_key; on status 1 the hosting activity is finished first and the message
        // is then shown through this fragment's context.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/turnStudent")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getActivity().getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            getActivity().finish();

                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(context, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
