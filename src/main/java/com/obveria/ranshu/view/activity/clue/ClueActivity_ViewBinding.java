/*
 * Finds ClueActivity's search field, tab layout, pager and title bar in the inflated layout and
 * stores them on the activity; unbind() nulls them again. No click listeners are set here, because
 * ClueActivity wires its own in initView().
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.TitleBar;

public class ClueActivity_ViewBinding implements Unbinder {
  private ClueActivity target;

  @UiThread
  public ClueActivity_ViewBinding(ClueActivity target) {
    // The decor view root makes any id in the activity's window findable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClueActivity_ViewBinding(ClueActivity target, View source) {
    this.target = target;

    target.clueSearchEt = Utils.findRequiredViewAsType(source, R.id.clue_search_et, "field 'clueSearchEt'", ConstraintQuestEdiText.class);
    target.clueTablayout = Utils.findRequiredViewAsType(source, R.id.clue_tablayout, "field 'clueTablayout'", TabLayout.class);
    target.clueViewpager = Utils.findRequiredViewAsType(source, R.id.clue_viewpager, "field 'clueViewpager'", ViewPager.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueActivity target = this.target;
    // unbind() can run only once: the target reference is dropped first, so a repeat call fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clueSearchEt = null;
    target.clueTablayout = null;
    target.clueViewpager = null;
    target.tbTitle = null;
  }
}
