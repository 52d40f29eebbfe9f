/*
 * Finds the teacher ListView by id for SelectTeacherActivity and clears that field again on
 * unbind, which throws if the bindings were already cleared.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SelectTeacherActivity_ViewBinding implements Unbinder {
  private SelectTeacherActivity target;

  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
    // The decor view of the activity's window is the root searched for the list.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target, View source) {
    this.target = target;

    target.selectTeacherLv = Utils.findRequiredViewAsType(source, R.id.select_teacher_lv, "field 'selectTeacherLv'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectTeacherLv = null;
  }
}
