/*
 * Resolves the four views of the class picker by id into LiveClassSelectActivity's fields and
 * clears them again on unbind. The search box, list, title bar and refresh layout are all
 * required, so a missing id or a wrong view type throws during construction. A second unbind also
 * throws, because the target is already null. No click listeners are attached here, since the
 * activity registers its own listeners on these views.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;
import com.obveria.ranshu.widget.TitleBar;

public class LiveClassSelectActivity_ViewBinding implements Unbinder {
  private LiveClassSelectActivity target;

  public LiveClassSelectActivity_ViewBinding(LiveClassSelectActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveClassSelectActivity_ViewBinding(LiveClassSelectActivity target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ConstraintQuestEdiText.class);
    target.rvClassSelectList = Utils.findRequiredViewAsType(source, R.id.rv_class_select_list, "field 'rvClassSelectList'", RecyclerView.class);
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.srlSelectedClass = Utils.findRequiredViewAsType(source, R.id.srl_selected_class, "field 'srlSelectedClass'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LiveClassSelectActivity target = this.target;
    // Fails on a second call instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvClassSelectList = null;
    target.tbTitle = null;
    target.srlSelectedClass = null;
  }
}
