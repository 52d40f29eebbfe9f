/*
 * Connects JobFragment's view fields to the views of its inflated layout by id, and clears them
 * again in unbind. The constructor assigns thirteen fields from source, checking the type where
 * the field needs a subclass, and unbind nulls the same fields and can only succeed once.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class JobFragment_ViewBinding implements Unbinder {
  private JobFragment target;

  public JobFragment_ViewBinding(JobFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, so the
    // layout must contain every id looked up here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tadyYuan = Utils.findRequiredViewAsType(source, R.id.tady_yuan, "field 'tadyYuan'", TextView.class);
    target.leftYuan = Utils.findRequiredViewAsType(source, R.id.left_yuan, "field 'leftYuan'", TextView.class);
    target.tvLeftYuan = Utils.findRequiredViewAsType(source, R.id.tv_left_yuan, "field 'tvLeftYuan'", TextView.class);
    // line is a plain View field, so no type check is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.moonYuan = Utils.findRequiredViewAsType(source, R.id.moon_yuan, "field 'moonYuan'", TextView.class);
    target.rightYuan = Utils.findRequiredViewAsType(source, R.id.right_yuan, "field 'rightYuan'", TextView.class);
    target.tvRightYuan = Utils.findRequiredViewAsType(source, R.id.tv_right_yuan, "field 'tvRightYuan'", TextView.class);
    target.jobRv = Utils.findRequiredViewAsType(source, R.id.job_rv, "field 'jobRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be collected while the fragment instance may
    // still live on.
    target.title = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvType = null;
    target.tadyYuan = null;
    target.leftYuan = null;
    target.tvLeftYuan = null;
    target.line = null;
    target.moonYuan = null;
    target.rightYuan = null;
    target.tvRightYuan = null;
    target.jobRv = null;
  }
}
