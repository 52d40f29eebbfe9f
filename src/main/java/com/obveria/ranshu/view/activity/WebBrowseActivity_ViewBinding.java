/*
 * Looks up the title bar, progress bar and web container in WebBrowseActivity's inflated layout
 * and stores them in the activity's fields. unbind() nulls them again, and no listeners are set.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class WebBrowseActivity_ViewBinding implements Unbinder {
  private WebBrowseActivity target;

  @UiThread
  public WebBrowseActivity_ViewBinding(WebBrowseActivity target) {
    // The decor view is the search root, so any id in the activity's window can be found;
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebBrowseActivity_ViewBinding(WebBrowseActivity target, View source) {
    this.target = target;

    target.gbTitle = Utils.findRequiredViewAsType(source, R.id.gb_title, "field 'gbTitle'", TitleBar.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'pbWeb'", ProgressBar.class);
    target.flWebview = Utils.findRequiredViewAsType(source, R.id.fl_webview, "field 'flWebview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebBrowseActivity target = this.target;
    // Because target is cleared on the first call, unbind() works only once and a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gbTitle = null;
    target.pbWeb = null;
    target.flWebview = null;
  }
}
