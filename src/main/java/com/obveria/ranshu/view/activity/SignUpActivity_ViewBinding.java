/*
 * Binds SignUpActivity's name and phone inputs and wires both the name-list link and the sign-up
 * button to the single onViewClicked(View), which tells them apart by the clicked view's id.
 * unbind undoes this exactly once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View view7f090342;

  private View view7f090340;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Roots the lookups at the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an EditText, so a
    // layout change fails here rather than later.
    target.signUpName = Utils.findRequiredViewAsType(source, R.id.sign_up_name, "field 'signUpName'", EditText.class);
    target.signUpPhone = Utils.findRequiredViewAsType(source, R.id.sign_up_phone, "field 'signUpPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sign_up_name_tv, "method 'onViewClicked'");
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "method 'onViewClicked'");
    view7f090340 = view;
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
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signUpName = null;
    target.signUpPhone = null;

    // Both stored buttons lose their listeners, so clicks after unbind no longer reach the
    // activity.
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
    view7f090340.setOnClickListener(null);
    view7f090340 = null;
  }
}
