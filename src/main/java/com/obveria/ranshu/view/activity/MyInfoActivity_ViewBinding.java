/*
 * Looks up the avatar, name, phone and title views for the profile screen and assigns them. It
 * also wires a debounced click on the avatar to onViewClicked. On unbind, the fields are cleared
 * and that listener is removed.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * Keeps the avatar view after binding so unbind can detach its click listener.
   */
  private View view2131296837;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used both for the field and for the click binding; it is cast
    // to RoundImageView after lookup.
    view = Utils.findRequiredView(source, R.id.my_info_riv, "field 'myInfoRiv' and method 'onViewClicked'");
    target.myInfoRiv = Utils.castView(view, R.id.my_info_riv, "field 'myInfoRiv'", RoundImageView.class);
    view2131296837 = view;
    // The debouncing listener forwards each accepted click to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myInfoNameTv = Utils.findRequiredViewAsType(source, R.id.my_info_name_tv, "field 'myInfoNameTv'", TextView.class);
    target.myInfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.my_info_phone_tv, "field 'myInfoPhoneTv'", TextView.class);
    target.myInfoTitle = Utils.findRequiredViewAsType(source, R.id.my_info_title, "field 'myInfoTitle'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind call fails, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myInfoRiv = null;
    target.myInfoNameTv = null;
    target.myInfoPhoneTv = null;
    target.myInfoTitle = null;

    // Removing the listener stops the listener from keeping a reference to the activity after
    // unbind.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
