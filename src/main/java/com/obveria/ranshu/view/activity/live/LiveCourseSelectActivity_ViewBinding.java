/*
 * Connects the activity's view fields to views in its layout and routes the complete button's
 * clicks to onViewClicked. The one-argument constructor uses the window's decor view as the root,
 * so the activity's content must already be set. Each lookup is required and fails at bind time if
 * the id is missing or the view has the wrong type. unbind nulls the fields and removes the click
 * listener; because the target is cleared first, a second unbind throws.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.TitleBar;

public class LiveCourseSelectActivity_ViewBinding implements Unbinder {
  private LiveCourseSelectActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view7f0900b6;

  public LiveCourseSelectActivity_ViewBinding(LiveCourseSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LiveCourseSelectActivity_ViewBinding(final LiveCourseSelectActivity target, View source) {
    this.target = target;

    View view;
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ConstraintQuestEdiText.class);
    target.rvCourseSelectList = Utils.findRequiredViewAsType(source, R.id.rv_course_select_list, "field 'rvCourseSelectList'", RecyclerView.class);
    target.srlCourseSelect = Utils.findRequiredViewAsType(source, R.id.srl_course_select, "field 'srlCourseSelect'", SmartRefreshLayout.class);
    target.ll_course_select = Utils.findRequiredView(source, R.id.ll_course_select, "field 'll_course_select'");
    view = Utils.findRequiredView(source, R.id.bt_course_complete, "method 'onViewClicked'");
    view7f0900b6 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LiveCourseSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.etSearch = null;
    target.rvCourseSelectList = null;
    target.srlCourseSelect = null;
    target.ll_course_select = null;

    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
