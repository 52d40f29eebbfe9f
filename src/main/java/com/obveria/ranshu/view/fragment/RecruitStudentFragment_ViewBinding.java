/*
 * Assigns the views of RecruitStudentFragment from the inflated layout and later clears them. The
 * constructor looks up each field's view by id and type, and unbind must then run exactly once to
 * drop the references.
 */
package com.obveria.ranshu.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.ConstraintQuestEdiText;

public class RecruitStudentFragment_ViewBinding implements Unbinder {
    private RecruitStudentFragment target;

    @UiThread
    public RecruitStudentFragment_ViewBinding(RecruitStudentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name goes into that error message.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ConstraintQuestEdiText.class);
        target.rvStudentList = Utils.findRequiredViewAsType(source, R.id.rv_student_List, "field 'rvStudentList'", RecyclerView.class);
        target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SmartRefreshLayout.class);
        target.tvAddStudent = Utils.findRequiredViewAsType(source, R.id.tv_add_student, "field 'tvAddStudent'", TextView.class);
        target.llRecruitFunction = Utils.findRequiredViewAsType(source, R.id.ll_recruit_function, "field 'llRecruitFunction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecruitStudentFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released while the fragment object itself stays
        // alive.
        target.etSearch = null;
        target.rvStudentList = null;
        target.srlList = null;
        target.tvAddStudent = null;
        target.llRecruitFunction = null;
    }
}
