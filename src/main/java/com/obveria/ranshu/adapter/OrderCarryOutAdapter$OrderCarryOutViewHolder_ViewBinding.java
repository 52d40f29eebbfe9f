/*
 * Connects the seven TextView fields of an OrderCarryOutAdapter.OrderCarryOutViewHolder to views
 * found by id inside a row view, and clears them again on unbind. The constructor does every
 * lookup at once, so a row missing any of the seven ids fails right there instead of on first use.
 * After that, unbind may be called only once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class OrderCarryOutAdapter$OrderCarryOutViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderCarryOutAdapter.OrderCarryOutViewHolder target;

  public OrderCarryOutAdapter$OrderCarryOutViewHolder_ViewBinding(
      OrderCarryOutAdapter.OrderCarryOutViewHolder target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, so an error for a missing or wrongly typed
    // view names the field.
    target.itemOrderCarryOutClassNameTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_name_tv, "field 'itemOrderCarryOutClassNameTv'", TextView.class);
    target.itemOrderCarryOutClassPriceTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_price_tv, "field 'itemOrderCarryOutClassPriceTv'", TextView.class);
    target.itemOrderCarryOutClassNumTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_num_tv, "field 'itemOrderCarryOutClassNumTv'", TextView.class);
    target.itemOrderCarryOutClassHejiTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_heji_tv, "field 'itemOrderCarryOutClassHejiTv'", TextView.class);
    target.itemOrderCarryOutClassZhehouTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_zhehou_tv, "field 'itemOrderCarryOutClassZhehouTv'", TextView.class);
    target.itemOrderCarryOutClassYueTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_yue_tv, "field 'itemOrderCarryOutClassYueTv'", TextView.class);
    target.itemOrderCarryOutClassShoukuanTv = Utils.findRequiredViewAsType(source, R.id.item_order_carry_out_class_shoukuan_tv, "field 'itemOrderCarryOutClassShoukuanTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCarryOutAdapter.OrderCarryOutViewHolder target = this.target;
    // A second call is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the holder from keeping the row's views reachable.
    target.itemOrderCarryOutClassNameTv = null;
    target.itemOrderCarryOutClassPriceTv = null;
    target.itemOrderCarryOutClassNumTv = null;
    target.itemOrderCarryOutClassHejiTv = null;
    target.itemOrderCarryOutClassZhehouTv = null;
    target.itemOrderCarryOutClassYueTv = null;
    target.itemOrderCarryOutClassShoukuanTv = null;
  }
}
