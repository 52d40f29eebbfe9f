/*
 * Wires CenterFragment to its inflated layout. Five views are stored into its fields, and five
 * clickable rows get a listener that forwards to onViewClicked, which tells them apart by view id.
 * The clickable rows are kept in private fields only so unbind can detach their listeners. unbind
 * clears the fragment's fields, detaches and drops those rows, and may run only once.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  /**
   * Row views are held only for unbind and are not exposed to the fragment.
   */
  private View fragmentCenterInfoView;

  private View rlAboutView;

  private View rlSettingView;

  private View rlSafetyView;

  private View rlOutLogView;

  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentCenterRiv = Utils.findRequiredViewAsType(source, R.id.fragment_center_riv, "field 'fragmentCenterRiv'", RoundImageView.class);
    target.fragmentCenterNameTv = Utils.findRequiredViewAsType(source, R.id.fragment_center_name_tv, "field 'fragmentCenterNameTv'", TextView.class);
    target.fragmentCenterPhoneTv = Utils.findRequiredViewAsType(source, R.id.fragment_center_phone_tv, "field 'fragmentCenterPhoneTv'", TextView.class);
    target.tv_mine_tag = Utils.findRequiredViewAsType(source, R.id.tv_mine_tag, "field 'tv_mine_tag'", TextView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    // The view is found without a type cast, since only setOnClickListener is needed. The quoted
    // text names the method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.fragment_center_info, "method 'onViewClicked'");
    fragmentCenterInfoView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable post runs on
    // the main thread, so a fast double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_safety, "method 'onViewClicked'");
    rlSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_out_log, "method 'onViewClicked'");
    rlOutLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentCenterRiv = null;
    target.fragmentCenterNameTv = null;
    target.fragmentCenterPhoneTv = null;
    target.tv_mine_tag = null;
    target.tvVersionNumber = null;

    // Each listener captures target, so leaving it on the view would keep the fragment reachable
    // from the view tree.
    fragmentCenterInfoView.setOnClickListener(null);
    fragmentCenterInfoView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlSafetyView.setOnClickListener(null);
    rlSafetyView = null;
    rlOutLogView.setOnClickListener(null);
    rlOutLogView = null;
  }
}
