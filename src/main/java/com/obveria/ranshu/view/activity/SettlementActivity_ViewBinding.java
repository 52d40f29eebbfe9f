/*
 * Binds SettlementActivity's list, price text and commit button from its view tree and sends
 * commit clicks to onViewClicked. The constructor fills the fields, and unbind undoes this exactly
 * once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  private View view7f090334;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    target.settlementRv = Utils.findRequiredViewAsType(source, R.id.settlement_rv, "field 'settlementRv'", RecyclerView.class);
    target.settlementPriceTv = Utils.findRequiredViewAsType(source, R.id.settlement_price_tv, "field 'settlementPriceTv'", TextView.class);
    // The button is kept in a field only so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.settlement_commit_tv, "method 'onViewClicked'");
    view7f090334 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first
    // one, so a quick double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settlementRv = null;
    target.settlementPriceTv = null;

    view7f090334.setOnClickListener(null);
    view7f090334 = null;
  }
}
