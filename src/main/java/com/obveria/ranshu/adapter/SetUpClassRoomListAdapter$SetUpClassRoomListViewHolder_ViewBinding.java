/*
 * Looks up the type label, title and people-count TextViews of a
 * SetUpClassRoomListAdapter.SetUpClassRoomListViewHolder inside a row view and stores them in the
 * holder. unbind releases them by nulling each field, and it may run only once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SetUpClassRoomListAdapter$SetUpClassRoomListViewHolder_ViewBinding implements Unbinder {
  private SetUpClassRoomListAdapter.SetUpClassRoomListViewHolder target;

  public SetUpClassRoomListAdapter$SetUpClassRoomListViewHolder_ViewBinding(
      SetUpClassRoomListAdapter.SetUpClassRoomListViewHolder target, View source) {
    this.target = target;

    // Each call throws when its id is absent from the row or the view found is not a TextView. The
    // error message names the field.
    target.itemSetUpClassRoomTypeTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_class_room_type_tv, "field 'itemSetUpClassRoomTypeTv'", TextView.class);
    target.itemSetUpClassRoomTitleTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_class_room_title_tv, "field 'itemSetUpClassRoomTitleTv'", TextView.class);
    target.itemSetUpClassRoomPeopleNumTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_class_room_people_num_tv, "field 'itemSetUpClassRoomPeopleNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetUpClassRoomListAdapter.SetUpClassRoomListViewHolder target = this.target;
    // target serves as the bound flag, so null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetUpClassRoomTypeTv = null;
    target.itemSetUpClassRoomTitleTv = null;
    target.itemSetUpClassRoomPeopleNumTv = null;
  }
}
