/*
 * Displays a student's profile fields as text. It loads nothing itself: initView and initData are
 * empty, and a caller fills the views through setData with a StudentDetailsBean.DataBean that has
 * already been fetched. The views come from @BindView, so setData works only after the layout has
 * been inflated and bound.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.entity.student.StudentDetailsBean;

public class StudentDetailsFragment extends BaseFragment {
    @BindView(R.id.student_details_student_phone_tv)
    TextView studentDetailsStudentPhoneTv;
    @BindView(R.id.student_details_student_gender_tv)
    TextView studentDetailsStudentGenderTv;
    @BindView(R.id.student_details_student_lable_tv)
    TextView studentDetailsStudentLableTv;
    @BindView(R.id.student_details_student_qinshu_tv)
    TextView studentDetailsStudentQinshuTv;
    @BindView(R.id.student_details_student_jiazhang_name_tv)
    TextView studentDetailsStudentJiazhangNameTv;
    @BindView(R.id.student_details_student_jiazhang_phone_tv)
    TextView studentDetailsStudentJiazhangPhoneTv;
    @BindView(R.id.student_details_student_birthday_tv)
    TextView studentDetailsStudentBirthdayTv;
    @BindView(R.id.student_details_student_home_tv)
    TextView studentDetailsStudentHomeTv;
    @BindView(R.id.student_details_student_wechat_tv)
    TextView studentDetailsStudentWechatTv;
    @BindView(R.id.student_details_student_qq_tv)
    TextView studentDetailsStudentQqTv;
    @BindView(R.id.student_details_student_email_tv)
    TextView studentDetailsStudentEmailTv;
    @BindView(R.id.student_details_student_remarks_tv)
    TextView studentDetailsStudentRemarksTv;
    @BindView(R.id.student_details_student_age_tv)
    TextView studentDetailsStudentAgeTv;

    /**
     * Each call returns a new fragment built with no arguments.
     */
    public static synchronized StudentDetailsFragment getInstance() {
        StudentDetailsFragment fragment = new StudentDetailsFragment();
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_student_details;
    }

    /**
     * Nothing to prepare, since every view is filled only in setData.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {

    }

    /**
     * Copies thirteen getters straight into matching text views, with no formatting or defaults.
     * dataBean must be non-null, and the call must come after binding, otherwise the TextView
     * fields are still null. Calling it again overwrites every field.
     */
    public void setData(StudentDetailsBean.DataBean dataBean) {
        studentDetailsStudentPhoneTv.setText(dataBean.getStu_phone());
        studentDetailsStudentGenderTv.setText(dataBean.get_sex());
        studentDetailsStudentLableTv.setText(dataBean.getLabel());
        studentDetailsStudentQinshuTv.setText(dataBean.getRelationship());
        studentDetailsStudentJiazhangNameTv.setText(dataBean.getParent_name());
        studentDetailsStudentJiazhangPhoneTv.setText(dataBean.getParent_phone());
        studentDetailsStudentBirthdayTv.setText(dataBean.getStu_birthday());
        studentDetailsStudentHomeTv.setText(dataBean.getAddress());
        studentDetailsStudentWechatTv.setText(dataBean.getWechat());
        studentDetailsStudentQqTv.setText(dataBean.getQq());
        studentDetailsStudentEmailTv.setText(dataBean.getMail());
        studentDetailsStudentRemarksTv.setText(dataBean.getRemark());
        studentDetailsStudentAgeTv.setText(dataBean.getAge());
    }
}
