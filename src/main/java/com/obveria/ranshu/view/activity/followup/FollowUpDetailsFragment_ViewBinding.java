/*
 * Finds the details fragment's age field and twelve text views by id and assigns them to its
 * fields, then attaches a debounced listener to each of four action views. Each listener passes
 * the clicked view to onViewClicked, where its id selects the action. Every action view is kept in
 * a field so unbind can remove its listener. unbind nulls the fragment fields, detaches all four
 * listeners and throws IllegalStateException on a second call.
 */
package com.obveria.ranshu.view.activity.followup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.CursorEditText;

public class FollowUpDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this fills; nulled by unbind so a repeat call can be detected.
   */
  private FollowUpDetailsFragment target;

  /**
   * One field per action view, so unbind can reach each view whose listener it set.
   */
  private View genjinTvView;

  private View zhuanjieTvView;

  private View bianjiTvView;

  private View deleteTvView;

  public FollowUpDetailsFragment_ViewBinding(final FollowUpDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing from the inflated layout or
    // the view has another type, so a layout change to any of these ids has to be matched here.
    target.addStudentAgeEt = Utils.findRequiredViewAsType(source, R.id.add_student_age_et, "field 'addStudentAgeEt'", CursorEditText.class);
    target.followUpDetailsStudentPhoneTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_phone_tv, "field 'followUpDetailsStudentPhoneTv'", TextView.class);
    target.followUpDetailsStudentGenderTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_gender_tv, "field 'followUpDetailsStudentGenderTv'", TextView.class);
    target.followUpDetailsStudentLableTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_lable_tv, "field 'followUpDetailsStudentLableTv'", TextView.class);
    target.followUpDetailsStudentQinshuTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_qinshu_tv, "field 'followUpDetailsStudentQinshuTv'", TextView.class);
    target.followUpDetailsStudentJiazhangNameTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_jiazhang_name_tv, "field 'followUpDetailsStudentJiazhangNameTv'", TextView.class);
    target.followUpDetailsStudentJiazhangPhoneTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_jiazhang_phone_tv, "field 'followUpDetailsStudentJiazhangPhoneTv'", TextView.class);
    target.followUpDetailsStudentBirthdayTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_birthday_tv, "field 'followUpDetailsStudentBirthdayTv'", TextView.class);
    target.followUpDetailsStudentHomeTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_home_tv, "field 'followUpDetailsStudentHomeTv'", TextView.class);
    target.followUpDetailsStudentWechatTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_wechat_tv, "field 'followUpDetailsStudentWechatTv'", TextView.class);
    target.followUpDetailsStudentQqTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_qq_tv, "field 'followUpDetailsStudentQqTv'", TextView.class);
    target.followUpDetailsStudentEmailTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_email_tv, "field 'followUpDetailsStudentEmailTv'", TextView.class);
    target.followUpDetailsStudentRemarksTv = Utils.findRequiredViewAsType(source, R.id.follow_up_details_student_remarks_tv, "field 'followUpDetailsStudentRemarksTv'", TextView.class);
    // The clicked view p0 is forwarded so a single onViewClicked can tell the four buttons apart
    // by id; the debouncing listener ignores further clicks until the main thread has handled the
    // first, so a quick double tap doesn't send two requests.
    view = Utils.findRequiredView(source, R.id.follow_up_details_genjin_tv, "method 'onViewClicked'");
    genjinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the id that opens the follow-up record editor.
    view = Utils.findRequiredView(source, R.id.follow_up_details_zhuanjie_tv, "method 'onViewClicked'");
    zhuanjieTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the edit id, which opens AddClueActivity.
    view = Utils.findRequiredView(source, R.id.follow_up_details_bianji_tv, "method 'onViewClicked'");
    bianjiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the delete id, which posts to /stuClue/delClue.
    view = Utils.findRequiredView(source, R.id.follow_up_details_delete_tv, "method 'onViewClicked'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowUpDetailsFragment target = this.target;
    // target is nulled just below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so it no longer holds the torn-down view
    // hierarchy.
    target.addStudentAgeEt = null;
    target.followUpDetailsStudentPhoneTv = null;
    target.followUpDetailsStudentGenderTv = null;
    target.followUpDetailsStudentLableTv = null;
    target.followUpDetailsStudentQinshuTv = null;
    target.followUpDetailsStudentJiazhangNameTv = null;
    target.followUpDetailsStudentJiazhangPhoneTv = null;
    target.followUpDetailsStudentBirthdayTv = null;
    target.followUpDetailsStudentHomeTv = null;
    target.followUpDetailsStudentWechatTv = null;
    target.followUpDetailsStudentQqTv = null;
    target.followUpDetailsStudentEmailTv = null;
    target.followUpDetailsStudentRemarksTv = null;

    // Listeners are removed through these fields before they are nulled, since nothing else here
    // could reach the views afterwards.
    genjinTvView.setOnClickListener(null);
    genjinTvView = null;
    zhuanjieTvView.setOnClickListener(null);
    zhuanjieTvView = null;
    bianjiTvView.setOnClickListener(null);
    bianjiTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
