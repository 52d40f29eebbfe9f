/*
 * Binds PayActivity's text views, payment section and method list from a source view, and routes
 * debounced clicks from both the balance toggle and the submit button to the activity's single
 * onViewClicked, which switches on the view id. unbind nulls every bound field, detaches both
 * listeners and throws if called a second time.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.NoScrollListView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held so unbind can detach the toggle's listener.
   */
  private View payOrderShiyongTvView;

  /**
   * Held for the same reason; the submit button has no activity field.
   */
  private View payOrderTvView;

  public PayActivity_ViewBinding(PayActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    target.payOrderNumTv = Utils.findRequiredViewAsType(source, R.id.pay_order_num_tv, "field 'payOrderNumTv'", TextView.class);
    target.payOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_order_price_tv, "field 'payOrderPriceTv'", TextView.class);
    target.payOrderYueTv = Utils.findRequiredViewAsType(source, R.id.pay_order_yue_tv, "field 'payOrderYueTv'", TextView.class);
    target.payOrderPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_order_pay_money_tv, "field 'payOrderPayMoneyTv'", TextView.class);
    View view;
    // One required lookup serves both the field and the click handler; castView then checks that
    // the view is a TextView.
    view = Utils.findRequiredView(source, R.id.pay_order_shiyong_tv, "field 'payOrderShiyongTv' and method 'onViewClicked'");
    target.payOrderShiyongTv = Utils.castView(view, R.id.pay_order_shiyong_tv, "field 'payOrderShiyongTv'", TextView.class);
    payOrderShiyongTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.payOrderShengyuMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_order_shengyu_money_tv, "field 'payOrderShengyuMoneyTv'", TextView.class);
    target.payOrderPayLl = Utils.findRequiredViewAsType(source, R.id.pay_order_pay_ll, "field 'payOrderPayLl'", LinearLayout.class);
    target.payOrderAlipayLv = Utils.findRequiredViewAsType(source, R.id.pay_order_alipay_lv, "field 'payOrderAlipayLv'", NoScrollListView.class);
    view = Utils.findRequiredView(source, R.id.pay_order_tv, "method 'onViewClicked'");
    payOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payOrderNumTv = null;
    target.payOrderPriceTv = null;
    target.payOrderYueTv = null;
    target.payOrderPayMoneyTv = null;
    target.payOrderShiyongTv = null;
    target.payOrderShengyuMoneyTv = null;
    target.payOrderPayLl = null;
    target.payOrderAlipayLv = null;

    // Clearing both listeners drops their hold on the activity.
    payOrderShiyongTvView.setOnClickListener(null);
    payOrderShiyongTvView = null;
    payOrderTvView.setOnClickListener(null);
    payOrderTvView = null;
  }
}
