/*
 * Connects the fragment's annotated fields to views in the inflated layout, routes taps on both
 * tab labels to onViewClicked and undoes all of this in unbind. Utils.findRequiredViewAsType and
 * Utils.findRequiredView throw at bind time when an id is missing from the layout, so each id
 * listed here must exist in it. layout_not_data is not bound here; the fragment looks it up itself
 * in initView.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;

public class StudentDetailsApplyClassFragment_ViewBinding implements Unbinder {
  private StudentDetailsApplyClassFragment target;

  /**
   * Kept only so unbind can detach the click listeners set below.
   */
  private View currentClassView;
  private View historyClassView;

  public StudentDetailsApplyClassFragment_ViewBinding(
      final StudentDetailsApplyClassFragment target, View source) {
    this.target = target;

    target.llSwitchClass = Utils.findRequiredViewAsType(source, R.id.ll_switch_class, "field 'llSwitchClass'", LinearLayout.class);
    target.rlClassList = Utils.findRequiredViewAsType(source, R.id.rl_class_list, "field 'rlClassList'", RecyclerView.class);
    target.sv_list = Utils.findRequiredViewAsType(source, R.id.sv_list, "field 'sv_list'", NestedScrollView.class);
    target.sflClassList = Utils.findRequiredViewAsType(source, R.id.sfl_class_list, "field 'sflClassList'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_current_class, "field 'tvCurrentClass' and method 'onViewClicked'");
    target.tvCurrentClass = Utils.castView(view, R.id.tv_current_class, "field 'tvCurrentClass'", TextView.class);
    currentClassView = view;
    // DebouncingOnClickListener drops a click that comes right after the previous one, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_class, "field 'tvHistoryClass' and method 'onViewClicked'");
    target.tvHistoryClass = Utils.castView(view, R.id.tv_history_class, "field 'tvHistoryClass'", TextView.class);
    historyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDetailsApplyClassFragment target = this.target;
    // A second unbind throws rather than doing nothing, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSwitchClass = null;
    target.rlClassList = null;
    target.sv_list = null;
    target.sflClassList = null;
    target.tvCurrentClass = null;
    target.tvHistoryClass = null;

    // Removing the listeners drops the anonymous callbacks that still reference the fragment.
    currentClassView.setOnClickListener(null);
    currentClassView = null;
    historyClassView.setOnClickListener(null);
    historyClassView = null;
  }
}
