/*
 * Binds the follow-up activity's views into its fields and routes five of them to the activity's
 * one onViewClicked handler. The constructor looks up each id in the source view and casts it to
 * the field's type. For each clickable view it also keeps the view in a view2131230947-style
 * field, so unbind can later detach its listener. unbind may run only once, after the activity is
 * done with its views: it drops the target, nulls every bound field and removes the five
 * listeners.
 */
package com.obveria.ranshu.view.activity.followup;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class FollowUpRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, or null once unbind has run; this is how a second unbind call is
   * detected.
   */
  private FollowUpRecordActivity target;

  /**
   * Keeps this clicked view only so unbind can detach its listener; the other four view fields
   * below serve the same purpose.
   */
  private View view2131230947;

  private View view2131230948;

  private View view2131230949;

  private View view2131230955;

  private View view2131230950;

  /**
   * For an activity, lookups start at the window's decor view, so every id must be somewhere in
   * the activity's window.
   */
  public FollowUpRecordActivity_ViewBinding(FollowUpRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source, so a layout missing any of these
   * nine views fails here rather than later through a null field. The description strings only
   * feed that error message.
   */
  public FollowUpRecordActivity_ViewBinding(final FollowUpRecordActivity target, View source) {
    this.target = target;

    View view;
    target.followUpRiv = Utils.findRequiredViewAsType(source, R.id.follow_up_riv, "field 'followUpRiv'", RoundImageView.class);
    target.followUpNameTv = Utils.findRequiredViewAsType(source, R.id.follow_up_name_tv, "field 'followUpNameTv'", TextView.class);
    // One lookup serves both the field and the click binding. All five clickable views share
    // onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_name_tv, "field 'followUpGenjinNameTv' and method 'onViewClicked'");
    target.followUpGenjinNameTv = Utils.castView(view, R.id.follow_up_genjin_name_tv, "field 'followUpGenjinNameTv'", TextView.class);
    view2131230947 = view;
    // The debouncing listener drops further clicks on any debounced view until a runnable posted
    // to the main thread re-enables them, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_time_tv, "field 'followUpGenjinTimeTv' and method 'onViewClicked'");
    target.followUpGenjinTimeTv = Utils.castView(view, R.id.follow_up_genjin_time_tv, "field 'followUpGenjinTimeTv'", TextView.class);
    view2131230948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_yixiang_tv, "field 'followUpYixiangTv' and method 'onViewClicked'");
    target.followUpYixiangTv = Utils.castView(view, R.id.follow_up_yixiang_tv, "field 'followUpYixiangTv'", TextView.class);
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_laiyuan_tv, "field 'followUpLaiyuanTv' and method 'onViewClicked'");
    target.followUpLaiyuanTv = Utils.castView(view, R.id.follow_up_laiyuan_tv, "field 'followUpLaiyuanTv'", TextView.class);
    view2131230950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_tv, "field 'followUpGenjinTv' and method 'onViewClicked'");
    target.followUpGenjinTv = Utils.castView(view, R.id.follow_up_genjin_tv, "field 'followUpGenjinTv'", TextView.class);
    view2131230949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The tab layout and pager have no click binding, so unbind only nulls their fields.
    target.followUpTablayout = Utils.findRequiredViewAsType(source, R.id.follow_up_tablayout, "field 'followUpTablayout'", TabLayout.class);
    target.followUpVp = Utils.findRequiredViewAsType(source, R.id.follow_up_vp, "field 'followUpVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FollowUpRecordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followUpRiv = null;
    target.followUpNameTv = null;
    target.followUpGenjinNameTv = null;
    target.followUpGenjinTimeTv = null;
    target.followUpYixiangTv = null;
    target.followUpLaiyuanTv = null;
    target.followUpGenjinTv = null;
    target.followUpTablayout = null;
    target.followUpVp = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131230948.setOnClickListener(null);
    view2131230948 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131230950.setOnClickListener(null);
    view2131230950 = null;
    view2131230949.setOnClickListener(null);
    view2131230949 = null;
  }
}
