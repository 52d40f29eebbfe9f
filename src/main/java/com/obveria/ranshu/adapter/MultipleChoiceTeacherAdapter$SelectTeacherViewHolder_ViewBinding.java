/*
 * ButterKnife binding for the teacher multiple-choice row holder. The constructor finds the round
 * avatar image, the name and phone text views and the check box in the row by id and stores them
 * in the holder. Each lookup is required, so a missing or mistyped view fails at bind time.
 * unbind() nulls the four fields and drops the target; a second call throws IllegalStateException
 * because the target is already null.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class MultipleChoiceTeacherAdapter$SelectTeacherViewHolder_ViewBinding implements Unbinder {
  private MultipleChoiceTeacherAdapter.SelectTeacherViewHolder target;

  public MultipleChoiceTeacherAdapter$SelectTeacherViewHolder_ViewBinding(MultipleChoiceTeacherAdapter.SelectTeacherViewHolder target,
      View source) {
    this.target = target;

    target.itemMultipleChoiceRiv = Utils.findRequiredViewAsType(source, R.id.item_multiple_choice_riv, "field 'itemMultipleChoiceRiv'", RoundImageView.class);
    target.itemMultipleChoiceNameTv = Utils.findRequiredViewAsType(source, R.id.item_multiple_choice_name_tv, "field 'itemMultipleChoiceNameTv'", TextView.class);
    target.itemMultipleChoicePhoneTv = Utils.findRequiredViewAsType(source, R.id.item_multiple_choice_phone_tv, "field 'itemMultipleChoicePhoneTv'", TextView.class);
    target.itemMultipleChoiceCb = Utils.findRequiredViewAsType(source, R.id.item_multiple_choice_cb, "field 'itemMultipleChoiceCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceTeacherAdapter.SelectTeacherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as spent for any later unbind().
    this.target = null;

    target.itemMultipleChoiceRiv = null;
    target.itemMultipleChoiceNameTv = null;
    target.itemMultipleChoicePhoneTv = null;
    target.itemMultipleChoiceCb = null;
  }
}
