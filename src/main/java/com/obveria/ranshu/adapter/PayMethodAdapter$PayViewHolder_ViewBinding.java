/*
 * Connects the TextView and CheckBox fields of a PayMethodAdapter.PayViewHolder to the item_pay_tv
 * and item_pay_cb views of a row. Construction throws if either view is absent or of the wrong
 * type, and unbind clears both references.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class PayMethodAdapter$PayViewHolder_ViewBinding implements Unbinder {
  private PayMethodAdapter.PayViewHolder target;

  public PayMethodAdapter$PayViewHolder_ViewBinding(PayMethodAdapter.PayViewHolder target,
      View source) {
    this.target = target;

    target.itemPayTv = Utils.findRequiredViewAsType(source, R.id.item_pay_tv, "field 'itemPayTv'", TextView.class);
    target.itemPayCb = Utils.findRequiredViewAsType(source, R.id.item_pay_cb, "field 'itemPayCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PayMethodAdapter.PayViewHolder target = this.target;
    // A second unbind is an error, since target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPayTv = null;
    target.itemPayCb = null;
  }
}
