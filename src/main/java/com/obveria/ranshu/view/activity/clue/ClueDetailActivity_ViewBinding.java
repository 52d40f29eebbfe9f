/*
 * Binds ClueDetailActivity's header, tab and follow-up views and sends clicks from ten views to
 * its single onViewClicked(View) handler, which receives the clicked view and must tell them apart
 * by id. Five of the clickable views are also stored in activity fields. The other five exist only
 * as listener targets, so their references live only in this class. unbind() nulls the activity
 * fields first and then detaches every listener through the references kept here; a second call
 * throws.
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class ClueDetailActivity_ViewBinding implements Unbinder {
  private ClueDetailActivity target;

  /**
   * One reference per clickable view, kept so that unbind() can detach each listener. Adding a
   * click binding needs a field here and matching lines in both the constructor and unbind().
   */
  private View followUpGenjinNameTvView;

  private View followUpGenjinTimeTvView;

  private View followUpYixiangTvView;

  private View followUpLaiyuanTvView;

  private View followUpGenjinTvView;

  private View fragmentFollowUpRecordZwxyView;

  private View fragmentFollowUpRecordGjjlView;

  private View fragmentFollowUpRecordSfxsView;

  private View fragmentFollowUpRecordScxsView;

  private View tvEditClueView;

  @UiThread
  public ClueDetailActivity_ViewBinding(ClueDetailActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's view tree resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueDetailActivity_ViewBinding(final ClueDetailActivity target, View source) {
    this.target = target;

    // A reused holder for each clickable view between lookup, cast and listener registration.
    View view;
    target.followUpRiv = Utils.findRequiredViewAsType(source, R.id.follow_up_riv, "field 'followUpRiv'", RoundImageView.class);
    target.followUpNameTv = Utils.findRequiredViewAsType(source, R.id.follow_up_name_tv, "field 'followUpNameTv'", TextView.class);
    // The description names both the field and the method, so a missing-view error says which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_name_tv, "field 'followUpGenjinNameTv' and method 'onViewClicked'");
    // The type check is separate from the lookup because the same object is also kept as a plain
    // View for the listener reference.
    target.followUpGenjinNameTv = Utils.castView(view, R.id.follow_up_genjin_name_tv, "field 'followUpGenjinNameTv'", TextView.class);
    followUpGenjinNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity can branch on its id; every listener
        // below does the same.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_time_tv, "field 'followUpGenjinTimeTv' and method 'onViewClicked'");
    target.followUpGenjinTimeTv = Utils.castView(view, R.id.follow_up_genjin_time_tv, "field 'followUpGenjinTimeTv'", TextView.class);
    followUpGenjinTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_yixiang_tv, "field 'followUpYixiangTv' and method 'onViewClicked'");
    target.followUpYixiangTv = Utils.castView(view, R.id.follow_up_yixiang_tv, "field 'followUpYixiangTv'", TextView.class);
    followUpYixiangTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_laiyuan_tv, "field 'followUpLaiyuanTv' and method 'onViewClicked'");
    target.followUpLaiyuanTv = Utils.castView(view, R.id.follow_up_laiyuan_tv, "field 'followUpLaiyuanTv'", TextView.class);
    followUpLaiyuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_up_genjin_tv, "field 'followUpGenjinTv' and method 'onViewClicked'");
    target.followUpGenjinTv = Utils.castView(view, R.id.follow_up_genjin_tv, "field 'followUpGenjinTv'", TextView.class);
    followUpGenjinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain field bindings with no listener; a missing id or a wrong type fails here, at
    // construction.
    target.followUpTablayout = Utils.findRequiredViewAsType(source, R.id.follow_up_tablayout, "field 'followUpTablayout'", TabLayout.class);
    target.followUpVp = Utils.findRequiredViewAsType(source, R.id.follow_up_vp, "field 'followUpVp'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    // findRequiredView returns a plain View, so rl_bg is assigned without any type check.
    target.rl_bg = Utils.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    // From here on, the views are bound only for clicks: the activity holds no field for them, so
    // these stored references are the only handles unbind() has.
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_zwxy, "method 'onViewClicked'");
    fragmentFollowUpRecordZwxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_gjjl, "method 'onViewClicked'");
    fragmentFollowUpRecordGjjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_sfxs, "method 'onViewClicked'");
    fragmentFollowUpRecordSfxsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_scxs, "method 'onViewClicked'");
    fragmentFollowUpRecordScxsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_clue, "method 'onViewClicked'");
    tvEditClueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field means a second unbind() throws at the check above.
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that reads
    // them after unbind() would throw.
    target.followUpRiv = null;
    target.followUpNameTv = null;
    target.followUpGenjinNameTv = null;
    target.followUpGenjinTimeTv = null;
    target.followUpYixiangTv = null;
    target.followUpLaiyuanTv = null;
    target.followUpGenjinTv = null;
    target.followUpTablayout = null;
    target.followUpVp = null;
    target.ivBack = null;
    target.ivGender = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.rl_bg = null;

    // Each listener is an anonymous class holding the final target, so detaching it drops the
    // view's reference to the activity before the view field itself is nulled.
    followUpGenjinNameTvView.setOnClickListener(null);
    followUpGenjinNameTvView = null;
    followUpGenjinTimeTvView.setOnClickListener(null);
    followUpGenjinTimeTvView = null;
    followUpYixiangTvView.setOnClickListener(null);
    followUpYixiangTvView = null;
    followUpLaiyuanTvView.setOnClickListener(null);
    followUpLaiyuanTvView = null;
    followUpGenjinTvView.setOnClickListener(null);
    followUpGenjinTvView = null;
    fragmentFollowUpRecordZwxyView.setOnClickListener(null);
    fragmentFollowUpRecordZwxyView = null;
    fragmentFollowUpRecordGjjlView.setOnClickListener(null);
    fragmentFollowUpRecordGjjlView = null;
    fragmentFollowUpRecordSfxsView.setOnClickListener(null);
    fragmentFollowUpRecordSfxsView = null;
    fragmentFollowUpRecordScxsView.setOnClickListener(null);
    fragmentFollowUpRecordScxsView = null;
    tvEditClueView.setOnClickListener(null);
    tvEditClueView = null;
  }
}
