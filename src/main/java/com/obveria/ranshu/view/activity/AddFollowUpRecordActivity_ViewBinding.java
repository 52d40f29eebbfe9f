/*
 * Connects AddFollowUpRecordActivity's four view fields to their views and routes clicks on the
 * submit button to the no-argument onViewClicked. unbind reverses both and may run only once.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class AddFollowUpRecordActivity_ViewBinding implements Unbinder {
    private AddFollowUpRecordActivity target;

    /**
     * Kept only so unbind can remove the listener; the button has no field in the activity.
     */
    private View view7f090067;

    public AddFollowUpRecordActivity_ViewBinding(AddFollowUpRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFollowUpRecordActivity_ViewBinding(final AddFollowUpRecordActivity target, View source) {
        this.target = target;

        View view;
        target.addFollowUpTitle = Utils.findRequiredViewAsType(source, R.id.add_follow_up_title, "field 'addFollowUpTitle'", TitleBar.class);
        target.addFollowUpEt = Utils.findRequiredViewAsType(source, R.id.add_follow_up_et, "field 'addFollowUpEt'", EditText.class);
        target.addFollowUpTv = Utils.findRequiredViewAsType(source, R.id.add_follow_up_tv, "field 'addFollowUpTv'", TextView.class);
        target.addFollowUpCb = Utils.findRequiredViewAsType(source, R.id.add_follow_up_cb, "field 'addFollowUpCb'", CheckBox.class);
        // Looked up without a cast, since only its click is bound.
        view = Utils.findRequiredView(source, R.id.add_follow_up_btn, "method 'onViewClicked'");
        view7f090067 = view;
        // Debounced here, and the activity applies ClickUtils.isNotFastClick() on top of that.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddFollowUpRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a second unbind throws above.
        this.target = null;

        target.addFollowUpTitle = null;
        target.addFollowUpEt = null;
        target.addFollowUpTv = null;
        target.addFollowUpCb = null;

        view7f090067.setOnClickListener(null);
        view7f090067 = null;
    }
}
