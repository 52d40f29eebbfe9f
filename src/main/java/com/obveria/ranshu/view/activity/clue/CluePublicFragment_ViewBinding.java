/*
 * Finds the fragment's ListView, SpringView and empty-state layout by id, assigns them to its
 * fields, and sends debounced clicks on clue_public_iv to onViewClicked. unbind nulls those fields
 * and removes the click listener.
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

public class CluePublicFragment_ViewBinding implements Unbinder {
  private CluePublicFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View clueIvView;

  public CluePublicFragment_ViewBinding(final CluePublicFragment target, View source) {
    this.target = target;

    View view;
    target.cluePublicLv = Utils.findRequiredViewAsType(source, R.id.clue_public_lv, "field 'cluePublicLv'", ListView.class);
    target.cluePublicSv = Utils.findRequiredViewAsType(source, R.id.clue_public_sv, "field 'cluePublicSv'", SpringView.class);
    target.fragmentCluePublicQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_clue_public_quesheng_ll, "field 'fragmentCluePublicQueshengLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clue_public_iv, "method 'onViewClicked'");
    clueIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CluePublicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cluePublicLv = null;
    target.cluePublicSv = null;
    target.fragmentCluePublicQueshengLl = null;

    clueIvView.setOnClickListener(null);
    clueIvView = null;
  }
}
