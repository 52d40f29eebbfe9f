/*
 * Links LiveDetailActivity's annotated fields to views in its layout and routes clicks. The
 * constructor finds each view by id under the given root and assigns it to the activity's field.
 * It also wires the online-students row and the enter button to onViewClicked through debouncing
 * listeners. unbind clears every field and both listeners, and may run only once.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  private LiveDetailActivity target;

  private View rlOnLineStudentView;

  private View btIntoLiveView;

  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.ivDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_detail_picture, "field 'ivDetailPicture'", ImageView.class);
    target.ivLiveing = Utils.findRequiredViewAsType(source, R.id.iv_liveing, "field 'ivLiveing'", ImageView.class);
    target.tvLiveDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_time, "field 'tvLiveDetailTime'", TextView.class);
    target.tvOnLineStudent = Utils.findRequiredViewAsType(source, R.id.tv_on_line_student, "field 'tvOnLineStudent'", TextView.class);
    target.rlStudentHead = Utils.findRequiredViewAsType(source, R.id.rl_student_head, "field 'rlStudentHead'", RelativeLayout.class);
    target.ivArrowsRight = Utils.findRequiredViewAsType(source, R.id.iv_arrows_right, "field 'ivArrowsRight'", ImageView.class);
    // Clickable views are also kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_on_line_student, "field 'rlOnLineStudent' and method 'onViewClicked'");
    target.rlOnLineStudent = Utils.castView(view, R.id.rl_on_line_student, "field 'rlOnLineStudent'", RelativeLayout.class);
    rlOnLineStudentView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // its main-thread cycle, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vLiveDetail is declared as a plain View, so no cast is needed.
    target.vLiveDetail = Utils.findRequiredView(source, R.id.v_live_detail, "field 'vLiveDetail'");
    target.tvLiveDetailTxt = Utils.findRequiredViewAsType(source, R.id.tv_live_detail_txt, "field 'tvLiveDetailTxt'", TextView.class);
    target.tvNotDetailsTxt = Utils.findRequiredViewAsType(source, R.id.tv_not_details_txt, "field 'tvNotDetailsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_into_live, "field 'btIntoLive' and method 'onViewClicked'");
    target.btIntoLive = Utils.castView(view, R.id.bt_into_live, "field 'btIntoLive'", Button.class);
    btIntoLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveTeacher = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher, "field 'tvLiveTeacher'", TextView.class);
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.tv_live_description, "field 'tvLiveDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveDetailActivity target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitle = null;
    target.ivDetailPicture = null;
    target.ivLiveing = null;
    target.tvLiveDetailTime = null;
    target.tvOnLineStudent = null;
    target.rlStudentHead = null;
    target.ivArrowsRight = null;
    target.rlOnLineStudent = null;
    target.vLiveDetail = null;
    target.tvLiveDetailTxt = null;
    target.tvNotDetailsTxt = null;
    target.btIntoLive = null;
    target.tvLiveName = null;
    target.tvLiveTeacher = null;
    target.tvLiveDescription = null;

    // Removing the listeners drops their references to the activity.
    rlOnLineStudentView.setOnClickListener(null);
    rlOnLineStudentView = null;
    btIntoLiveView.setOnClickListener(null);
    btIntoLiveView = null;
  }
}
