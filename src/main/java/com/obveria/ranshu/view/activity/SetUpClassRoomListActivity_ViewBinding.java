/*
 * Connects the class-room search activity to its layout: three views go into its fields, and
 * clicks on two more views go to its onViewClicked. The constructor looks up each id under the
 * source view and throws if a view is missing or has the wrong type. It keeps both clicked views
 * so unbind can detach their listeners. After unbind clears the fields, a second call throws.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class SetUpClassRoomListActivity_ViewBinding implements Unbinder {
  private SetUpClassRoomListActivity target;

  private View view2131296785;

  private View view2131296780;

  /**
   * With only the activity given, every id is looked up under its window's decor view.
   */
  public SetUpClassRoomListActivity_ViewBinding(SetUpClassRoomListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpClassRoomListActivity_ViewBinding(final SetUpClassRoomListActivity target,
      View source) {
    this.target = target;

    View view;
    target.setUpClassRoomSearchEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_et, "field 'setUpClassRoomSearchEt'", EditText.class);
    target.setUpClassRoomSearchLv = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_lv, "field 'setUpClassRoomSearchLv'", ListView.class);
    target.setUpClassRoomSearchSv = Utils.findRequiredViewAsType(source, R.id.set_up_class_room_search_sv, "field 'setUpClassRoomSearchSv'", SpringView.class);
    // The search text view and the search image both call the same onViewClicked and pass it the
    // clicked View.
    view = Utils.findRequiredView(source, R.id.set_up_class_room_search_tv, "method 'onViewClicked'");
    // Kept so unbind can detach this listener.
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_room_search_iv, "method 'onViewClicked'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetUpClassRoomListActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUpClassRoomSearchEt = null;
    target.setUpClassRoomSearchLv = null;
    target.setUpClassRoomSearchSv = null;

    // Listeners are removed so the kept views no longer hold or call into the activity.
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
