/*
 * Binds the about screen's three views from a source view into the activity's fields and clears
 * them again on unbind; the one-argument constructor uses the window's decor view as that source.
 */
package com.obveria.ranshu.view.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all three.
    target.aboutTitlebar = Utils.findRequiredViewAsType(source, R.id.about_titlebar, "field 'aboutTitlebar'", TitleBar.class);
    target.aboutPb = Utils.findRequiredViewAsType(source, R.id.about_pb, "field 'aboutPb'", ProgressBar.class);
    target.aboutWebview = Utils.findRequiredViewAsType(source, R.id.about_webview, "field 'aboutWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitlebar = null;
    target.aboutPb = null;
    target.aboutWebview = null;
  }
}
