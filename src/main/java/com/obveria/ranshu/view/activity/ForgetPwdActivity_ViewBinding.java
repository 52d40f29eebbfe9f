/*
 * Wires ForgetPwdActivity's five view fields and its click handler to views in the activity
 * layout. The code button is kept as a field and also gets a click listener, while the submit
 * button only gets a listener. Both listeners call onViewClicked with the clicked view, which is
 * how it tells the two apart. unbind clears the fields and removes both listeners.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Held only so that unbind can remove the code button's listener; view7f090142 does the same for
   * the submit button.
   */
  private View view7f0900a5;

  private View view7f090142;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.forgetPhoneEt = Utils.findRequiredViewAsType(source, R.id.forget_phone_et, "field 'forgetPhoneEt'", EditText.class);
    target.forgetCodeEt = Utils.findRequiredViewAsType(source, R.id.forget_code_et, "field 'forgetCodeEt'", EditText.class);
    // One lookup serves both the bindCodeBtn field and the click binding; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.bind_code_btn, "field 'bindCodeBtn' and method 'onViewClicked'");
    target.bindCodeBtn = Utils.castView(view, R.id.bind_code_btn, "field 'bindCodeBtn'", Button.class);
    view7f0900a5 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // finished, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPwdEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_et, "field 'forgetPwdEt'", EditText.class);
    target.forgetPwdTwoEt = Utils.findRequiredViewAsType(source, R.id.forget_pwd_two_et, "field 'forgetPwdTwoEt'", EditText.class);
    // The submit button has no matching field, so its view is stored only in view7f090142.
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'onViewClicked'");
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPhoneEt = null;
    target.forgetCodeEt = null;
    target.bindCodeBtn = null;
    target.forgetPwdEt = null;
    target.forgetPwdTwoEt = null;

    // Listeners are removed so the buttons stop calling back into the activity after unbinding.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090142.setOnClickListener(null);
    view7f090142 = null;
  }
}
