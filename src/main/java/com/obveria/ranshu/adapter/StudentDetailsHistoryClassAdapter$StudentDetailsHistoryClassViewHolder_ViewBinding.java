/*
 * Binds the two text views of a class row to the fields of a StudentDetailsHistoryClassAdapter
 * holder, and clears them on unbind. The constructor looks each view up by id in the row and casts
 * it. unbind nulls both fields and allows only one call.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class StudentDetailsHistoryClassAdapter$StudentDetailsHistoryClassViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private StudentDetailsHistoryClassAdapter.StudentDetailsHistoryClassViewHolder target;

  public StudentDetailsHistoryClassAdapter$StudentDetailsHistoryClassViewHolder_ViewBinding(
      StudentDetailsHistoryClassAdapter.StudentDetailsHistoryClassViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent from the row or is not a TextView, so the
    // layout must define both ids.
    target.itemStudentSignUpDownLeftTv = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_down_left_tv, "field 'itemStudentSignUpDownLeftTv'", TextView.class);
    target.itemStudentSignUpDownRightTv = Utils.findRequiredViewAsType(source, R.id.item_student_sign_up_down_right_tv, "field 'itemStudentSignUpDownRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsHistoryClassAdapter.StudentDetailsHistoryClassViewHolder target = this.target;
    // A second unbind fails here, because the first one set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStudentSignUpDownLeftTv = null;
    target.itemStudentSignUpDownRightTv = null;
  }
}
