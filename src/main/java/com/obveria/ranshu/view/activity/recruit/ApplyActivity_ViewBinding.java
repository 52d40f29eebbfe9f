/*
 * Connects ApplyActivity's view fields and click handling to the inflated layout, and undoes that
 * connection. The constructor looks up every id under the given root, casts it and writes it
 * straight into the activity's package-private fields. The two selection rows also get listeners
 * that forward clicks to onViewClicked. unbind nulls those fields and detaches the listeners, and
 * works only once per binding.
 */
package com.obveria.ranshu.view.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class ApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private ApplyActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field
   * has been set to null.
   */
  private View rlSelectedCampusView;

  private View rlSelectedClassView;

  @UiThread
  public ApplyActivity_ViewBinding(ApplyActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyActivity_ViewBinding(final ApplyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent or
    // the view has the wrong type, so a layout mismatch fails here rather than later.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.tlApply = Utils.findRequiredViewAsType(source, R.id.tl_apply, "field 'tlApply'", TabLayout.class);
    target.tvApplyStudentName = Utils.findRequiredViewAsType(source, R.id.tv_apply_student_name, "field 'tvApplyStudentName'", TextView.class);
    target.etInputStudentName = Utils.findRequiredViewAsType(source, R.id.et_input_student_name, "field 'etInputStudentName'", EditText.class);
    target.tvApplyStudentPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_student_phone, "field 'tvApplyStudentPhone'", TextView.class);
    target.etInputStudentPhone = Utils.findRequiredViewAsType(source, R.id.et_input_student_phone, "field 'etInputStudentPhone'", EditText.class);
    target.tvSelectedCampusTitle = Utils.findRequiredViewAsType(source, R.id.tv_selected_campus_title, "field 'tvSelectedCampusTitle'", TextView.class);
    target.tvSelectedCampus = Utils.findRequiredViewAsType(source, R.id.tv_selected_campus, "field 'tvSelectedCampus'", TextView.class);
    target.ivCampusRight = Utils.findRequiredViewAsType(source, R.id.iv_campus_right, "field 'ivCampusRight'", ImageView.class);
    target.tvSelectedClass = Utils.findRequiredViewAsType(source, R.id.tv_selected_class, "field 'tvSelectedClass'", TextView.class);
    target.signUpName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'signUpName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.rvApplyStudentList = Utils.findRequiredViewAsType(source, R.id.rv_apply_student_list, "field 'rvApplyStudentList'", RecyclerView.class);
    target.signUpBtn = Utils.findRequiredViewAsType(source, R.id.sign_up_btn, "field 'signUpBtn'", Button.class);
    // findRequiredView plus castView is used instead of the combined call because the same view is
    // also needed for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.rl_selected_campus, "field 'rlSelectedCampus' and method 'onViewClicked'");
    target.rlSelectedCampus = Utils.castView(view, R.id.rl_selected_campus, "field 'rlSelectedCampus'", RelativeLayout.class);
    rlSelectedCampusView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_class, "field 'rlSelectedClass' and method 'onViewClicked'");
    target.rlSelectedClass = Utils.castView(view, R.id.rl_selected_class, "field 'rlSelectedClass'", RelativeLayout.class);
    rlSelectedClassView = view;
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
    ApplyActivity target = this.target;
    // A second call fails at once instead of touching an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tlApply = null;
    target.tvApplyStudentName = null;
    target.etInputStudentName = null;
    target.tvApplyStudentPhone = null;
    target.etInputStudentPhone = null;
    target.tvSelectedCampusTitle = null;
    target.tvSelectedCampus = null;
    target.ivCampusRight = null;
    target.tvSelectedClass = null;
    target.signUpName = null;
    target.ivRight = null;
    target.rvApplyStudentList = null;
    target.signUpBtn = null;
    target.rlSelectedCampus = null;
    target.rlSelectedClass = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity.
    rlSelectedCampusView.setOnClickListener(null);
    rlSelectedCampusView = null;
    rlSelectedClassView.setOnClickListener(null);
    rlSelectedClassView = null;
  }
}
