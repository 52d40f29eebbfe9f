/*
 * Attaches MainActivity's mainTabRg field to the RadioGroup found under a source view, and clears
 * that field in unbind. The binding is made once per activity, and unbind may run only once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

/**
 * Binds the tab bar of MainActivity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Searching the decor view needs setContentView to have run first.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainTabRg = Utils.findRequiredViewAsType(source, R.id.main_tab_rg, "field 'mainTabRg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTabRg = null;
  }
}
