/*
 * Assigns the fragment's four annotated view fields from the inflated layout, throwing at once if
 * any id is missing, and sets them back to null in unbind. No click handlers are bound, so unbind
 * has only fields to clear.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;

public class StudentDetailsFURFragment_ViewBinding implements Unbinder {
  private StudentDetailsFURFragment target;

  public StudentDetailsFURFragment_ViewBinding(StudentDetailsFURFragment target, View source) {
    this.target = target;

    target.fragmentStudentDetailsFurSv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_fur_sv, "field 'fragmentStudentDetailsFurSv'", SmartRefreshLayout.class);
    target.fragmentStudentDetailsFurLv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_fur_lv, "field 'fragmentStudentDetailsFurLv'", RecyclerView.class);
    target.sv_list = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'sv_list'", NestedScrollView.class);
    target.fragmentStudentDetailsFurQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_fur_quesheng_ll, "field 'fragmentStudentDetailsFurQueshengLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentDetailsFURFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's network callbacks must not touch these views, because a late
    // reply would find them null.
    target.fragmentStudentDetailsFurSv = null;
    target.fragmentStudentDetailsFurLv = null;
    target.sv_list = null;
    target.fragmentStudentDetailsFurQueshengLl = null;
  }
}
