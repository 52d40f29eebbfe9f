/*
 * Connects the create-live screen's layout to CreateLiveActivity. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also attaches debounced click
 * listeners to five rows, and each listener forwards to the activity's single onViewClicked
 * handler. The clickable rows are also held in private fields so that unbind can detach their
 * listeners later. unbind may run only once: it nulls the activity's fields and the listeners so
 * the views no longer reach the activity.
 */
package com.obveria.ranshu.view.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class CreateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here marks the bindings as already cleared.
   */
  private CreateLiveActivity target;

  /**
   * These are held apart from the activity's fields so unbind can still reach them after those
   * fields are nulled. The date, teacher and time rows have no activity field at all, so these are
   * their only references.
   */
  private View rlCoverView;

  private View rlSelectedClassView;

  private View rlSelectedDateView;

  private View rlSelectedTeacherView;

  private View rlSelectedTimeView;

  /**
   * Searches from the window's decor view, so it finds views anywhere in the layout. It must run
   * after the content view is set, or the required lookups throw.
   */
  public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent. The typed forms also throw if the view is
    // of another class, and the quoted text names the field in that error.
    target.setUpClassCountEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_et, "field 'setUpClassCountEt'", EditText.class);
    target.sbOpenClass = Utils.findRequiredViewAsType(source, R.id.sb_open_class, "field 'sbOpenClass'", SwitchButton.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'tvCover'", TextView.class);
    // A view that is both a field and a click target is found once, then cast into its field,
    // remembered here and given a listener. The combined description covers both uses in any
    // error.
    view = Utils.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'onViewClicked'");
    target.rlCover = Utils.castView(view, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    rlCoverView = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so a row
    // cannot fire twice from a double tap. Every row calls the same handler, so the view passed in
    // is the only thing that tells the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_class, "field 'rlSelectedClass' and method 'onViewClicked'");
    target.rlSelectedClass = Utils.castView(view, R.id.rl_selected_class, "field 'rlSelectedClass'", RelativeLayout.class);
    rlSelectedClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLivExplain = Utils.findRequiredViewAsType(source, R.id.et_liv_explain, "field 'etLivExplain'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TitleBar.class);
    target.tvSelectedClass = Utils.findRequiredViewAsType(source, R.id.tv_selected_class, "field 'tvSelectedClass'", TextView.class);
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tv_selected_date, "field 'tvSelectedDate'", TextView.class);
    target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
    target.tvSelectedTeacher = Utils.findRequiredViewAsType(source, R.id.tv_selected_teacher, "field 'tvSelectedTeacher'", TextView.class);
    target.rgResolution = Utils.findRequiredViewAsType(source, R.id.rg_resolution, "field 'rgResolution'", RadioGroup.class);
    target.vClassLine = Utils.findRequiredView(source, R.id.v_class_line, "field 'vClassLine'");
    // The date, teacher and time rows are only click targets, so no cast or type check is made for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_selected_date, "method 'onViewClicked'");
    rlSelectedDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_teacher, "method 'onViewClicked'");
    rlSelectedTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_time, "method 'onViewClicked'");
    rlSelectedTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before clearing the field makes a second unbind fail fast with the
    // exception below instead of touching cleared state.
    CreateLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setUpClassCountEt = null;
    target.sbOpenClass = null;
    target.ivCover = null;
    target.tvCover = null;
    target.rlCover = null;
    target.rlSelectedClass = null;
    target.etLivExplain = null;
    target.tvTitle = null;
    target.tvSelectedClass = null;
    target.tvSelectedDate = null;
    target.tvSelectedTime = null;
    target.tvSelectedTeacher = null;
    target.rgResolution = null;
    target.vClassLine = null;

    // Each anonymous listener captures the activity, so leaving a listener attached would keep the
    // activity reachable through its view.
    rlCoverView.setOnClickListener(null);
    rlCoverView = null;
    rlSelectedClassView.setOnClickListener(null);
    rlSelectedClassView = null;
    rlSelectedDateView.setOnClickListener(null);
    rlSelectedDateView = null;
    rlSelectedTeacherView.setOnClickListener(null);
    rlSelectedTeacherView = null;
    rlSelectedTimeView.setOnClickListener(null);
    rlSelectedTimeView = null;
  }
}
