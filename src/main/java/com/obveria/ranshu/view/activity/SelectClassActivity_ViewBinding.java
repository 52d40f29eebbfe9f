/*
 * Binds the views of SelectClassActivity by id and sends clicks on the search and next buttons to
 * onViewClicked, then undoes all of it in unbind. The binding keeps the target and both clicked
 * views so that unbind can null the fields and remove the listeners. unbind may run once; a second
 * call throws IllegalStateException.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class SelectClassActivity_ViewBinding implements Unbinder {
  private SelectClassActivity target;

  /**
   * Held only so that unbind can clear the click listener set in the constructor.
   */
  private View view7f090305;

  private View view7f090308;

  public SelectClassActivity_ViewBinding(SelectClassActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public SelectClassActivity_ViewBinding(final SelectClassActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.selectClassEt = Utils.findRequiredViewAsType(source, R.id.select_class_et, "field 'selectClassEt'", EditText.class);
    target.selectClassLv = Utils.findRequiredViewAsType(source, R.id.select_class_lv, "field 'selectClassLv'", ListView.class);
    target.selectClassSv = Utils.findRequiredViewAsType(source, R.id.select_class_sv, "field 'selectClassSv'", SpringView.class);
    target.selectClassNumTv = Utils.findRequiredViewAsType(source, R.id.select_class_num_tv, "field 'selectClassNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_class_tv, "method 'onViewClicked'");
    view7f090308 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send the
    // search or open settlement twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_class_next_tv, "method 'onViewClicked'");
    view7f090305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectClassEt = null;
    target.selectClassLv = null;
    target.selectClassSv = null;
    target.selectClassNumTv = null;

    view7f090308.setOnClickListener(null);
    view7f090308 = null;
    view7f090305.setOnClickListener(null);
    view7f090305 = null;
  }
}
