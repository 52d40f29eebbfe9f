/*
 * Binds the four text views of a current-class row to the fields of a
 * StudentDetailsNowClassAdapter holder, and clears them on unbind. ButterKnife creates this
 * binding from the holder's constructor. The constructor looks each view up by id and casts it to
 * TextView. unbind nulls all four fields and allows only one call.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class StudentDetailsNowClassAdapter$StudentDetailsSignUpTopViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; the null is how a repeated unbind is detected.
   */
  private StudentDetailsNowClassAdapter.StudentDetailsSignUpTopViewHolder target;

  public StudentDetailsNowClassAdapter$StudentDetailsSignUpTopViewHolder_ViewBinding(
      StudentDetailsNowClassAdapter.StudentDetailsSignUpTopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is missing from the row or is not a
    // TextView, so the layout must contain all four ids.
    target.itemStudentSignUpTeacher = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_teacher, "field 'itemStudentSignUpTeacher'", TextView.class);
    target.itemStudentSignUpClass = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_class, "field 'itemStudentSignUpClass'", TextView.class);
    target.itemStudentSignUpPrice = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_price, "field 'itemStudentSignUpPrice'", TextView.class);
    target.itemStudentSignUpClassTime = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_class_time, "field 'itemStudentSignUpClassTime'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsNowClassAdapter.StudentDetailsSignUpTopViewHolder target = this.target;
    // Clearing the field before the views means a second unbind fails here and nothing else
    // changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.itemStudentSignUpTeacher = null;
    target.itemStudentSignUpClass = null;
    target.itemStudentSignUpPrice = null;
    target.itemStudentSignUpClassTime = null;
  }
}
