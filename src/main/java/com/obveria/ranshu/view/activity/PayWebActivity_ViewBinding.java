/*
 * Binds PayWebActivity's WebView and title bar from a source view and attaches no click handlers.
 * unbind nulls both fields and throws if it is called again after the target has been cleared.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class PayWebActivity_ViewBinding implements Unbinder {
  private PayWebActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public PayWebActivity_ViewBinding(PayWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayWebActivity_ViewBinding(PayWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    PayWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.titlebar = null;
  }
}
