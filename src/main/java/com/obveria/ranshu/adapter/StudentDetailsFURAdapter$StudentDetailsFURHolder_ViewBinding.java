/*
 * Binds the five views of a follow-up record row to the fields of a StudentDetailsFURAdapter
 * holder, and clears them again on unbind. ButterKnife.bind in the holder's constructor creates
 * this class by its name. Its constructor looks up each view by id in the row and casts it to the
 * field's type. unbind nulls every field and rejects a second call.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class StudentDetailsFURAdapter$StudentDetailsFURHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards; that null is how a repeated unbind
   * is detected.
   */
  private StudentDetailsFURAdapter.StudentDetailsFURHolder target;

  public StudentDetailsFURAdapter$StudentDetailsFURHolder_ViewBinding(
      StudentDetailsFURAdapter.StudentDetailsFURHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row or the view is
    // not of the given class, and the quoted field text appears in that message, so the inflated
    // layout must contain all five ids.
    target.itemFollowUpRecordRiv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_riv, "field 'itemFollowUpRecordRiv'", RoundImageView.class);
    target.itemFollowUpRecordName = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_name, "field 'itemFollowUpRecordName'", TextView.class);
    target.itemFollowUpRecordTime = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_time, "field 'itemFollowUpRecordTime'", TextView.class);
    target.itemFollowUpRecordContent = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_content, "field 'itemFollowUpRecordContent'", TextView.class);
    target.itemFollowUpRecordMoreIv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_more_iv, "field 'itemFollowUpRecordMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsFURAdapter.StudentDetailsFURHolder target = this.target;
    // Reading the field into a local and nulling it first makes a second unbind fail here, before
    // any holder field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFollowUpRecordRiv = null;
    target.itemFollowUpRecordName = null;
    target.itemFollowUpRecordTime = null;
    target.itemFollowUpRecordContent = null;
    target.itemFollowUpRecordMoreIv = null;
  }
}
