/*
 * Displays one clue's detail values as read-only text; setData copies each value from the entity's
 * clue data into its TextView. initData and initView do nothing, so the views stay as the layout
 * defines them until a caller passes an entity to setData. Nothing in this class binds the
 * @BindView fields, so setData works only after they have been bound elsewhere.
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.FollowUpRecordEntity;

public class ClueDetailFragment extends BaseFragment {
    @BindView(R.id.follow_up_details_student_lable_tv)
    TextView followUpDetailsStudentLableTv;
    @BindView(R.id.follow_up_details_student_gender_tv)
    TextView followUpDetailsStudentGenderTv;
    @BindView(R.id.add_student_age_et)
    TextView addStudentAgeEt;
    @BindView(R.id.follow_up_details_student_phone_tv)
    TextView followUpDetailsStudentPhoneTv;
    @BindView(R.id.follow_up_details_student_qinshu_tv)
    TextView followUpDetailsStudentQinshuTv;
    @BindView(R.id.follow_up_details_student_jiazhang_name_tv)
    TextView followUpDetailsStudentJiazhangNameTv;
    @BindView(R.id.follow_up_details_student_jiazhang_phone_tv)
    TextView followUpDetailsStudentJiazhangPhoneTv;
    @BindView(R.id.follow_up_details_student_birthday_tv)
    TextView followUpDetailsStudentBirthdayTv;
    @BindView(R.id.follow_up_details_student_home_tv)
    TextView followUpDetailsStudentHomeTv;
    @BindView(R.id.follow_up_details_student_wechat_tv)
    TextView followUpDetailsStudentWechatTv;
    @BindView(R.id.follow_up_details_student_qq_tv)
    TextView followUpDetailsStudentQqTv;
    @BindView(R.id.follow_up_details_student_email_tv)
    TextView followUpDetailsStudentEmailTv;
    @BindView(R.id.follow_up_details_student_remarks_tv)
    TextView followUpDetailsStudentRemarksTv;
    @BindView(R.id.like_class_tv)
    TextView likeClassTv;


    Unbinder unbinder;

    /**
     * Each call builds a new fragment with no arguments and nothing is cached, so the synchronized
     * keyword does not make it a single shared instance.
     */
    public static synchronized ClueDetailFragment getInstance() {
        ClueDetailFragment clueDetailFragment = new ClueDetailFragment();
        return clueDetailFragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_follow_up_details;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {

    }

    /**
     * Calls getClueData() once per field, so the entity must return non-null clue data. A null
     * entity or null clue data throws NullPointerException on the first line, before any view
     * changes. Fourteen TextViews are set, one per getter.
     */
    public void setData(FollowUpRecordEntity clueModel) {
        followUpDetailsStudentPhoneTv.setText(clueModel.getClueData().getStu_phone());
        followUpDetailsStudentGenderTv.setText(clueModel.getClueData().get_sex());
        followUpDetailsStudentLableTv.setText(clueModel.getClueData().getLabel());
        followUpDetailsStudentQinshuTv.setText(clueModel.getClueData().getRelationship());
        followUpDetailsStudentJiazhangNameTv.setText(clueModel.getClueData().getParent_name());
        followUpDetailsStudentJiazhangPhoneTv.setText(clueModel.getClueData().getParent_phone());
        followUpDetailsStudentBirthdayTv.setText(clueModel.getClueData().getStu_birthday());
        followUpDetailsStudentHomeTv.setText(clueModel.getClueData().getAddress());
        followUpDetailsStudentWechatTv.setText(clueModel.getClueData().getWechat());
        followUpDetailsStudentQqTv.setText(clueModel.getClueData().getQq());
        followUpDetailsStudentEmailTv.setText(clueModel.getClueData().getMail());
        followUpDetailsStudentRemarksTv.setText(clueModel.getClueData().getRemark());
        addStudentAgeEt.setText(clueModel.getClueData().getAge());
        likeClassTv.setText(clueModel.getClueData().getTitle());

    }

}
