/*
 * Looks up the student detail screen's thirteen TextViews by resource id in the given root view
 * and stores each one in the matching field of StudentDetailsFragment; unbind later clears the
 * same fields. The constructor must run after the layout is inflated, because every lookup is
 * required. unbind may be called only once, and a second call throws. The fragment can rely on
 * these fields between the two calls, and they are null outside that span.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class StudentDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private StudentDetailsFragment target;

  /**
   * Source is the inflated root. If a layout lacks one of these ids, or has a view of another type
   * under it, Butter Knife throws with the quoted field description in the message, so a layout
   * and a field set that drift apart fail at bind time rather than later.
   */
  public StudentDetailsFragment_ViewBinding(StudentDetailsFragment target, View source) {
    this.target = target;

    target.studentDetailsStudentAgeTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_age_tv, "field 'studentDetailsStudentAgeTv'", TextView.class);
    target.studentDetailsStudentPhoneTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_phone_tv, "field 'studentDetailsStudentPhoneTv'", TextView.class);
    target.studentDetailsStudentGenderTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_gender_tv, "field 'studentDetailsStudentGenderTv'", TextView.class);
    target.studentDetailsStudentLableTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_lable_tv, "field 'studentDetailsStudentLableTv'", TextView.class);
    target.studentDetailsStudentQinshuTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_qinshu_tv, "field 'studentDetailsStudentQinshuTv'", TextView.class);
    target.studentDetailsStudentJiazhangNameTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_jiazhang_name_tv, "field 'studentDetailsStudentJiazhangNameTv'", TextView.class);
    target.studentDetailsStudentJiazhangPhoneTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_jiazhang_phone_tv, "field 'studentDetailsStudentJiazhangPhoneTv'", TextView.class);
    target.studentDetailsStudentBirthdayTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_birthday_tv, "field 'studentDetailsStudentBirthdayTv'", TextView.class);
    target.studentDetailsStudentHomeTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_home_tv, "field 'studentDetailsStudentHomeTv'", TextView.class);
    target.studentDetailsStudentWechatTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_wechat_tv, "field 'studentDetailsStudentWechatTv'", TextView.class);
    target.studentDetailsStudentQqTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_qq_tv, "field 'studentDetailsStudentQqTv'", TextView.class);
    target.studentDetailsStudentEmailTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_email_tv, "field 'studentDetailsStudentEmailTv'", TextView.class);
    target.studentDetailsStudentRemarksTv = Utils.findRequiredViewAsType(source, R.id.student_details_student_remarks_tv, "field 'studentDetailsStudentRemarksTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsFragment target = this.target;
    // A second unbind finds target already null and fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old view tree be freed while the fragment object lives
    // on, for example after its view is destroyed.
    target.studentDetailsStudentAgeTv = null;
    target.studentDetailsStudentPhoneTv = null;
    target.studentDetailsStudentGenderTv = null;
    target.studentDetailsStudentLableTv = null;
    target.studentDetailsStudentQinshuTv = null;
    target.studentDetailsStudentJiazhangNameTv = null;
    target.studentDetailsStudentJiazhangPhoneTv = null;
    target.studentDetailsStudentBirthdayTv = null;
    target.studentDetailsStudentHomeTv = null;
    target.studentDetailsStudentWechatTv = null;
    target.studentDetailsStudentQqTv = null;
    target.studentDetailsStudentEmailTv = null;
    target.studentDetailsStudentRemarksTv = null;
  }
}
