/*
 * Finds the round avatar image and the name and content text views of one student row by resource
 * id and stores them in the holder. Each lookup fails if its view is missing or of another type.
 * unbind clears the three fields and the holder reference.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class SignUpStudentListAdapter$StudentListViewHolder_ViewBinding implements Unbinder {
  private SignUpStudentListAdapter.StudentListViewHolder target;

  public SignUpStudentListAdapter$StudentListViewHolder_ViewBinding(
      SignUpStudentListAdapter.StudentListViewHolder target, View source) {
    this.target = target;

    target.itemStudentListRiv = Utils.findRequiredViewAsType(source, R.id.item_student_list_riv, "field 'itemStudentListRiv'", RoundImageView.class);
    target.itemStudentListNameTv = Utils.findRequiredViewAsType(source, R.id.item_student_list_name_tv, "field 'itemStudentListNameTv'", TextView.class);
    target.itemStudentListContentTv = Utils.findRequiredViewAsType(source, R.id.item_student_list_content_tv, "field 'itemStudentListContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpStudentListAdapter.StudentListViewHolder target = this.target;
    // Null here means unbind already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStudentListRiv = null;
    target.itemStudentListNameTv = null;
    target.itemStudentListContentTv = null;
  }
}
