/*
 * Binds the follow-up fragment's list, SpringView and placeholder layout to its fields and routes
 * four buttons to its onViewClicked. Unlike the activity binding, the caller passes the root view
 * to search as source. unbind clears the fields and listeners and may run only once.
 */
package com.obveria.ranshu.view.activity.followup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class FollowUpRecordFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound, or null once unbind has run.
   */
  private FollowUpRecordFragment target;

  /**
   * The button views are kept only so unbind can detach their listeners; the fragment has no
   * fields for them.
   */
  private View view2131230978;

  private View view2131230973;

  private View view2131230976;

  private View view2131230975;

  /**
   * Any id missing from source throws here. The three typed lookups also check that each view has
   * the field's class.
   */
  public FollowUpRecordFragment_ViewBinding(final FollowUpRecordFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentFollowUpRecordLv = Utils.findRequiredViewAsType(source, R.id.fragment_follow_up_record_lv, "field 'fragmentFollowUpRecordLv'", ListView.class);
    target.fragmentFollowUpRecordSv = Utils.findRequiredViewAsType(source, R.id.fragment_follow_up_record_sv, "field 'fragmentFollowUpRecordSv'", SpringView.class);
    target.fragmentFollowUpRecordFurQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_follow_up_record_fur_quesheng_ll, "field 'fragmentFollowUpRecordFurQueshengLl'", LinearLayout.class);
    // These four buttons are bound by id only, so the fragment's switch on view.getId() is what
    // tells them apart.
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_zwxy, "method 'onViewClicked'");
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_gjjl, "method 'onViewClicked'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_sfxs, "method 'onViewClicked'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_follow_up_record_scxs, "method 'onViewClicked'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpRecordFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFollowUpRecordLv = null;
    target.fragmentFollowUpRecordSv = null;
    target.fragmentFollowUpRecordFurQueshengLl = null;

    // Detaching the listeners drops the references from these buttons back to the fragment.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
  }
}
