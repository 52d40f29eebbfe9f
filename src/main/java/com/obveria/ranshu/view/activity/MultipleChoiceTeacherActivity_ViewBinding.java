/*
 * Looks up the title bar and the list view by id and assigns them to the activity's fields, then
 * clears them again on unbind.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class MultipleChoiceTeacherActivity_ViewBinding implements Unbinder {
  private MultipleChoiceTeacherActivity target;

  public MultipleChoiceTeacherActivity_ViewBinding(MultipleChoiceTeacherActivity target) {
    // With only an activity, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MultipleChoiceTeacherActivity_ViewBinding(MultipleChoiceTeacherActivity target,
      View source) {
    this.target = target;

    target.multipleChoiceTitle = Utils.findRequiredViewAsType(source, R.id.multiple_choice_title, "field 'multipleChoiceTitle'", TitleBar.class);
    target.multipleChoiceLv = Utils.findRequiredViewAsType(source, R.id.multiple_choice_lv, "field 'multipleChoiceLv'", ListView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceTeacherActivity target = this.target;
    // A second unbind call fails, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleChoiceTitle = null;
    target.multipleChoiceLv = null;
  }
}
