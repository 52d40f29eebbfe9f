/*
 * Binds the three views of a transfer-colleague list row to a holder's fields and later releases
 * them. The constructor looks up each view by id in the row and stores it on the target holder.
 * unbind then drops the target and nulls those fields, and a binding can be unbound only once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class TransferColleagueAdapter$TransferColleagueViewHolder_ViewBinding implements Unbinder {
  private TransferColleagueAdapter.TransferColleagueViewHolder target;

  public TransferColleagueAdapter$TransferColleagueViewHolder_ViewBinding(TransferColleagueAdapter.TransferColleagueViewHolder target, View source) {
    this.target = target;

    target.itemTransferRiv = Utils.findRequiredViewAsType(source, R.id.item_transfer_riv, "field 'itemTransferRiv'", RoundImageView.class);
    target.itemTransferNameTv = Utils.findRequiredViewAsType(source, R.id.item_transfer_name_tv, "field 'itemTransferNameTv'", TextView.class);
    target.itemTransferPhoneTv = Utils.findRequiredViewAsType(source, R.id.item_transfer_phone_tv, "field 'itemTransferPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferColleagueAdapter.TransferColleagueViewHolder target = this.target;
    // A second unbind call finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTransferRiv = null;
    target.itemTransferNameTv = null;
    target.itemTransferPhoneTv = null;
  }
}
