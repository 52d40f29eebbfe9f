/*
 * Fills ClassListWebActivity's title bar, progress bar and web view from the given root, or from
 * the window's decor view for the one-argument constructor, and nulls those fields again in
 * unbind.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class ClassListWebActivity_ViewBinding implements Unbinder {
  private ClassListWebActivity target;

  public ClassListWebActivity_ViewBinding(ClassListWebActivity target) {
    // The activity's content view must already be set so the decor view contains these ids.
    this(target, target.getWindow().getDecorView());
  }

  public ClassListWebActivity_ViewBinding(ClassListWebActivity target, View source) {
    this.target = target;

    target.classListTitlebar = Utils.findRequiredViewAsType(source, R.id.class_list_titlebar, "field 'classListTitlebar'", TitleBar.class);
    target.classListPb = Utils.findRequiredViewAsType(source, R.id.class_list_pb, "field 'classListPb'", ProgressBar.class);
    target.classListWebview = Utils.findRequiredViewAsType(source, R.id.class_list_webview, "field 'classListWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    ClassListWebActivity target = this.target;
    // Throws on a second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classListTitlebar = null;
    target.classListPb = null;
    target.classListWebview = null;
  }
}
