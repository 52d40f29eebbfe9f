/*
 * Binds XieyiActivity's WebView and back icon and routes clicks on the icon to onViewClicked(),
 * which finishes the activity. unbind() clears both fields and removes the listener.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class XieyiActivity_ViewBinding implements Unbinder {
  private XieyiActivity target;

  /**
   * Kept apart from target.ivTitleLeft so that unbind() can still detach the click listener after
   * it has nulled the activity's field.
   */
  private View ivTitleLeftView;

  @UiThread
  public XieyiActivity_ViewBinding(XieyiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XieyiActivity_ViewBinding(final XieyiActivity target, View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = Utils.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'", ImageView.class);
    ivTitleLeftView = view;
    // The debouncing listener filters clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClicked() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XieyiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.ivTitleLeft = null;

    // The anonymous listener holds the final target, so detaching it drops the view's reference to
    // the activity.
    ivTitleLeftView.setOnClickListener(null);
    ivTitleLeftView = null;
  }
}
