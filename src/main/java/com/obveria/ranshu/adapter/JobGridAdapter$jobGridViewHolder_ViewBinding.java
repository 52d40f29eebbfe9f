/*
 * ButterKnife binding for the job grid row holder. The constructor looks up three required views
 * in the row by resource id and assigns them to the holder's fields. unbind() clears those fields
 * and drops the held target, so each binding can be unbound once.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class JobGridAdapter$jobGridViewHolder_ViewBinding implements Unbinder {
  private JobGridAdapter.jobGridViewHolder target;

  public JobGridAdapter$jobGridViewHolder_ViewBinding(JobGridAdapter.jobGridViewHolder target,
      View source) {
    this.target = target;

    target.itemJobGridIv = Utils.findRequiredViewAsType(source, R.id.item_job_grid_iv, "field 'itemJobGridIv'", ImageView.class);
    target.itemJobGridTv = Utils.findRequiredViewAsType(source, R.id.item_job_grid_tv, "field 'itemJobGridTv'", TextView.class);
    target.itemLL = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'itemLL'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JobGridAdapter.jobGridViewHolder target = this.target;
    // A second unbind() finds the target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemJobGridIv = null;
    target.itemJobGridTv = null;
    target.itemLL = null;
  }
}
