/*
 * Binds the round portrait and the name and phone TextViews of a
 * SelectTeacherAdapter.SelectTeacherViewHolder to the views with ids item_transfer_riv,
 * item_transfer_name_tv and item_transfer_phone_tv. Construction fails when any of them is
 * missing, and unbind sets all three fields back to null.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class SelectTeacherAdapter$SelectTeacherViewHolder_ViewBinding implements Unbinder {
  private SelectTeacherAdapter.SelectTeacherViewHolder target;

  public SelectTeacherAdapter$SelectTeacherViewHolder_ViewBinding(
      SelectTeacherAdapter.SelectTeacherViewHolder target, View source) {
    this.target = target;

    // The portrait must be a RoundImageView, not just any ImageView, or this typed lookup fails.
    target.itemTransferRiv = Utils.findRequiredViewAsType(source, R.id.item_transfer_riv, "field 'itemTransferRiv'", RoundImageView.class);
    target.itemTransferNameTv = Utils.findRequiredViewAsType(source, R.id.item_transfer_name_tv, "field 'itemTransferNameTv'", TextView.class);
    target.itemTransferPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_transfer_phone_tv, "field 'itemTransferPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectTeacherAdapter.SelectTeacherViewHolder target = this.target;
    // Guards against unbinding twice, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTransferRiv = null;
    target.itemTransferNameTv = null;
    target.itemTransferPhoneTv = null;
  }
}
