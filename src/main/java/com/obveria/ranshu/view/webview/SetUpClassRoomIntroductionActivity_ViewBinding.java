/*
 * Wires SetUpClassRoomIntroductionActivity's text field and save button under a source view. The
 * constructor binds both and installs the click route. unbind, which is allowed once, undoes both,
 * so neither view keeps a path back to the activity.
 */
package com.obveria.ranshu.view.webview;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

/**
 * Binds the introduction field and routes the save button to onViewClicked.
 */
public class SetUpClassRoomIntroductionActivity_ViewBinding implements Unbinder {
  private SetUpClassRoomIntroductionActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View introductionSaveBtnView;

  public SetUpClassRoomIntroductionActivity_ViewBinding(SetUpClassRoomIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetUpClassRoomIntroductionActivity_ViewBinding(final SetUpClassRoomIntroductionActivity target, View source) {
    this.target = target;

    target.introductionEt = Utils.findRequiredViewAsType(source, R.id.introduction_et, "field 'introductionEt'", EditText.class);
    introductionSaveBtnView = Utils.findRequiredView(source, R.id.introduction_save_btn, "method 'onViewClicked'");
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs, so a quick
    // double tap saves and finishes only once.
    introductionSaveBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetUpClassRoomIntroductionActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introductionEt = null;

    introductionSaveBtnView.setOnClickListener(null);
    introductionSaveBtnView = null;
  }
}
