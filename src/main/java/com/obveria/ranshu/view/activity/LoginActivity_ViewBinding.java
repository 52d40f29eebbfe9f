/*
 * Binds LoginActivity's views. The constructor finds the two EditTexts and the three clickable
 * views under the source view and assigns them, and unbind releases them again.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

/**
 * Fills the two form fields and routes clicks on the button and both links to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginBtnView;

  private View loginForgetTvView;

  private View loginXieyiTvView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // When only the activity is given, the search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw when an id is missing or has the wrong
    // type, so the layout must contain all five views.
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", EditText.class);
    target.loginPwdEt = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'loginPwdEt'", EditText.class);
    // One listener instance serves all three views, and onViewClicked tells them apart by view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    loginBtnView = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
    loginBtnView.setOnClickListener(click);
    loginForgetTvView = Utils.findRequiredView(source, R.id.login_forget_tv, "method 'onViewClicked'");
    loginForgetTvView.setOnClickListener(click);
    loginXieyiTvView = Utils.findRequiredView(source, R.id.login_xieyi_tv, "method 'onViewClicked'");
    loginXieyiTvView.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEt = null;
    target.loginPwdEt = null;

    // Removing the listeners drops each view's reference to the listener, which holds the
    // activity.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    loginForgetTvView.setOnClickListener(null);
    loginForgetTvView = null;
    loginXieyiTvView.setOnClickListener(null);
    loginXieyiTvView = null;
  }
}
