/*
 * Binds the title bar, record list and refresh layout of OperationListActivity by id and clears
 * them on unbind.
 */
package com.obveria.ranshu.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class OperationListActivity_ViewBinding implements Unbinder {
  private OperationListActivity target;

  public OperationListActivity_ViewBinding(OperationListActivity target) {
    // Without a source view, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OperationListActivity_ViewBinding(OperationListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or holds another view type, so binding fails at once
    // instead of leaving a null field.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rvOperationList = Utils.findRequiredViewAsType(source, R.id.rv_operation_list, "field 'rvOperationList'", RecyclerView.class);
    target.srlOperationList = Utils.findRequiredViewAsType(source, R.id.srl_operation_list, "field 'srlOperationList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OperationListActivity target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.rvOperationList = null;
    target.srlOperationList = null;
  }
}
