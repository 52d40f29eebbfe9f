/*
 * Looks up the three text views of a clue row by id and attaches them to the holder, then detaches
 * them again on unbind; each lookup throws, naming the field, when the id is missing or the view
 * is not a TextView.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class ClueAdapter$ClueViewHolder_ViewBinding implements Unbinder {
  private ClueAdapter.ClueViewHolder target;

  public ClueAdapter$ClueViewHolder_ViewBinding(ClueAdapter.ClueViewHolder target, View source) {
    this.target = target;

    target.itemClueType = Utils.findRequiredViewAsType(source, R.id.item_clue_type, "field 'itemClueType'", TextView.class);
    target.itemClueContent = Utils.findRequiredViewAsType(source, R.id.item_clue_content, "field 'itemClueContent'", TextView.class);
    target.itemClueName = Utils.findRequiredViewAsType(source, R.id.item_clue_name, "field 'itemClueName'", TextView.class);
  }

  @Override
  public void unbind() {
    ClueAdapter.ClueViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClueType = null;
    target.itemClueContent = null;
    target.itemClueName = null;
  }
}
