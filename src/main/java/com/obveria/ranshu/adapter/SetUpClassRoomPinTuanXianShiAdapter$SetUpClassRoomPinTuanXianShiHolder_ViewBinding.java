/*
 * Finds the people and price text views of one read-only group-buy row by resource id and stores
 * them in the holder. Each lookup fails if its view is absent or not a TextView. unbind nulls both
 * fields and the stored holder, and calling it again throws because the holder reference is
 * already gone.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class SetUpClassRoomPinTuanXianShiAdapter$SetUpClassRoomPinTuanXianShiHolder_ViewBinding implements Unbinder {
  private SetUpClassRoomPinTuanXianShiAdapter.SetUpClassRoomPinTuanXianShiHolder target;

  public SetUpClassRoomPinTuanXianShiAdapter$SetUpClassRoomPinTuanXianShiHolder_ViewBinding(
      SetUpClassRoomPinTuanXianShiAdapter.SetUpClassRoomPinTuanXianShiHolder target,
      View source) {
    this.target = target;

    target.itemSetUpPintuanXianshiPeopleTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_pintuan_xianshi_people_tv, "field 'itemSetUpPintuanXianshiPeopleTv'", TextView.class);
    target.itemSetUpPintuanXianshiPriceTv = Utils.findRequiredViewAsType(source, R.id.item_set_up_pintuan_xianshi_price_tv, "field 'itemSetUpPintuanXianshiPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SetUpClassRoomPinTuanXianShiAdapter.SetUpClassRoomPinTuanXianShiHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetUpPintuanXianshiPeopleTv = null;
    target.itemSetUpPintuanXianshiPriceTv = null;
  }
}
