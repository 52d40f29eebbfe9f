/*
 * Binds the class details views into the activity's fields, links the edit button's clicks to
 * onViewClicked, and undoes both on unbind. Lookups run against the given source view, or against
 * the window's decor view for the one-argument constructor. Each required lookup throws if the id
 * is missing or the view has the wrong type.
 */
package com.obveria.ranshu.view.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class ClassRoomDetailsActivity_ViewBinding implements Unbinder {
  private ClassRoomDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View qrbtEditView;

  public ClassRoomDetailsActivity_ViewBinding(ClassRoomDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomDetailsActivity_ViewBinding(final ClassRoomDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.classRoomDetailsTitlebar = Utils.findRequiredViewAsType(source, R.id.class_room_details_titlebar, "field 'classRoomDetailsTitlebar'", TitleBar.class);
    target.classRoomDetailsPb = Utils.findRequiredViewAsType(source, R.id.class_room_details_pb, "field 'classRoomDetailsPb'", ProgressBar.class);
    target.classRoomDetailsWebview = Utils.findRequiredViewAsType(source, R.id.class_room_details_webview, "field 'classRoomDetailsWebview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.qrbt_edit, "field 'qrbtEdit' and method 'onViewClicked'");
    target.qrbtEdit = Utils.castView(view, R.id.qrbt_edit, "field 'qrbtEdit'", QMUIRoundButton.class);
    qrbtEditView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens the edit screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", ViewGroup.class);
    target.rl_webview = Utils.findRequiredViewAsType(source, R.id.rl_webview, "field 'rl_webview'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ClassRoomDetailsActivity target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classRoomDetailsTitlebar = null;
    target.classRoomDetailsPb = null;
    target.classRoomDetailsWebview = null;
    target.qrbtEdit = null;
    target.ll_webview = null;
    target.rl_webview = null;

    // Removing the listener drops the listener's reference to the activity, and the field is
    // cleared too.
    qrbtEditView.setOnClickListener(null);
    qrbtEditView = null;
  }
}
