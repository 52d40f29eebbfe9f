/*
 * Fills AddStudentActivity's view fields from the add-student layout, sends clicks on seven of
 * those views to the activity's single onViewClicked method, and undoes both in unbind. The
 * one-argument constructor searches under the window's decor view, and the two-argument one
 * searches under any root it is given. Each clickable view is also kept in one of the view7f...
 * fields, so unbind can detach its listener later. Construction binds everything at once, and
 * unbind may run only once after that.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.CursorEditText;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;

public class AddStudentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddStudentActivity target;

  /**
   * Keeps the head image view so unbind can remove its click listener; the six view7f... fields
   * below do the same for the gender, genjin, qudao, guwen, birthday and addStudentTv views.
   */
  private View view7f090074;

  private View view7f090071;

  private View view7f090072;

  private View view7f09007c;

  private View view7f090073;

  private View view7f09006f;

  private View view7f09007e;

  public AddStudentActivity_ViewBinding(AddStudentActivity target) {
    // Searching from the decor view reaches every view in the activity's content, so the activity
    // must already have set its content view before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AddStudentActivity_ViewBinding(final AddStudentActivity target, View source) {
    this.target = target;

    View view;
    target.addStudentTitlebar = Utils.findRequiredViewAsType(source, R.id.add_student_titlebar, "field 'addStudentTitlebar'", TitleBar.class);
    // findRequiredView throws instead of returning null when the id is missing, and the
    // description string names both the field and the method so that error message says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.add_student_head_riv, "field 'addStudentHeadRiv' and method 'onViewClicked'");
    // castView checks the found view's type, so a layout that changes this view to something other
    // than a RoundImageView fails here at bind time.
    target.addStudentHeadRiv = Utils.castView(view, R.id.add_student_head_riv, "field 'addStudentHeadRiv'", RoundImageView.class);
    view7f090074 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method, so the activity must tell the views apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Text-entry fields get no listener, so they are written straight to the activity and are not
    // kept in a view7f... field.
    target.addStudentNameEt = Utils.findRequiredViewAsType(source, R.id.add_student_name_et, "field 'addStudentNameEt'", CursorEditText.class);
    target.addStudentPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_student_phone_et, "field 'addStudentPhoneEt'", CursorEditText.class);
    view = Utils.findRequiredView(source, R.id.add_student_gender_tv, "field 'addStudentGenderTv' and method 'onViewClicked'");
    target.addStudentGenderTv = Utils.castView(view, R.id.add_student_gender_tv, "field 'addStudentGenderTv'", TextView.class);
    view7f090071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_student_genjin_tv, "field 'addStudentGenjinTv' and method 'onViewClicked'");
    target.addStudentGenjinTv = Utils.castView(view, R.id.add_student_genjin_tv, "field 'addStudentGenjinTv'", TextView.class);
    view7f090072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_student_qudao_tv, "field 'addStudentQudaoTv' and method 'onViewClicked'");
    target.addStudentQudaoTv = Utils.castView(view, R.id.add_student_qudao_tv, "field 'addStudentQudaoTv'", TextView.class);
    view7f09007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_student_guwen_tv, "field 'addStudentGuwenTv' and method 'onViewClicked'");
    target.addStudentGuwenTv = Utils.castView(view, R.id.add_student_guwen_tv, "field 'addStudentGuwenTv'", TextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentLableEt = Utils.findRequiredViewAsType(source, R.id.add_student_lable_et, "field 'addStudentLableEt'", CursorEditText.class);
    target.addStudentQinshuGuanxiEt = Utils.findRequiredViewAsType(source, R.id.add_student_qinshu_guanxi_et, "field 'addStudentQinshuGuanxiEt'", CursorEditText.class);
    target.addStudentQinshuNameEt = Utils.findRequiredViewAsType(source, R.id.add_student_qinshu_name_et, "field 'addStudentQinshuNameEt'", CursorEditText.class);
    target.addStudentQinshuPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_student_qinshu_phone_et, "field 'addStudentQinshuPhoneEt'", CursorEditText.class);
    view = Utils.findRequiredView(source, R.id.add_student_birthday_tv, "field 'addStudentBirthdayTv' and method 'onViewClicked'");
    target.addStudentBirthdayTv = Utils.castView(view, R.id.add_student_birthday_tv, "field 'addStudentBirthdayTv'", TextView.class);
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addStudentAddressEt = Utils.findRequiredViewAsType(source, R.id.add_student_address_et, "field 'addStudentAddressEt'", CursorEditText.class);
    target.addStudentWechatEt = Utils.findRequiredViewAsType(source, R.id.add_student_wechat_et, "field 'addStudentWechatEt'", CursorEditText.class);
    target.addStudentQqEt = Utils.findRequiredViewAsType(source, R.id.add_student_qq_et, "field 'addStudentQqEt'", CursorEditText.class);
    target.addStudentEmailEt = Utils.findRequiredViewAsType(source, R.id.add_student_email_et, "field 'addStudentEmailEt'", CursorEditText.class);
    target.addStudentBeizhuEt = Utils.findRequiredViewAsType(source, R.id.add_student_beizhu_et, "field 'addStudentBeizhuEt'", CursorEditText.class);
    target.addStudentAgeEt = Utils.findRequiredViewAsType(source, R.id.add_student_age_et, "field 'addStudentAgeEt'", CursorEditText.class);
    // Last of the seven clickable views, bound the same way as the head image.
    view = Utils.findRequiredView(source, R.id.add_student_tv, "field 'addStudentTv' and method 'onViewClicked'");
    target.addStudentTv = Utils.castView(view, R.id.add_student_tv, "field 'addStudentTv'", TextView.class);
    view7f09007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddStudentActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so later code in the
    // activity must not touch them after unbind.
    target.addStudentTitlebar = null;
    target.addStudentHeadRiv = null;
    target.addStudentNameEt = null;
    target.addStudentPhoneEt = null;
    target.addStudentGenderTv = null;
    target.addStudentGenjinTv = null;
    target.addStudentQudaoTv = null;
    target.addStudentGuwenTv = null;
    target.addStudentLableEt = null;
    target.addStudentQinshuGuanxiEt = null;
    target.addStudentQinshuNameEt = null;
    target.addStudentQinshuPhoneEt = null;
    target.addStudentBirthdayTv = null;
    target.addStudentAddressEt = null;
    target.addStudentWechatEt = null;
    target.addStudentQqEt = null;
    target.addStudentEmailEt = null;
    target.addStudentBeizhuEt = null;
    target.addStudentAgeEt = null;
    target.addStudentTv = null;

    // Each anonymous listener captures target, so clearing the listeners is what stops the views
    // from keeping the activity reachable.
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090071.setOnClickListener(null);
    view7f090071 = null;
    view7f090072.setOnClickListener(null);
    view7f090072 = null;
    view7f09007c.setOnClickListener(null);
    view7f09007c = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
    view7f09007e.setOnClickListener(null);
    view7f09007e = null;
  }
}
