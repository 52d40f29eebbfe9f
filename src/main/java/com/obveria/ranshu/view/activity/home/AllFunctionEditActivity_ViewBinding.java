/*
 * Binds the three views of AllFunctionEditActivity by id and clears them on unbind.
 */
package com.obveria.ranshu.view.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class AllFunctionEditActivity_ViewBinding implements Unbinder {
  private AllFunctionEditActivity target;

  public AllFunctionEditActivity_ViewBinding(AllFunctionEditActivity target) {
    // Without a source view, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllFunctionEditActivity_ViewBinding(AllFunctionEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the expected type, so a layout
    // lacking any of these three views fails at bind time.
    target.rvMyEditFunction = Utils.findRequiredViewAsType(source, R.id.rv_my_edit_function, "field 'rvMyEditFunction'", RecyclerView.class);
    target.rvOtherEditFunction = Utils.findRequiredViewAsType(source, R.id.rv_other_edit_function, "field 'rvOtherEditFunction'", RecyclerView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    AllFunctionEditActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyEditFunction = null;
    target.rvOtherEditFunction = null;
    target.tbTitle = null;
  }
}
