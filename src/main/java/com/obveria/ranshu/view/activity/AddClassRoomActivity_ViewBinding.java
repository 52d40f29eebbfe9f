/*
 * Binds the title bar and the two input fields of AddClassRoomActivity, and sends taps on the save
 * button to its no-argument onViewClicked. unbind clears those fields and detaches the listener,
 * and calling it a second time throws IllegalStateException.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.CursorEditText;
import com.obveria.ranshu.widget.TitleBar;

public class AddClassRoomActivity_ViewBinding implements Unbinder {
  private AddClassRoomActivity target;

  private View addClassRoomBtnView;

  public AddClassRoomActivity_ViewBinding(AddClassRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddClassRoomActivity_ViewBinding(final AddClassRoomActivity target, View source) {
    this.target = target;

    View view;
    target.addClassRoomTitlebar = Utils.findRequiredViewAsType(source, R.id.add_class_room_titlebar, "field 'addClassRoomTitlebar'", TitleBar.class);
    target.addClassNameEt = Utils.findRequiredViewAsType(source, R.id.add_class_name_et, "field 'addClassNameEt'", CursorEditText.class);
    target.addClassRoomPeopleEt = Utils.findRequiredViewAsType(source, R.id.add_class_room_people_et, "field 'addClassRoomPeopleEt'", CursorEditText.class);
    // The button has no field on the activity, so the view is kept only here, which lets unbind
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.add_class_room_btn, "method 'onViewClicked'");
    addClassRoomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the handler takes no argument. This button is
        // its only source.
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the target first, so a repeated call fails, then nulls the three fields and removes the
   * button's listener.
   */
  @Override
  public void unbind() {
    AddClassRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addClassRoomTitlebar = null;
    target.addClassNameEt = null;
    target.addClassRoomPeopleEt = null;

    addClassRoomBtnView.setOnClickListener(null);
    addClassRoomBtnView = null;
  }
}
