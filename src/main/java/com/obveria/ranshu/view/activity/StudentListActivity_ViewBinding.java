/*
 * Binds the four annotated view fields of StudentListActivity by id from a root view, and clears
 * them again later. The one-argument constructor uses the window's decor view as that root. Every
 * lookup is required, so a missing id or a view of the wrong type fails at bind time.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.TitleBar;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target, View source) {
    this.target = target;

    target.studentListEt = Utils.findRequiredViewAsType(source, R.id.student_list_et, "field 'studentListEt'", ConstraintQuestEdiText.class);
    target.studentListLv = Utils.findRequiredViewAsType(source, R.id.student_list_lv, "field 'studentListLv'", RecyclerView.class);
    target.studentListSv = Utils.findRequiredViewAsType(source, R.id.student_list_sv, "field 'studentListSv'", SmartRefreshLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    target.studentListEt = null;
    target.studentListLv = null;
    target.studentListSv = null;
    target.tbTitle = null;
  }
}
