/*
 * Binds the student list screen's search box, list and SpringView, and sends taps on the clear
 * control to onViewClicked. The constructor fills the fields that the activity's setup code uses,
 * and unbind clears them exactly once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class SignUpStudentListActivity_ViewBinding implements Unbinder {
  private SignUpStudentListActivity target;

  private View view7f090347;

  @UiThread
  public SignUpStudentListActivity_ViewBinding(SignUpStudentListActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpStudentListActivity_ViewBinding(final SignUpStudentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.signUpStudentListEt = Utils.findRequiredViewAsType(source, R.id.sign_up_student_list_et, "field 'signUpStudentListEt'", EditText.class);
    target.signUpStudentListLv = Utils.findRequiredViewAsType(source, R.id.sign_up_student_list_lv, "field 'signUpStudentListLv'", ListView.class);
    // Each lookup throws if its id is absent or has another type, so all three fields are non-null
    // once the constructor returns.
    target.signUpStudentListSv = Utils.findRequiredViewAsType(source, R.id.sign_up_student_list_sv, "field 'signUpStudentListSv'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.sign_up_student_list_tv, "method 'onViewClicked'");
    view7f090347 = view;
    // Debouncing keeps a rapid double tap from clearing the box and reloading the list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpStudentListActivity target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpStudentListEt = null;
    target.signUpStudentListLv = null;
    target.signUpStudentListSv = null;

    view7f090347.setOnClickListener(null);
    view7f090347 = null;
  }
}
