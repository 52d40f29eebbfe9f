/*
 * Looks up the checkbox and the title, enrolment and price text views of one class row by resource
 * id and stores them in the holder. Each lookup fails if its view is missing or of the wrong type.
 * unbind nulls the four fields and the holder reference, so the views are no longer reachable
 * through this binding.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SignUpClassAdapter$SignUpClassViewHolder_ViewBinding implements Unbinder {
  private SignUpClassAdapter.SignUpClassViewHolder target;

  public SignUpClassAdapter$SignUpClassViewHolder_ViewBinding(
      SignUpClassAdapter.SignUpClassViewHolder target, View source) {
    this.target = target;

    target.itemSignUpClassCb = Utils.findRequiredViewAsType(source, R.id.item_sign_up_class_cb, "field 'itemSignUpClassCb'", CheckBox.class);
    target.itemSignUpClassTitleTv = Utils.findRequiredViewAsType(source, R.id.item_sign_up_class_title_tv, "field 'itemSignUpClassTitleTv'", TextView.class);
    target.itemSignUpClassSignUpTv = Utils.findRequiredViewAsType(source, R.id.item_sign_up_class_sign_up_tv, "field 'itemSignUpClassSignUpTv'", TextView.class);
    target.itemSignUpClassPriceTv = Utils.findRequiredViewAsType(source, R.id.item_sign_up_class_price_tv, "field 'itemSignUpClassPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpClassAdapter.SignUpClassViewHolder target = this.target;
    // A second unbind call finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSignUpClassCb = null;
    target.itemSignUpClassTitleTv = null;
    target.itemSignUpClassSignUpTv = null;
    target.itemSignUpClassPriceTv = null;
  }
}
