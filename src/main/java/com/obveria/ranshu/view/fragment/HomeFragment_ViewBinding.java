/*
 * Connects HomeFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it on the target.
 * For the four clickable ids, it also attaches a debouncing listener that forwards to
 * onViewClicked. A required lookup for an id missing from the layout throws in the constructor
 * rather than leaving a null field. unbind nulls every field and removes the listeners; a second
 * call throws.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their click listeners.
   */
  private View view2131297215;

  private View view2131297276;

  private View view2131297207;

  private View view2131296958;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivHomeHead = Utils.findRequiredViewAsType(source, R.id.iv_home_head, "field 'ivHomeHead'", RoundImageView.class);
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvHomeTag = Utils.findRequiredViewAsType(source, R.id.tv_home_tag, "field 'tvHomeTag'", TextView.class);
    target.tvHomePhone = Utils.findRequiredViewAsType(source, R.id.tv_home_phone, "field 'tvHomePhone'", TextView.class);
    // Looked up as a plain View first, so the same object gets both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_change_campus, "field 'tvChangeCampus' and method 'onViewClicked'");
    target.tvChangeCampus = Utils.castView(view, R.id.tv_change_campus, "field 'tvChangeCampus'", TextView.class);
    view2131297215 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTotalPropertyTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_property_title, "field 'tvTotalPropertyTitle'", TextView.class);
    target.tvTotalProperty = Utils.findRequiredViewAsType(source, R.id.tv_total_property, "field 'tvTotalProperty'", TextView.class);
    target.tvYesterdayEarningsTitle = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings_title, "field 'tvYesterdayEarningsTitle'", TextView.class);
    target.tvYesterdayEarnings = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_earnings, "field 'tvYesterdayEarnings'", TextView.class);
    target.rvUnfoldFundList = Utils.findRequiredViewAsType(source, R.id.rv_unfold_fund_list, "field 'rvUnfoldFundList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_quick_edit, "field 'tvQuickEdit' and method 'onViewClicked'");
    target.tvQuickEdit = Utils.castView(view, R.id.tv_quick_edit, "field 'tvQuickEdit'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvQuickEntrance = Utils.findRequiredViewAsType(source, R.id.rv_quick_entrance, "field 'rvQuickEntrance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOperationList = Utils.findRequiredViewAsType(source, R.id.rv_operation_list, "field 'rvOperationList'", RecyclerView.class);
    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.ivUnfoldClose = Utils.findRequiredViewAsType(source, R.id.iv_unfold_close, "field 'ivUnfoldClose'", ImageView.class);
    // rl_close has no field on the fragment, so only the listener is attached and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared first, so any later call fails on this check instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivHomeHead = null;
    target.tvHomeName = null;
    target.tvHomeTag = null;
    target.tvHomePhone = null;
    target.tvChangeCampus = null;
    target.tvTotalPropertyTitle = null;
    target.tvTotalProperty = null;
    target.tvYesterdayEarningsTitle = null;
    target.tvYesterdayEarnings = null;
    target.rvUnfoldFundList = null;
    target.tvQuickEdit = null;
    target.rvQuickEntrance = null;
    target.tvAll = null;
    target.rvOperationList = null;
    target.srlHome = null;
    target.ivUnfoldClose = null;

    // Detaching the listeners stops the views from holding the fragment through their callbacks
    // after unbind.
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
  }
}
