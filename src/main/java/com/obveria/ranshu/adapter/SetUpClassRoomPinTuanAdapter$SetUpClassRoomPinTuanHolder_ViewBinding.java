/*
 * Looks up the three views of one group-buy editing row by resource id and stores them in the
 * holder's fields. Each lookup fails if its view is missing or of another type. unbind clears
 * those fields and drops the holder reference, so a second unbind call finds no target and throws.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SetUpClassRoomPinTuanAdapter$SetUpClassRoomPinTuanHolder_ViewBinding implements Unbinder {
  private SetUpClassRoomPinTuanAdapter.SetUpClassRoomPinTuanHolder target;

  public SetUpClassRoomPinTuanAdapter$SetUpClassRoomPinTuanHolder_ViewBinding(
      SetUpClassRoomPinTuanAdapter.SetUpClassRoomPinTuanHolder target, View source) {
    this.target = target;

    target.itemSetUpPintuanPeopleEt = Utils.findRequiredViewAsType(source, R.id.item_set_up_pintuan_people_et, "field 'itemSetUpPintuanPeopleEt'", EditText.class);
    target.itemSetUpPintuanPriceEt = Utils.findRequiredViewAsType(source, R.id.item_set_up_pintuan_price_et, "field 'itemSetUpPintuanPriceEt'", EditText.class);
    target.itemSetUpPintuanDeleteTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_pintuan_delete_tv, "field 'itemSetUpPintuanDeleteTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetUpClassRoomPinTuanAdapter.SetUpClassRoomPinTuanHolder target = this.target;
    // The target reference doubles as the bound flag, because it is null only after an earlier
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetUpPintuanPeopleEt = null;
    target.itemSetUpPintuanPriceEt = null;
    target.itemSetUpPintuanDeleteTv = null;
  }
}
