/*
 * Binds CampusListSelectedActivity's search field, list and complete button to the layout and
 * routes clicks on the complete button and on rl_black to onViewClicked. The constructor writes
 * the found views into the activity's fields and keeps each clickable view in its own field.
 * unbind later clears the activity's fields, detaches both listeners and releases the activity; a
 * second unbind throws.
 */
package com.obveria.ranshu.view.activity.recruit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class CampusListSelectedActivity_ViewBinding implements Unbinder {
  private CampusListSelectedActivity target;

  private View btCampusCompleteView;

  /**
   * rl_black is bound for its click only, so this is the only reference the binding keeps to it.
   */
  private View rlBlackView;

  @UiThread
  public CampusListSelectedActivity_ViewBinding(CampusListSelectedActivity target) {
    // Looks views up under the window's decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampusListSelectedActivity_ViewBinding(final CampusListSelectedActivity target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another type.
    target.etSearchCampus = Utils.findRequiredViewAsType(source, R.id.et_search_campus, "field 'etSearchCampus'", EditText.class);
    target.rvCampusList = Utils.findRequiredViewAsType(source, R.id.rv_campus_list, "field 'rvCampusList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_campus_complete, "field 'btCampusComplete' and method 'onViewClicked'");
    target.btCampusComplete = Utils.castView(view, R.id.bt_campus_complete, "field 'btCampusComplete'", Button.class);
    btCampusCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.rl_black, "method 'onViewClicked'");
    rlBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CampusListSelectedActivity target = this.target;
    // Calling unbind twice fails here instead of clearing an activity that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchCampus = null;
    target.rvCampusList = null;
    // rl_black needs no nulling because the activity has no field for it.
    target.btCampusComplete = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views stop
    // holding the activity.
    btCampusCompleteView.setOnClickListener(null);
    btCampusCompleteView = null;
    rlBlackView.setOnClickListener(null);
    rlBlackView = null;
  }
}
