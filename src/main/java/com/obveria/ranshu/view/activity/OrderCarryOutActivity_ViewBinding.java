/*
 * Looks up the order-complete screen's text views and list in a source view and stores them in the
 * OrderCarryOutActivity's fields. It also attaches a debounced click listener to one row that
 * calls the activity's onViewClicked. unbind undoes both steps: it drops the target, nulls every
 * bound field and detaches the row's listener. The lookups are required ones, so the layout must
 * already contain every id when the binding is built, and unbind can succeed only once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.NoScrollListView;

public class OrderCarryOutActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private OrderCarryOutActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this row.
   */
  private View orderCarryOutRlView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public OrderCarryOutActivity_ViewBinding(OrderCarryOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCarryOutActivity_ViewBinding(final OrderCarryOutActivity target, View source) {
    this.target = target;

    target.orderCarryOutSchoolNameTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_school_name_tv, "field 'orderCarryOutSchoolNameTv'", TextView.class);
    target.orderCarryOutNumTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_num_tv, "field 'orderCarryOutNumTv'", TextView.class);
    target.orderCarryOutNameTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_name_tv, "field 'orderCarryOutNameTv'", TextView.class);
    target.orderCarryOutPhoneTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_phone_tv, "field 'orderCarryOutPhoneTv'", TextView.class);
    target.orderCarryOutTimeTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_time_tv, "field 'orderCarryOutTimeTv'", TextView.class);
    target.orderCarryOutMoneyTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_money_tv, "field 'orderCarryOutMoneyTv'", TextView.class);
    target.orderCarryOutFangshiTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_fangshi_tv, "field 'orderCarryOutFangshiTv'", TextView.class);
    target.orderCarryOutLv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_lv, "field 'orderCarryOutLv'", NoScrollListView.class);
    target.orderCarryOutShouruTv = Utils.findRequiredViewAsType(source, R.id.order_carry_out_shouru_tv, "field 'orderCarryOutShouruTv'", TextView.class);
    View view;
    // A required lookup, so a layout without this id fails here instead of leaving a listener-less
    // row.
    view = Utils.findRequiredView(source, R.id.order_carry_out_rl, "method 'onViewClicked'");
    orderCarryOutRlView = view;
    // The debouncing listener drops rapid repeated taps, so the handler is not run twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderCarryOutActivity target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderCarryOutSchoolNameTv = null;
    target.orderCarryOutNumTv = null;
    target.orderCarryOutNameTv = null;
    target.orderCarryOutPhoneTv = null;
    target.orderCarryOutTimeTv = null;
    target.orderCarryOutMoneyTv = null;
    target.orderCarryOutFangshiTv = null;
    target.orderCarryOutLv = null;
    target.orderCarryOutShouruTv = null;

    // Detaching the listener releases the anonymous class's hold on the activity.
    orderCarryOutRlView.setOnClickListener(null);
    orderCarryOutRlView = null;
  }
}
