/*
 * Binds and releases the four text views of a classroom list row holder: the constructor looks
 * each view up by id in the row and stores it on the holder, and unbind clears them all once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class ClassRoomListAdapter$ClassRoomListViewHolder_ViewBinding implements Unbinder {
  private ClassRoomListAdapter.ClassRoomListViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the row layout lacks that id or the view
   * is not a TextView, so the layout and the holder's fields must stay in step.
   */
  public ClassRoomListAdapter$ClassRoomListViewHolder_ViewBinding(
      ClassRoomListAdapter.ClassRoomListViewHolder target, View source) {
    this.target = target;

    target.itemClassRoomName = Utils.findRequiredViewAsType(source, R.id.item_class_room_name, "field 'itemClassRoomName'", TextView.class);
    target.itemClassRoomPeople = Utils.findRequiredViewAsType(source, R.id.item_class_room_people, "field 'itemClassRoomPeople'", TextView.class);
    target.itemClassRoomModify = Utils.findRequiredViewAsType(source, R.id.item_class_room_modify, "field 'itemClassRoomModify'", TextView.class);
    target.itemClassRoomDelete = Utils.findRequiredViewAsType(source, R.id.item_class_room_delete, "field 'itemClassRoomDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassRoomListAdapter.ClassRoomListViewHolder target = this.target;
    // A second unbind throws rather than doing nothing, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClassRoomName = null;
    target.itemClassRoomPeople = null;
    target.itemClassRoomModify = null;
    target.itemClassRoomDelete = null;
  }
}
