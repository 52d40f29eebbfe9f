/*
 * Binds ClueFragment's RecyclerView and SmartRefreshLayout fields from the given root view, and
 * nulls them on unbind. A second unbind throws.
 */
package com.obveria.ranshu.view.activity.clue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;

public class ClueFragment_ViewBinding implements Unbinder {
  private ClueFragment target;

  public ClueFragment_ViewBinding(ClueFragment target, View source) {
    this.target = target;

    // Both lookups are required. A missing id or a wrong view type throws here, naming the field.
    target.rvClueList = Utils.findRequiredViewAsType(source, R.id.rv_clue_list, "field 'rvClueList'", RecyclerView.class);
    target.srlClueList = Utils.findRequiredViewAsType(source, R.id.srl_clue_list, "field 'srlClueList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvClueList = null;
    target.srlClueList = null;
  }
}
