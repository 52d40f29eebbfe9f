/*
 * Attaches the five views of a follow-up record row to its holder, found by id in the row: a round
 * avatar image, three text views and an image view. unbind nulls each of them and forgets the
 * holder so the row views can be released.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class FollowUpRecordAdapter$FollowUpRecordHolder_ViewBinding implements Unbinder {
  private FollowUpRecordAdapter.FollowUpRecordHolder target;

  /**
   * Each lookup throws with the field name if the id is absent or the view has another type, for
   * example a view in the avatar slot that is not a RoundImageView.
   */
  public FollowUpRecordAdapter$FollowUpRecordHolder_ViewBinding(
      FollowUpRecordAdapter.FollowUpRecordHolder target, View source) {
    this.target = target;

    target.itemFollowUpRecordRiv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_riv, "field 'itemFollowUpRecordRiv'", RoundImageView.class);
    target.itemFollowUpRecordName = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_name, "field 'itemFollowUpRecordName'", TextView.class);
    target.itemFollowUpRecordTime = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_time, "field 'itemFollowUpRecordTime'", TextView.class);
    target.itemFollowUpRecordContent = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_content, "field 'itemFollowUpRecordContent'", TextView.class);
    target.itemFollowUpRecordMoreIv = Utils.findRequiredViewAsType(source, R.id.item_follow_up_record_more_iv, "field 'itemFollowUpRecordMoreIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FollowUpRecordAdapter.FollowUpRecordHolder target = this.target;
    // A repeated unbind throws because the holder was already forgotten.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFollowUpRecordRiv = null;
    target.itemFollowUpRecordName = null;
    target.itemFollowUpRecordTime = null;
    target.itemFollowUpRecordContent = null;
    target.itemFollowUpRecordMoreIv = null;
  }
}
