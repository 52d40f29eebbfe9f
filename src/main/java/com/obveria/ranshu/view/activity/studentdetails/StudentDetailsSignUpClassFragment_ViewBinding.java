/*
 * Connects the fragment's layout to its fields and click handler, and disconnects them again. The
 * constructor looks up six views by id and stores them in the fragment's fields. It then attaches
 * a debouncing click listener to four action views, each forwarding to the fragment's
 * onViewClicked, which picks the action by view id. unbind may run only once; afterwards the
 * fragment's view fields are null and the four listeners are removed.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.NoScrollListView;

public class StudentDetailsSignUpClassFragment_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as released.
     */
    private StudentDetailsSignUpClassFragment target;

    /**
     * Kept only so unbind can remove the click listener from each action view.
     */
    private View view2131230980;
    private View view2131230985;
    private View view2131230979;
    private View view2131230983;

    @UiThread
    public StudentDetailsSignUpClassFragment_ViewBinding(final StudentDetailsSignUpClassFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has the wrong type, so layout mismatches surface at bind time.
        target.fragmentStudentDetailsSignUpNowTv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_sign_up_now_tv, "field 'fragmentStudentDetailsSignUpNowTv'", TextView.class);
        target.fragmentStudentDetailsSignUpNowLv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_sign_up_now_lv, "field 'fragmentStudentDetailsSignUpNowLv'", NoScrollListView.class);
        target.fragmentStudentDetailsSignUpHistoryTv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_sign_up_history_tv, "field 'fragmentStudentDetailsSignUpHistoryTv'", TextView.class);
        target.fragmentStudentDetailsSignUpHistoryLv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_sign_up_history_lv, "field 'fragmentStudentDetailsSignUpHistoryLv'", NoScrollListView.class);
        target.fragment_student_details_quesheng_ll = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_quesheng_ll, "field 'fragment_student_details_quesheng_ll'", LinearLayout.class);
        target.fragment_student_details_quesheng_nsv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_quesheng_nsv, "field 'fragment_student_details_quesheng_nsv'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.fragment_student_details_fur_gjjl, "method 'onViewClicked'");
        view2131230980 = view;
        // Debouncing drops a click that arrives right after another, so a double tap does not open
        // a screen or popup twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_fur_zgts, "method 'onViewClicked'");
        view2131230985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_fur_bjxy, "method 'onViewClicked'");
        view2131230979 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_fur_scxy, "method 'onViewClicked'");
        view2131230983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentDetailsSignUpClassFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentStudentDetailsSignUpNowTv = null;
        target.fragmentStudentDetailsSignUpNowLv = null;
        target.fragmentStudentDetailsSignUpHistoryTv = null;
        target.fragmentStudentDetailsSignUpHistoryLv = null;
        target.fragment_student_details_quesheng_ll = null;
        target.fragment_student_details_quesheng_nsv = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // hold it after unbinding.
        view2131230980.setOnClickListener(null);
        view2131230980 = null;
        view2131230985.setOnClickListener(null);
        view2131230985 = null;
        view2131230979.setOnClickListener(null);
        view2131230979 = null;
        view2131230983.setOnClickListener(null);
        view2131230983 = null;
    }
}
