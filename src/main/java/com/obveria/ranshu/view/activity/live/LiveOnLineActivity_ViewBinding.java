/*
 * Binds LiveOnLineActivity's title bar and RecyclerView fields by id under the given root,
 * throwing if either view is missing or of the wrong type. unbind clears both fields and throws if
 * called twice.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class LiveOnLineActivity_ViewBinding implements Unbinder {
  private LiveOnLineActivity target;

  public LiveOnLineActivity_ViewBinding(LiveOnLineActivity target) {
    // Defaults to the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public LiveOnLineActivity_ViewBinding(LiveOnLineActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    target.rvOnLineStudent = Utils.findRequiredViewAsType(source, R.id.rv_on_line_student, "field 'rvOnLineStudent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LiveOnLineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvOnLineStudent = null;
  }
}
