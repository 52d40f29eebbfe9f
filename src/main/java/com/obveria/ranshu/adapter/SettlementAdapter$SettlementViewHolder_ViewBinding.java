/*
 * Connects the twelve view fields of a SettlementAdapter.SettlementViewHolder to the matching
 * views inside one inflated row, and disconnects them again. The constructor looks each view up by
 * id under the given source view, casts it to the field's declared type and assigns it straight
 * into the holder. unbind reverses this exactly once: it clears its own reference to the holder
 * first, so a second call is rejected, then nulls every field it set.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ExtendedEditText;

public class SettlementAdapter$SettlementViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; it is set by the constructor and becomes null after the first
     * unbind, which is how a repeated unbind is detected.
     */
    private SettlementAdapter.SettlementViewHolder target;

    /**
     * Each lookup is required: findRequiredViewAsType fails with an exception whose message
     * carries the quoted field description when the id is not found under source or the view is
     * not of the given class, so the row layout must contain all twelve ids.
     */
    public SettlementAdapter$SettlementViewHolder_ViewBinding(SettlementAdapter.SettlementViewHolder target, View source) {
        this.target = target;

        target.itemSettlementClassTitleTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_title_tv, "field 'itemSettlementClassTitleTv'", TextView.class);
        target.itemSettlementClassDeleteTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_delete_tv, "field 'itemSettlementClassDeleteTv'", TextView.class);
        target.itemSettlementClassPriceTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_price_tv, "field 'itemSettlementClassPriceTv'", TextView.class);
        target.itemSettlementClassNumJianTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_num_jian_tv, "field 'itemSettlementClassNumJianTv'", TextView.class);
        target.itemSettlementClassNumTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_num_tv, "field 'itemSettlementClassNumTv'", TextView.class);
        target.itemSettlementClassNumJiaTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_num_jia_tv, "field 'itemSettlementClassNumJiaTv'", TextView.class);
        target.itemSettlementClassHejiPriceTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_heji_price_tv, "field 'itemSettlementClassHejiPriceTv'", TextView.class);
        target.itemSettlementClassZhekouTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_zhekou_tv, "field 'itemSettlementClassZhekouTv'", TextView.class);
        target.itemSettlementClassLijianTv = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_lijian_tv, "field 'itemSettlementClassLijianTv'", TextView.class);
        // These two lookups use ExtendedEditText as the cast type, so the layout must declare
        // those two ids with that widget, not a plain TextView.
        target.itemSettlementClassZhekouEt = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_zhekou_et, "field 'itemSettlementClassZhekouEt'", ExtendedEditText.class);
        target.itemSettlementClassLijianEt = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_lijian_et, "field 'itemSettlementClassLijianEt'", ExtendedEditText.class);
        target.itemSettlementClassZhehouPriceEt = Utils.findRequiredViewAsType(source, R.id.item_settlement_class_zhehou_price_et, "field 'itemSettlementClassZhehouPriceEt'", TextView.class);
    }

    @Override
    public void unbind() {
        SettlementAdapter.SettlementViewHolder target = this.target;
        // A null target can only mean unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.itemSettlementClassTitleTv = null;
        target.itemSettlementClassDeleteTv = null;
        target.itemSettlementClassPriceTv = null;
        target.itemSettlementClassNumJianTv = null;
        target.itemSettlementClassNumTv = null;
        target.itemSettlementClassNumJiaTv = null;
        target.itemSettlementClassHejiPriceTv = null;
        target.itemSettlementClassZhekouTv = null;
        target.itemSettlementClassLijianTv = null;
        target.itemSettlementClassZhekouEt = null;
        target.itemSettlementClassLijianEt = null;
        target.itemSettlementClassZhehouPriceEt = null;
    }
}
