/*
 * Connects StudentDetailsActivity's annotated view fields and its onViewClicked handler to the
 * views of its layout, and undoes that link on unbind. The constructor looks up each required view
 * under a root view, the window's decor view by default, assigns nine fields on the activity, and
 * sets a debouncing click listener on seven views that all forward to onViewClicked. The clickable
 * views are also kept in fields of this class so unbind can detach their listeners after clearing
 * the activity's fields; unbind may be called only once.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;

public class StudentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second unbind throw.
   */
  private StudentDetailsActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View tvTagChannel;

  private View tvTagFollowUp;

  /**
   * These views carry a click handler but no activity field, so this class holds the only
   * reference used by unbind.
   */
  private View view2131297302;

  private View view2131297233;

  private View view2131297234;

  private View view2131297225;

  private View view2131297293;

  public StudentDetailsActivity_ViewBinding(StudentDetailsActivity target) {
    // Uses the decor view as the root, so lookups cover the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public StudentDetailsActivity_ViewBinding(final StudentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.studentDetailsRiv = Utils.findRequiredViewAsType(source, R.id.student_details_riv, "field 'studentDetailsRiv'", RoundImageView.class);
    target.studentDetailsName = Utils.findRequiredViewAsType(source, R.id.student_details_name, "field 'studentDetailsName'", TextView.class);
    target.studentDetailsPhone = Utils.findRequiredViewAsType(source, R.id.student_details_phone, "field 'studentDetailsPhone'", TextView.class);
    target.studentDetailsTablayout = Utils.findRequiredViewAsType(source, R.id.student_details_tablayout, "field 'studentDetailsTablayout'", TabLayout.class);
    target.studentDetailsVp = Utils.findRequiredViewAsType(source, R.id.student_details_vp, "field 'studentDetailsVp'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_tag_channel, "field 'tvTagChannel' and method 'onViewClicked'");
    target.tvTagChannel = Utils.castView(view, R.id.tv_tag_channel, "field 'tvTagChannel'", TextView.class);
    tvTagChannel = view;
    // The debouncing listener ignores further clicks arriving in quick succession, so a double tap
    // does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_follow_up, "field 'tvTagFollowUp' and method 'onViewClicked'");
    target.tvTagFollowUp = Utils.castView(view, R.id.tv_tag_follow_up, "field 'tvTagFollowUp'", TextView.class);
    tvTagFollowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for clicks skip the cast, since onViewClicked receives them as plain View.
    view = Utils.findRequiredView(source, R.id.tv_transmit, "method 'onViewClicked'");
    view2131297302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_student, "method 'onViewClicked'");
    view2131297233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_up, "method 'onViewClicked'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_student, "method 'onViewClicked'");
    view2131297225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_intention, "method 'onViewClicked'");
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudentDetailsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, then each clickable view's listener is removed and its
    // reference dropped.
    target.studentDetailsRiv = null;
    target.studentDetailsName = null;
    target.studentDetailsPhone = null;
    target.studentDetailsTablayout = null;
    target.studentDetailsVp = null;
    target.ivBack = null;
    target.ivGender = null;
    target.tvTagChannel = null;
    target.tvTagFollowUp = null;

    tvTagChannel.setOnClickListener(null);
    tvTagChannel = null;
    tvTagFollowUp.setOnClickListener(null);
    tvTagFollowUp = null;
    view2131297302.setOnClickListener(null);
    view2131297302 = null;
    view2131297233.setOnClickListener(null);
    view2131297233 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297225.setOnClickListener(null);
    view2131297225 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
