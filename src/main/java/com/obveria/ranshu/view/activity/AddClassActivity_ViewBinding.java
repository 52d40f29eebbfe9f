/*
 * Connects an AddClassActivity's view fields to the views in its layout and sends taps on eleven
 * of those views to the activity's single onViewClicked(View) handler. The constructor looks up
 * each view by resource id under a root view, casts it to the field's type and stores it on the
 * activity. Each clickable view is also kept in a private field here, so that unbind can detach
 * its listener later. Bind once, then call unbind exactly once. A second unbind throws
 * IllegalStateException.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class AddClassActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. unbind sets it to null, and a later unbind call
   * uses that null to detect that the bindings are already cleared.
   */
  private AddClassActivity target;

  /**
   * This field and the ten like it hold the clickable views, because unbind must remove their
   * listeners even after the activity's fields have been cleared.
   */
  private View putongTvView;

  private View pintuanTvView;

  private View jifeiRlView;

  private View banzhurenRlView;

  private View teacherRlView;

  private View startTimeRlView;

  private View endTimeRlView;

  private View fengmianRlView;

  private View jianjieRlView;

  private View pintuanAddTvView;

  private View btnView;

  /**
   * Uses the window's decor view as the search root, so it can only be called once the activity's
   * content view is set. Otherwise the required lookups find nothing.
   */
  public AddClassActivity_ViewBinding(AddClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order matters only within each clickable view: the view is found, cast and stored, and only
   * then is its listener attached. A missing id or a wrong view type makes Utils throw
   * IllegalStateException, and the quoted description is what that error names.
   */
  public AddClassActivity_ViewBinding(final AddClassActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler. Its description lists both, so
    // a failure reports which binding needed the id.
    view = Utils.findRequiredView(source, R.id.set_up_class_putong_tv, "field 'setUpClassPutongTv' and method 'onViewClicked'");
    target.setUpClassPutongTv = Utils.castView(view, R.id.set_up_class_putong_tv, "field 'setUpClassPutongTv'", TextView.class);
    putongTvView = view;
    // Every listener calls the same onViewClicked and passes the clicked view, so the activity
    // must tell the sources apart, for example by the view's id. The debouncing listener ignores a
    // repeat tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_pintuan_tv, "field 'setUpClassPintuanTv' and method 'onViewClicked'");
    target.setUpClassPintuanTv = Utils.castView(view, R.id.set_up_class_pintuan_tv, "field 'setUpClassPintuanTv'", TextView.class);
    pintuanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on these views are only stored and get no click listener. findRequiredViewAsType
    // does the lookup and the cast in one step.
    target.setUpClassNameEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_name_et, "field 'setUpClassNameEt'", EditText.class);
    target.setUpClassJifeiTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_jifei_tv, "field 'setUpClassJifeiTv'", TextView.class);
    target.setUpClassCountEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_et, "field 'setUpClassCountEt'", EditText.class);
    target.setUpClassPriceEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_price_et, "field 'setUpClassPriceEt'", EditText.class);
    target.setUpClassPriceTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_price_tv, "field 'setUpClassPriceTv'", TextView.class);
    target.setUpClassPeopleEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_people_et, "field 'setUpClassPeopleEt'", EditText.class);
    target.setUpClassBanzhurenTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_banzhuren_tv, "field 'setUpClassBanzhurenTv'", TextView.class);
    target.setUpClassStartTimeTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_start_time_tv, "field 'setUpClassStartTimeTv'", TextView.class);
    target.setUpClassEndTimeTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_end_time_tv, "field 'setUpClassEndTimeTv'", TextView.class);
    // The three SwitchButton fields (qingjia, queke and, further down, student open) come from an
    // external switch widget, so those layout ids must be of that class for the cast to succeed.
    target.setUpClassQingjiaSb = Utils.findRequiredViewAsType(source, R.id.set_up_class_qingjia_sb, "field 'setUpClassQingjiaSb'", SwitchButton.class);
    target.setUpClassQuekeSb = Utils.findRequiredViewAsType(source, R.id.set_up_class_queke_sb, "field 'setUpClassQuekeSb'", SwitchButton.class);
    target.setUpClassFengmianSmallIv = Utils.findRequiredViewAsType(source, R.id.set_up_class_fengmian_small_iv, "field 'setUpClassFengmianSmallIv'", ImageView.class);
    target.setUpClassFengmianIv = Utils.findRequiredViewAsType(source, R.id.set_up_class_fengmian_iv, "field 'setUpClassFengmianIv'", ImageView.class);
    target.setUpClassCountLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_ll, "field 'setUpClassCountLl'", LinearLayout.class);
    target.setUpClassTeacherTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_teacher_tv, "field 'setUpClassTeacherTv'", TextView.class);
    target.setUpClassPintuanLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_ll, "field 'setUpClassPintuanLl'", LinearLayout.class);
    // Both pintuan lists are bound as RecyclerView even though one field name ends in Lv. The
    // layout must declare a RecyclerView under each id.
    target.setUpClassPintuanLv = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_lv, "field 'setUpClassPintuanLv'", RecyclerView.class);
    target.setUpClassPintuanAddLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_add_ll, "field 'setUpClassPintuanAddLl'", LinearLayout.class);
    target.setUpClassPintuanXianShiLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_xianshi_ll, "field 'setUpClassPintuanXianShiLl'", LinearLayout.class);
    target.setUpClassPintuanXianShiRv = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_xianshi_rv, "field 'setUpClassPintuanXianShiRv'", RecyclerView.class);
    // The whole jifei row is clickable, while the jifei TextView bound above only displays the
    // value.
    view = Utils.findRequiredView(source, R.id.set_up_class_jifei_rl, "field 'setUpClassJifeiRl' and method 'onViewClicked'");
    target.setUpClassJifeiRl = Utils.castView(view, R.id.set_up_class_jifei_rl, "field 'setUpClassJifeiRl'", RelativeLayout.class);
    jifeiRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.setUpClassCountTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_tv, "field 'setUpClassCountTv'", TextView.class);
    target.setUpClassStudentOpen = Utils.findRequiredViewAsType(source, R.id.set_up_class_student_open, "field 'setUpClassStudentOpen'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.set_up_class_banzhuren_rl, "field 'setUpClassBanzhurenRl' and method 'onViewClicked'");
    target.setUpClassBanzhurenRl = Utils.castView(view, R.id.set_up_class_banzhuren_rl, "field 'setUpClassBanzhurenRl'", RelativeLayout.class);
    banzhurenRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_teacher_rl, "field 'setUpClassTeacherRl' and method 'onViewClicked'");
    target.setUpClassTeacherRl = Utils.castView(view, R.id.set_up_class_teacher_rl, "field 'setUpClassTeacherRl'", RelativeLayout.class);
    teacherRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_start_time_rl, "field 'setUpClassStartTimeRl' and method 'onViewClicked'");
    target.setUpClassStartTimeRl = Utils.castView(view, R.id.set_up_class_start_time_rl, "field 'setUpClassStartTimeRl'", RelativeLayout.class);
    startTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_end_time_rl, "field 'setUpClassEndTimeRl' and method 'onViewClicked'");
    target.setUpClassEndTimeRl = Utils.castView(view, R.id.set_up_class_end_time_rl, "field 'setUpClassEndTimeRl'", RelativeLayout.class);
    endTimeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_fengmian_rl, "field 'setUpClassFengmianRl' and method 'onViewClicked'");
    target.setUpClassFengmianRl = Utils.castView(view, R.id.set_up_class_fengmian_rl, "field 'setUpClassFengmianRl'", RelativeLayout.class);
    fengmianRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_jianjie_rl, "field 'setUpClassJianjieRl' and method 'onViewClicked'");
    // This row is cast to LinearLayout, unlike the other *Rl rows, which are RelativeLayout. The
    // layout element under this id must match.
    target.setUpClassJianjieRl = Utils.castView(view, R.id.set_up_class_jianjie_rl, "field 'setUpClassJianjieRl'", LinearLayout.class);
    jianjieRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_up_class_pintuan_add_tv, "field 'setUpClassPintuanAddTv' and method 'onViewClicked'");
    target.setUpClassPintuanAddTv = Utils.castView(view, R.id.set_up_class_pintuan_add_tv, "field 'setUpClassPintuanAddTv'", TextView.class);
    pintuanAddTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares the same handler as every other clickable view here, so the
    // activity's handler has to branch on the button as well.
    view = Utils.findRequiredView(source, R.id.set_up_class_btn, "field 'setUpClassBtn' and method 'onViewClicked'");
    target.setUpClassBtn = Utils.castView(view, R.id.set_up_class_btn, "field 'setUpClassBtn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are lookups with no click handling. The title bar is a custom widget
    // class from the app's own widget package.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.imgJifei = Utils.findRequiredViewAsType(source, R.id.img_jifei, "field 'imgJifei'", ImageView.class);
    // These six fields are bound as plain View with no cast, so any view type in the layout
    // satisfies them.
    target.vClassName = Utils.findRequiredView(source, R.id.v_class_name, "field 'vClassName'");
    target.vCostWay = Utils.findRequiredView(source, R.id.v_cost_way, "field 'vCostWay'");
    target.vClassCount = Utils.findRequiredView(source, R.id.v_class_count, "field 'vClassCount'");
    target.vClassPrice = Utils.findRequiredView(source, R.id.v_class_price, "field 'vClassPrice'");
    target.vStudentCount = Utils.findRequiredView(source, R.id.v_student_count, "field 'vStudentCount'");
    target.vClassTime = Utils.findRequiredView(source, R.id.v_class_time, "field 'vClassTime'");
    target.etClassRoomIntro = Utils.findRequiredViewAsType(source, R.id.et_class_room_intro, "field 'etClassRoomIntro'", EditText.class);
  }

  /**
   * Releases the references both ways: the activity's fields stop pointing at views, and the views
   * stop holding listeners that reference the activity.
   */
  @Override
  public void unbind() {
    AddClassActivity target = this.target;
    // Copies the field to a local before the check, so that the target can be nulled at once while
    // the local is still used to clear its fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null. Code in the activity that reads
    // these fields after unbind gets null.
    target.setUpClassPutongTv = null;
    target.setUpClassPintuanTv = null;
    target.setUpClassNameEt = null;
    target.setUpClassJifeiTv = null;
    target.setUpClassCountEt = null;
    target.setUpClassPriceEt = null;
    target.setUpClassPriceTv = null;
    target.setUpClassPeopleEt = null;
    target.setUpClassBanzhurenTv = null;
    target.setUpClassStartTimeTv = null;
    target.setUpClassEndTimeTv = null;
    target.setUpClassQingjiaSb = null;
    target.setUpClassQuekeSb = null;
    target.setUpClassFengmianSmallIv = null;
    target.setUpClassFengmianIv = null;
    target.setUpClassCountLl = null;
    target.setUpClassTeacherTv = null;
    target.setUpClassPintuanLl = null;
    target.setUpClassPintuanLv = null;
    target.setUpClassPintuanAddLl = null;
    target.setUpClassPintuanXianShiLl = null;
    target.setUpClassPintuanXianShiRv = null;
    target.setUpClassJifeiRl = null;
    target.setUpClassCountTv = null;
    target.setUpClassStudentOpen = null;
    target.setUpClassBanzhurenRl = null;
    target.setUpClassTeacherRl = null;
    target.setUpClassStartTimeRl = null;
    target.setUpClassEndTimeRl = null;
    target.setUpClassFengmianRl = null;
    target.setUpClassJianjieRl = null;
    target.setUpClassPintuanAddTv = null;
    target.setUpClassBtn = null;
    target.titlebar = null;
    target.imgJifei = null;
    target.vClassName = null;
    target.vCostWay = null;
    target.vClassCount = null;
    target.vClassPrice = null;
    target.vStudentCount = null;
    target.vClassTime = null;
    target.etClassRoomIntro = null;

    // Listeners are removed through the fields kept here, not through the activity's fields, which
    // are already null at this point.
    putongTvView.setOnClickListener(null);
    putongTvView = null;
    pintuanTvView.setOnClickListener(null);
    pintuanTvView = null;
    jifeiRlView.setOnClickListener(null);
    jifeiRlView = null;
    banzhurenRlView.setOnClickListener(null);
    banzhurenRlView = null;
    teacherRlView.setOnClickListener(null);
    teacherRlView = null;
    startTimeRlView.setOnClickListener(null);
    startTimeRlView = null;
    endTimeRlView.setOnClickListener(null);
    endTimeRlView = null;
    fengmianRlView.setOnClickListener(null);
    fengmianRlView = null;
    jianjieRlView.setOnClickListener(null);
    jianjieRlView = null;
    pintuanAddTvView.setOnClickListener(null);
    pintuanAddTvView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
