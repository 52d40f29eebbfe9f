/*
 * Connects ClueMyFragment to its layout: the list, the footer container and the empty-state layout
 * go into its fields, and clicks on the add image go to its no-argument onViewClicked. Any missing
 * or mistyped view throws during the constructor. unbind nulls those fields and removes the
 * listener, and it throws if called a second time.
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class ClueMyFragment_ViewBinding implements Unbinder {
  private ClueMyFragment target;

  private View view2131296504;

  /**
   * Only the two-argument form exists, so the fragment's root view must be given as source.
   */
  public ClueMyFragment_ViewBinding(final ClueMyFragment target, View source) {
    this.target = target;

    View view;
    target.clueMyLv = Utils.findRequiredViewAsType(source, R.id.clue_my_lv, "field 'clueMyLv'", ListView.class);
    target.clueMySv = Utils.findRequiredViewAsType(source, R.id.clue_my_sv, "field 'clueMySv'", SpringView.class);
    target.fragmentClueMyQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_clue_my_quesheng_ll, "field 'fragmentClueMyQueshengLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clue_my_iv, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    view2131296504 = view;
    // Clicks arriving too soon after a handled one are dropped, so a double tap opens the add
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClueMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws before touching anything.
    this.target = null;

    target.clueMyLv = null;
    target.clueMySv = null;
    target.fragmentClueMyQueshengLl = null;

    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
