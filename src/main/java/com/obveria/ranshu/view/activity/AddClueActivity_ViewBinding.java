/*
 * Wires AddClueActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches a debounced click listener to nine of
 * those views, each calling the activity's one onViewClicked(View) handler. The clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners.
 * Construction must come after the activity's content is set, because every lookup is required.
 * unbind may run only once; after it, both the activity fields and the kept views are null.
 */
package com.obveria.ranshu.view.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.CursorEditText;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;

public class AddClueActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private AddClueActivity target;

    /**
     * Each of these nine fields holds one clickable view found in the constructor. It is kept only
     * so unbind can clear that view's click listener; the activity's own fields are nulled
     * separately.
     */
    private View view7f090051;
    private View view7f09005c;
    private View view7f09005d;
    private View view7f090062;
    private View view7f090064;
    private View view7f09005e;
    private View view7f090058;
    private View view7f090066;
    private View view7f090059;

    public AddClueActivity_ViewBinding(AddClueActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // hierarchy. If this runs before the activity's layout is set, the first required lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    public AddClueActivity_ViewBinding(final AddClueActivity target, View source) {
        this.target = target;

        // Scratch variable reused for every clickable view. It receives the untyped lookup, which
        // is then cast into the activity field, kept in a view field and given a listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has the wrong type; the quoted text names the field in that error.
        target.addClueTitlebar = Utils.findRequiredViewAsType(source, R.id.add_clue_titlebar, "field 'addClueTitlebar'", TitleBar.class);
        // Lookup and cast are split here because this view needs both a typed field and a
        // listener. The description names both, so a missing id reports the field and the method
        // together.
        view = Utils.findRequiredView(source, R.id.add_clue_head_riv, "field 'addClueHeadRiv' and method 'onViewClicked'");
        target.addClueHeadRiv = Utils.castView(view, R.id.add_clue_head_riv, "field 'addClueHeadRiv'", RoundImageView.class);
        view7f090051 = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread
        // re-enables clicks. That gate is shared by all debounced listeners, so tapping two of
        // these views at once delivers only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, so the activity must tell the nine sources
                // apart by the view or its id.
                target.onViewClicked(p0);
            }
        });
        // Text inputs get no listener, so they are stored only in the activity and are not tracked
        // by this object.
        target.addClueStudentNameEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_name_et, "field 'addClueStudentNameEt'", CursorEditText.class);
        target.addClueStudentPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_phone_et, "field 'addClueStudentPhoneEt'", CursorEditText.class);
        view = Utils.findRequiredView(source, R.id.add_clue_student_gender_tv, "field 'addClueStudentGenderTv' and method 'onViewClicked'");
        target.addClueStudentGenderTv = Utils.castView(view, R.id.add_clue_student_gender_tv, "field 'addClueStudentGenderTv'", TextView.class);
        view7f09005c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_clue_student_genjin_tv, "field 'addClueStudentGenjinTv' and method 'onViewClicked'");
        target.addClueStudentGenjinTv = Utils.castView(view, R.id.add_clue_student_genjin_tv, "field 'addClueStudentGenjinTv'", TextView.class);
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_clue_student_qudao_tv, "field 'addClueStudentQudaoTv' and method 'onViewClicked'");
        target.addClueStudentQudaoTv = Utils.castView(view, R.id.add_clue_student_qudao_tv, "field 'addClueStudentQudaoTv'", TextView.class);
        view7f090062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_clue_student_yixiang_tv, "field 'addClueStudentYixiangTv' and method 'onViewClicked'");
        target.addClueStudentYixiangTv = Utils.castView(view, R.id.add_clue_student_yixiang_tv, "field 'addClueStudentYixiangTv'", TextView.class);
        view7f090064 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_clue_student_guwen_tv, "field 'addClueStudentGuwenTv' and method 'onViewClicked'");
        target.addClueStudentGuwenTv = Utils.castView(view, R.id.add_clue_student_guwen_tv, "field 'addClueStudentGuwenTv'", TextView.class);
        view7f09005e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addClueLableEt = Utils.findRequiredViewAsType(source, R.id.add_clue_lable_et, "field 'addClueLableEt'", CursorEditText.class);
        target.addClueQinshuGuanxiEt = Utils.findRequiredViewAsType(source, R.id.add_clue_qinshu_guanxi_et, "field 'addClueQinshuGuanxiEt'", CursorEditText.class);
        target.addClueQinshuNameEt = Utils.findRequiredViewAsType(source, R.id.add_clue_qinshu_name_et, "field 'addClueQinshuNameEt'", CursorEditText.class);
        target.addClueQinshuPhoneEt = Utils.findRequiredViewAsType(source, R.id.add_clue_qinshu_phone_et, "field 'addClueQinshuPhoneEt'", CursorEditText.class);
        view = Utils.findRequiredView(source, R.id.add_clue_student_birthday_tv, "field 'addClueStudentBirthdayTv' and method 'onViewClicked'");
        target.addClueStudentBirthdayTv = Utils.castView(view, R.id.add_clue_student_birthday_tv, "field 'addClueStudentBirthdayTv'", TextView.class);
        view7f090058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.addClueStudentAddressEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_address_et, "field 'addClueStudentAddressEt'", CursorEditText.class);
        target.addClueStudentWechatEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_wechat_et, "field 'addClueStudentWechatEt'", CursorEditText.class);
        target.addClueStudentQqEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_qq_et, "field 'addClueStudentQqEt'", CursorEditText.class);
        target.addClueStudentEmailEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_email_et, "field 'addClueStudentEmailEt'", CursorEditText.class);
        target.addClueStudentBeizhuEt = Utils.findRequiredViewAsType(source, R.id.add_clue_student_beizhu_et, "field 'addClueStudentBeizhuEt'", CursorEditText.class);
        target.addStudentAgeEt = Utils.findRequiredViewAsType(source, R.id.add_student_age_et, "field 'addStudentAgeEt'", CursorEditText.class);
        view = Utils.findRequiredView(source, R.id.add_clue_tv, "field 'addClueTv' and method 'onViewClicked'");
        target.addClueTv = Utils.castView(view, R.id.add_clue_tv, "field 'addClueTv'", TextView.class);
        view7f090066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This TextView gets no listener of its own; the click listener goes on the RelativeLayout
        // found on the next line.
        target.addClueStudentClassTv = Utils.findRequiredViewAsType(source, R.id.add_clue_student_class_tv, "field 'addClueStudentClassTv'", TextView.class);
        // A RelativeLayout is the clickable view here, so for this source onViewClicked receives a
        // layout, not a TextView.
        view = Utils.findRequiredView(source, R.id.add_clue_student_class_rl, "field 'addClueStudentClassRl' and method 'onViewClicked'");
        target.addClueStudentClassRl = Utils.castView(view, R.id.add_clue_student_class_rl, "field 'addClueStudentClassRl'", RelativeLayout.class);
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the rest of the method can still null
        // the activity's fields.
        AddClueActivity target = this.target;
        // A second unbind finds target already null and fails fast, instead of calling
        // setOnClickListener on views that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to all 23 bound views. Any activity code that reads them
        // after unbind sees null.
        target.addClueTitlebar = null;
        target.addClueHeadRiv = null;
        target.addClueStudentNameEt = null;
        target.addClueStudentPhoneEt = null;
        target.addClueStudentGenderTv = null;
        target.addClueStudentGenjinTv = null;
        target.addClueStudentQudaoTv = null;
        target.addClueStudentYixiangTv = null;
        target.addClueStudentGuwenTv = null;
        target.addClueLableEt = null;
        target.addClueQinshuGuanxiEt = null;
        target.addClueQinshuNameEt = null;
        target.addClueQinshuPhoneEt = null;
        target.addClueStudentBirthdayTv = null;
        target.addClueStudentAddressEt = null;
        target.addClueStudentWechatEt = null;
        target.addClueStudentQqEt = null;
        target.addClueStudentEmailEt = null;
        target.addClueStudentBeizhuEt = null;
        target.addStudentAgeEt = null;
        target.addClueTv = null;
        target.addClueStudentClassTv = null;
        target.addClueStudentClassRl = null;

        // Removing each listener breaks its hold on the activity, which the anonymous listeners
        // capture through the final target parameter. The kept view reference is then dropped.
        view7f090051.setOnClickListener(null);
        view7f090051 = null;
        view7f09005c.setOnClickListener(null);
        view7f09005c = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f090062.setOnClickListener(null);
        view7f090062 = null;
        view7f090064.setOnClickListener(null);
        view7f090064 = null;
        view7f09005e.setOnClickListener(null);
        view7f09005e = null;
        view7f090058.setOnClickListener(null);
        view7f090058 = null;
        view7f090066.setOnClickListener(null);
        view7f090066 = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
    }
}
