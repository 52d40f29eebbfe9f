/*
 * Connects the fragment's layout to its code: it looks up three views into the fragment's fields
 * and attaches debounced click listeners to four buttons, all of which call onViewClicked, which
 * tells them apart by id. The constructor has to run before the fragment touches those fields, and
 * unbind reverses every assignment exactly once.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.obveria.ranshu.R;

public class StudentDetailsUpFragment_ViewBinding implements Unbinder {
    private StudentDetailsUpFragment target;

    /**
     * The button views are kept so unbind can detach their listeners.
     */
    private View gjjlView;
    private View bjxyView;
    private View scxyView;
    private View zgtsView;

    public StudentDetailsUpFragment_ViewBinding(final StudentDetailsUpFragment target, View source) {
        this.target = target;

        View view;
        // Fails immediately with the given description if the layout lacks this id or the view has
        // another type.
        target.fragmentStudentDetailsUpSv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_up_sv, "field 'fragmentStudentDetailsUpSv'", SpringView.class);
        target.fragmentStudentDetailsUpLv = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_up_lv, "field 'fragmentStudentDetailsUpLv'", ListView.class);
        target.fragmentStudentDetailsUpQueshengLl = Utils.findRequiredViewAsType(source, R.id.fragment_student_details_up_quesheng_ll, "field 'fragmentStudentDetailsUpQueshengLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_student_details_up_gjjl, "method 'onViewClicked'");
        gjjlView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so a double tap does not start two activities or open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_up_zgts, "method 'onViewClicked'");
        zgtsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_up_bjxy, "method 'onViewClicked'");
        bjxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_student_details_up_scxy, "method 'onViewClicked'");
        scxyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StudentDetailsUpFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why its network callback
        // null-checks them.
        target.fragmentStudentDetailsUpSv = null;
        target.fragmentStudentDetailsUpLv = null;
        target.fragmentStudentDetailsUpQueshengLl = null;

        // Detaching the listeners stops these views from calling back into a fragment whose
        // bindings are gone.
        gjjlView.setOnClickListener(null);
        gjjlView = null;
        zgtsView.setOnClickListener(null);
        zgtsView = null;
        bjxyView.setOnClickListener(null);
        bjxyView = null;
        scxyView.setOnClickListener(null);
        scxyView = null;
    }
}
