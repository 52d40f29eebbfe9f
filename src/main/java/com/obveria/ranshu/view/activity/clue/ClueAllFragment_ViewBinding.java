/*
 * Connects ClueAllFragment to its layout: the list, the footer container and the empty-state
 * layout go into its fields, and clicks on the add image go to its no-argument onViewClicked. Each
 * lookup under the source view throws if the id is missing or has the wrong type. unbind nulls the
 * fields and detaches the listener, and a second call throws.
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

public class ClueAllFragment_ViewBinding implements Unbinder {
  private ClueAllFragment target;

  private View view2131296499;

  /**
   * There is no one-argument constructor, so the fragment's root view has to be passed in as
   * source.
   */
  public ClueAllFragment_ViewBinding(final ClueAllFragment target, View source) {
    this.target = target;

    View view;
    target.clueAllLv = Utils.findRequiredViewAsType(source, R.id.clue_all_lv, "field 'clueAllLv'", ListView.class);
    target.clueAllSv = Utils.findRequiredViewAsType(source, R.id.clue_all_sv, "field 'clueAllSv'", SpringView.class);
    target.fragmentClueAllQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_clue_all_quesheng_ll, "field 'fragmentClueAllQueshengLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clue_all_iv, "method 'onViewClicked'");
    // Kept so unbind can remove the listener.
    view2131296499 = view;
    // DebouncingOnClickListener drops clicks that follow a handled one too closely, so a fast
    // double tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ClueAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws at once.
    this.target = null;

    target.clueAllLv = null;
    target.clueAllSv = null;
    target.fragmentClueAllQueshengLl = null;

    view2131296499.setOnClickListener(null);
    view2131296499 = null;
  }
}
