/*
 * Assigns the views of SenateFragment from the inflated layout and later clears them. The
 * constructor must run before the fragment uses its fields, and unbind must run exactly once
 * afterwards.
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

public class SenateFragment_ViewBinding implements Unbinder {
    private SenateFragment target;

    @UiThread
    public SenateFragment_ViewBinding(SenateFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the type differs, naming the field in the
        // message.
        target.tvClassListTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_list_title, "field 'tvClassListTitle'", TextView.class);
        // vQuickLine is a plain View, so it is looked up without a type check.
        target.vQuickLine = Utils.findRequiredView(source, R.id.v_quick_line, "field 'vQuickLine'");
        target.rvSenateList = Utils.findRequiredViewAsType(source, R.id.rv_senate_list, "field 'rvSenateList'", RecyclerView.class);
        target.srlSenateList = Utils.findRequiredViewAsType(source, R.id.srl_senate_list, "field 'srlSenateList'", SmartRefreshLayout.class);
        target.tvAddClass = Utils.findRequiredViewAsType(source, R.id.tv_add_class, "field 'tvAddClass'", TextView.class);
        target.llSenateFunction = Utils.findRequiredViewAsType(source, R.id.ll_senate_function, "field 'llSenateFunction'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SenateFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the views while the fragment object stays alive.
        target.tvClassListTitle = null;
        target.vQuickLine = null;
        target.rvSenateList = null;
        target.srlSenateList = null;
        target.tvAddClass = null;
        target.llSenateFunction = null;
    }
}
