/*
 * Binds the title bar and list view fields of TransferColleagueActivity by id, by default from the
 * window's decor view, and fails if either view is missing or of the wrong type. unbind releases
 * both fields and may be called only once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class TransferColleagueActivity_ViewBinding implements Unbinder {
  private TransferColleagueActivity target;

  @UiThread
  public TransferColleagueActivity_ViewBinding(TransferColleagueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferColleagueActivity_ViewBinding(TransferColleagueActivity target, View source) {
    this.target = target;

    target.transferColleagueLv = Utils.findRequiredViewAsType(source, R.id.transfer_colleague_lv, "field 'transferColleagueLv'", ListView.class);
    target.transferColleagueTitle = Utils.findRequiredViewAsType(source, R.id.transfer_colleague_title, "field 'transferColleagueTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    TransferColleagueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call finds null and throws IllegalStateException.
    this.target = null;

    target.transferColleagueLv = null;
    target.transferColleagueTitle = null;
  }
}
