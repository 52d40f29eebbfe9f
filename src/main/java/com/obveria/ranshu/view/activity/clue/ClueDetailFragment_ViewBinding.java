/*
 * Binds fourteen TextView fields of a ClueDetailFragment to views looked up by id in a given root
 * view, and sets them back to null on unbind. The constructor does all lookups at once. unbind may
 * run only once per binding instance, because the second call finds the target already cleared and
 * throws.
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class ClueDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind. A null value marks this binding as cleared, and that is
   * what makes a repeated unbind throw.
   */
  private ClueDetailFragment target;

  /**
   * Must run once the fragment's view tree exists. Every lookup is required, so a missing id or a
   * view that is not a TextView fails right here with an exception naming the quoted field,
   * instead of leaving the field null.
   */
  public ClueDetailFragment_ViewBinding(ClueDetailFragment target, View source) {
    this.target = target;

    // Bound as TextView like the rest, so any TextView subclass placed at that id satisfies the
    // cast.
    target.addStudentAgeEt = Utils.findRequiredViewAsType(source, R.id.add_student_age_et, "field 'addStudentAgeEt'", TextView.class);
    target.likeClassTv = Utils.findRequiredViewAsType(source, R.id.like_class_tv, "field 'likeClassTv'", TextView.class);
    target.followUpDetailsStudentPhoneTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_phone_tv, "field 'followUpDetailsStudentPhoneTv'", TextView.class);
    target.followUpDetailsStudentGenderTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_gender_tv, "field 'followUpDetailsStudentGenderTv'", TextView.class);
    target.followUpDetailsStudentLableTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_lable_tv, "field 'followUpDetailsStudentLableTv'", TextView.class);
    target.followUpDetailsStudentQinshuTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_qinshu_tv, "field 'followUpDetailsStudentQinshuTv'", TextView.class);
    target.followUpDetailsStudentJiazhangNameTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_jiazhang_name_tv, "field 'followUpDetailsStudentJiazhangNameTv'", TextView.class);
    target.followUpDetailsStudentJiazhangPhoneTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_jiazhang_phone_tv, "field 'followUpDetailsStudentJiazhangPhoneTv'", TextView.class);
    target.followUpDetailsStudentBirthdayTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_birthday_tv, "field 'followUpDetailsStudentBirthdayTv'", TextView.class);
    target.followUpDetailsStudentHomeTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_home_tv, "field 'followUpDetailsStudentHomeTv'", TextView.class);
    target.followUpDetailsStudentWechatTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_wechat_tv, "field 'followUpDetailsStudentWechatTv'", TextView.class);
    target.followUpDetailsStudentQqTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_qq_tv, "field 'followUpDetailsStudentQqTv'", TextView.class);
    target.followUpDetailsStudentEmailTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_email_tv, "field 'followUpDetailsStudentEmailTv'", TextView.class);
    target.followUpDetailsStudentRemarksTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_remarks_tv, "field 'followUpDetailsStudentRemarksTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before the views are cleared, so
    // any later call reaches the guard and throws.
    ClueDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from a destroyed hierarchy. Code
    // reading these fields after unbind sees null.
    target.addStudentAgeEt = null;
    target.likeClassTv = null;
    target.followUpDetailsStudentPhoneTv = null;
    target.followUpDetailsStudentGenderTv = null;
    target.followUpDetailsStudentLableTv = null;
    target.followUpDetailsStudentQinshuTv = null;
    target.followUpDetailsStudentJiazhangNameTv = null;
    target.followUpDetailsStudentJiazhangPhoneTv = null;
    target.followUpDetailsStudentBirthdayTv = null;
    target.followUpDetailsStudentHomeTv = null;
    target.followUpDetailsStudentWechatTv = null;
    target.followUpDetailsStudentQqTv = null;
    target.followUpDetailsStudentEmailTv = null;
    target.followUpDetailsStudentRemarksTv = null;
  }
}
