/*
 * Binds the five views of a follow-up record row to the fields of a StudentDetailsUpAdapter
 * holder, and clears them on unbind. ButterKnife.bind in the holder's constructor creates this
 * class. Its constructor finds each view by id in the row and casts it to the field's type. unbind
 * nulls every field and can succeed only once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class StudentDetailsUpAdapter$StudentDetailsUpHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, so a second unbind is detected.
   */
  private StudentDetailsUpAdapter.StudentDetailsUpHolder target;

  public StudentDetailsUpAdapter$StudentDetailsUpHolder_ViewBinding(
      StudentDetailsUpAdapter.StudentDetailsUpHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, with the quoted field text in its message, if the id is absent
    // or the view has another class, so the row layout must contain all five ids.
    target.itemFollowUpRecordRiv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_riv, "field 'itemFollowUpRecordRiv'", RoundImageView.class);
    target.itemFollowUpRecordName = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_name, "field 'itemFollowUpRecordName'", TextView.class);
    target.itemFollowUpRecordTime = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_time, "field 'itemFollowUpRecordTime'", TextView.class);
    target.itemFollowUpRecordContent = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_content, "field 'itemFollowUpRecordContent'", TextView.class);
    target.itemFollowUpRecordMoreIv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_more_iv, "field 'itemFollowUpRecordMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    StudentDetailsUpAdapter.StudentDetailsUpHolder target = this.target;
    // Fails on a repeated call, because the first call nulled the field before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder no longer references the row's views.
    target.itemFollowUpRecordRiv = null;
    target.itemFollowUpRecordName = null;
    target.itemFollowUpRecordTime = null;
    target.itemFollowUpRecordContent = null;
    target.itemFollowUpRecordMoreIv = null;
  }
}
