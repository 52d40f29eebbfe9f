/*
 * Connects ClassRoomListActivity's annotated fields to views from the activity layout, and unbind
 * clears them again. A required view that is missing, or of the wrong type, throws while the
 * binding is built, before the activity can use the field.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.TitleBar;

public class ClassRoomListActivity_ViewBinding implements Unbinder {
  private ClassRoomListActivity target;

  /**
   * Without an explicit root, views are looked up under the activity window's decor view.
   */
  public ClassRoomListActivity_ViewBinding(ClassRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomListActivity_ViewBinding(ClassRoomListActivity target, View source) {
    this.target = target;

    target.classRoomListLv = Utils.findRequiredViewAsType(source, R.id.class_room_list_lv, "field 'classRoomListLv'", RecyclerView.class);
    target.classRoomListSv = Utils.findRequiredViewAsType(source, R.id.class_room_list_sv, "field 'classRoomListSv'", SmartRefreshLayout.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.layout_not_data = Utils.findRequiredView(source, R.id.layout_not_data, "field 'layout_not_data'");
    target.etClassRoomSearch = Utils.findRequiredViewAsType(source, R.id.et_class_room_search, "field 'etClassRoomSearch'", ConstraintQuestEdiText.class);
  }

  @Override
  public void unbind() {
    ClassRoomListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classRoomListLv = null;
    target.classRoomListSv = null;
    target.tbTitle = null;
    target.layout_not_data = null;
    target.etClassRoomSearch = null;
  }
}
