/*
 * Binds the avatar, name and content views of a student list row to the fields of a
 * StudentListAdapter holder, and clears them on unbind. The constructor finds each view by id and
 * casts it. unbind nulls all three fields and allows only one call.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class StudentListAdapter$StudentListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private StudentListAdapter.StudentListViewHolder target;

  public StudentListAdapter$StudentListViewHolder_ViewBinding(
      StudentListAdapter.StudentListViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is missing from the row or the view is not a
    // RoundImageView, so the layout must supply it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentListAdapter.StudentListViewHolder target = this.target;
    // The field was nulled by the first unbind, so a repeated call throws here before anything
    // else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvContent = null;
  }
}
