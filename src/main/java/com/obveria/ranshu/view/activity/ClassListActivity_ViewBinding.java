/*
 * Fills the four views that ClassListActivity declares with @BindView (search field, list, refresh
 * layout and title bar) from the given root, and nulls them again in unbind, which may run only
 * once; layout_not_data is not bound here.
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

public class ClassListActivity_ViewBinding implements Unbinder {
  private ClassListActivity target;

  public ClassListActivity_ViewBinding(ClassListActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassListActivity_ViewBinding(ClassListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.setUpClassRoomSearchEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_et, "field 'setUpClassRoomSearchEt'", ConstraintQuestEdiText.class);
    target.setUpClassRoomSearchLv = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_lv, "field 'setUpClassRoomSearchLv'", RecyclerView.class);
    target.setUpClassRoomSearchSv = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_sv, "field 'setUpClassRoomSearchSv'", SmartRefreshLayout.class);
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    ClassListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUpClassRoomSearchEt = null;
    target.setUpClassRoomSearchLv = null;
    target.setUpClassRoomSearchSv = null;
    target.tb_title = null;
  }
}
