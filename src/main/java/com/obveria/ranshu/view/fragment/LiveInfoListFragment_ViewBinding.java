/*
 * Binds LiveInfoListFragment's view fields by id and routes clicks on the back and create buttons
 * to its onViewClicked, then undoes all of this in unbind. The back button is both a field and a
 * click target; the create button only gets a listener, so it is kept here just so unbind can
 * detach it.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;

public class LiveInfoListFragment_ViewBinding implements Unbinder {
  private LiveInfoListFragment target;

  private View rlLiveListBackView;

  private View rlLiveCreateView;

  public LiveInfoListFragment_ViewBinding(final LiveInfoListFragment target, View source) {
    this.target = target;

    View view;
    target.etInputLiveName = Utils.findRequiredViewAsType(source, R.id.et_input_live_name, "field 'etInputLiveName'", ConstraintQuestEdiText.class);
    target.rvLiveList = Utils.findRequiredViewAsType(source, R.id.rv_live_list, "field 'rvLiveList'", RecyclerView.class);
    target.srlLiveList = Utils.findRequiredViewAsType(source, R.id.srl_live_list, "field 'srlLiveList'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_live_list_back, "field 'rl_live_list_back' and method 'onViewClicked'");
    target.rl_live_list_back = view;
    rlLiveListBackView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.status_view = Utils.findRequiredView(source, R.id.status_view, "field 'status_view'");
    // The fragment has no field for the create button, so only this class keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_live_create, "method 'onViewClicked'");
    rlLiveCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LiveInfoListFragment target = this.target;
    // target is nulled on the first call, so unbind only succeeds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputLiveName = null;
    target.rvLiveList = null;
    target.srlLiveList = null;
    target.rl_live_list_back = null;
    target.status_view = null;

    // Removing the listeners drops their references to the fragment, so the button views no longer
    // keep it reachable.
    rlLiveListBackView.setOnClickListener(null);
    rlLiveListBackView = null;
    rlLiveCreateView.setOnClickListener(null);
    rlLiveCreateView = null;
  }
}
