/*
 * Binds AllFunctionActivity's title bar, edit text view and two RecyclerViews from a root view,
 * and routes clicks on the edit view to onViewClicked through a debouncing listener. unbind nulls
 * the fields, detaches that listener and throws if called twice.
 */
package com.obveria.ranshu.view.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class AllFunctionActivity_ViewBinding implements Unbinder {
  private AllFunctionActivity target;

  private View tvEditView;

  /**
   * Uses the window's decor view as the root, so this must run after the activity's content view
   * is set, or the required lookups fail.
   */
  public AllFunctionActivity_ViewBinding(AllFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllFunctionActivity_ViewBinding(final AllFunctionActivity target, View source) {
    this.target = target;

    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    // The view is kept here so unbind can remove its click listener after the target's field has
    // been nulled.
    tvEditView = view;
    // The debouncing listener ignores a click that follows too closely after one it has already
    // handled, so a quick double tap does not open the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rvOtherFunction = Utils.findRequiredViewAsType(source, R.id.rv_other_function, "field 'rvOtherFunction'", RecyclerView.class);
    target.rvMyFunction = Utils.findRequiredViewAsType(source, R.id.rv_my_function, "field 'rvMyFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.tvEdit = null;
    target.rvOtherFunction = null;
    target.rvMyFunction = null;

    // Removing the listener also releases the anonymous class's reference to the target activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
