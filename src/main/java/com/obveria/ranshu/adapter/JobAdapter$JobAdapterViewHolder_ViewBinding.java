/*
 * Finds a job row's title text and nested RecyclerView by id and stores them on the holder,
 * clearing both on unbind; lookups throw, naming the field, when the id is missing or the type
 * differs, and a second unbind throws because target is already null.
 */
package com.obveria.ranshu.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class JobAdapter$JobAdapterViewHolder_ViewBinding implements Unbinder {
  private JobAdapter.JobAdapterViewHolder target;

  public JobAdapter$JobAdapterViewHolder_ViewBinding(JobAdapter.JobAdapterViewHolder target,
      View source) {
    this.target = target;

    target.itemJobTitle = Utils.findRequiredViewAsType(source, R.id.item_job_title, "field 'itemJobTitle'", TextView.class);
    target.itemJobGridview = Utils.findRequiredViewAsType(source, R.id.item_job_gridview, "field 'itemJobGridview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobAdapter.JobAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemJobTitle = null;
    target.itemJobGridview = null;
  }
}
