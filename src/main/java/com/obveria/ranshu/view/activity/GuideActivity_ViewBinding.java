/*
 * Wires GuideActivity's seven view fields to views in the guide layout and routes the login
 * button's clicks to onViewClicked. Only bt_login gets a click listener here; the skip text's
 * click is set up in the activity itself. unbind nulls every field and removes that one listener,
 * and a second call throws.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.Indicator;
import com.obveria.ranshu.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View view7f0900b9;

  /**
   * Without an explicit root, views are looked up under the activity window's decor view.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The indicator and the three progress bars are bound as plain Views or the Indicator interface,
   * so no further cast is checked for them.
   */
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
    target.guideIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'guideIndicator'", Indicator.class);
    target.guideJumpTv = Utils.findRequiredViewAsType(source, R.id.guide_jump_tv, "field 'guideJumpTv'", TextView.class);
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.vThree = Utils.findRequiredView(source, R.id.v_three, "field 'vThree'");
    // One lookup serves both the btLogin field and the click binding; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    view7f0900b9 = view;
    // The debounced listener calls the handler with no arguments, since
    // GuideActivity.onViewClicked takes no view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewPager = null;
    target.guideIndicator = null;
    target.guideJumpTv = null;
    target.vOne = null;
    target.vTwo = null;
    target.vThree = null;
    target.btLogin = null;

    view7f0900b9.setOnClickListener(null);
    view7f0900b9 = null;
  }
}
