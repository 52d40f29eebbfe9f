/*
 * Connects SetUpClassRoomActivity's view fields to the views of its layout and routes clicks on
 * eleven of those views to the activity's single onViewClicked method. The constructor looks up
 * each view under a root view, casts it to the field's declared type and stores it on the
 * activity. For each clickable view it also keeps its own reference and attaches a debouncing
 * listener. unbind reverses this: it clears every field on the activity, then detaches each
 * listener through the kept references. The activity must be bound before any of its fields are
 * read, and unbind may run only once per binding.
 */
package com.obveria.ranshu.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.obveria.ranshu.R;
import com.obveria.ranshu.widget.TitleBar;

public class SetUpClassRoomActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private SetUpClassRoomActivity target;

    /**
     * Clickable views are kept here so unbind can still reach them to remove their listeners after
     * the activity's own fields have been cleared. Each of these eleven fields is set once in the
     * constructor and cleared once in unbind.
     */
    private View view2131231318;
    private View view2131231313;
    private View view2131231305;
    private View view2131231293;
    private View view2131231332;
    private View view2131231329;
    private View view2131231299;
    private View view2131231302;
    private View view2131231304;
    private View view2131231310;
    private View view2131231295;

    /**
     * Binds against the window's decor view, so each layout id is searched across the whole
     * window. The activity's content must already be set when this runs, or the required lookups
     * find nothing and fail.
     */
    public SetUpClassRoomActivity_ViewBinding(SetUpClassRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds the fields in a fixed order against source. A lookup that finds no view with the id
     * throws at that point, so fields later in the order stay unbound. The description strings
     * only feed that failure message.
     */
    public SetUpClassRoomActivity_ViewBinding(final SetUpClassRoomActivity target, View source) {
        this.target = target;

        View view;
        // For a clickable view the lookup and the cast are separate steps, so the same instance is
        // both stored on the activity and remembered for unbind. The message names both the field
        // and the method because a missing view breaks both.
        view = Utils.findRequiredView(source, R.id.set_up_class_putong_tv, "field 'setUpClassPutongTv' and method 'onViewClicked'");
        // castView fails when the view found is not of the declared type. For example, if this id
        // pointed to an ImageView in the layout, binding would fail here rather than later when
        // the activity uses the field.
        target.setUpClassPutongTv = Utils.castView(view, R.id.set_up_class_putong_tv, "field 'setUpClassPutongTv'", TextView.class);
        view2131231318 = view;
        // Each clickable view gets its own listener instance, but all of them forward to the same
        // onViewClicked, which must tell them apart by the view passed in. The debouncing base
        // class ignores a tap that arrives while an earlier click is still being handled, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_pintuan_tv, "field 'setUpClassPintuanTv' and method 'onViewClicked'");
        target.setUpClassPintuanTv = Utils.castView(view, R.id.set_up_class_pintuan_tv, "field 'setUpClassPintuanTv'", TextView.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that the activity only reads or changes use the one-step lookup with cast. They
        // get no listener, so they have no entry among the kept view fields and unbind only nulls
        // them.
        target.setUpClassNameEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_name_et, "field 'setUpClassNameEt'", EditText.class);
        target.setUpClassJifeiTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_jifei_tv, "field 'setUpClassJifeiTv'", TextView.class);
        target.setUpClassCountEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_et, "field 'setUpClassCountEt'", EditText.class);
        target.setUpClassPriceEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_price_et, "field 'setUpClassPriceEt'", EditText.class);
        target.setUpClassPriceTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_price_tv, "field 'setUpClassPriceTv'", TextView.class);
        target.setUpClassPeopleEt = Utils.findRequiredViewAsType(source, R.id.set_up_class_people_et, "field 'setUpClassPeopleEt'", EditText.class);
        target.setUpClassBanzhurenTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_banzhuren_tv, "field 'setUpClassBanzhurenTv'", TextView.class);
        target.setUpClassStartTimeTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_start_time_tv, "field 'setUpClassStartTimeTv'", TextView.class);
        target.setUpClassEndTimeTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_end_time_tv, "field 'setUpClassEndTimeTv'", TextView.class);
        target.setUpClassQingjiaSb = Utils.findRequiredViewAsType(source, R.id.set_up_class_qingjia_sb, "field 'setUpClassQingjiaSb'", SwitchButton.class);
        target.setUpClassQuekeSb = Utils.findRequiredViewAsType(source, R.id.set_up_class_queke_sb, "field 'setUpClassQuekeSb'", SwitchButton.class);
        target.setUpClassFengmianSmallIv = Utils.findRequiredViewAsType(source, R.id.set_up_class_fengmian_small_iv, "field 'setUpClassFengmianSmallIv'", ImageView.class);
        target.setUpClassFengmianIv = Utils.findRequiredViewAsType(source, R.id.set_up_class_fengmian_iv, "field 'setUpClassFengmianIv'", ImageView.class);
        target.setUpClassCountLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_ll, "field 'setUpClassCountLl'", LinearLayout.class);
        target.setUpClassTeacherTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_teacher_tv, "field 'setUpClassTeacherTv'", TextView.class);
        target.setUpClassPintuanLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_ll, "field 'setUpClassPintuanLl'", LinearLayout.class);
        target.setUpClassPintuanLv = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_lv, "field 'setUpClassPintuanLv'", RecyclerView.class);
        target.setUpClassPintuanAddLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_add_ll, "field 'setUpClassPintuanAddLl'", LinearLayout.class);
        target.setUpClassPintuanXianShiLl = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_xianshi_ll, "field 'setUpClassPintuanXianShiLl'", LinearLayout.class);
        target.setUpClassPintuanXianShiRv = Utils.findRequiredViewAsType(source, R.id.set_up_class_pintuan_xianshi_rv, "field 'setUpClassPintuanXianShiRv'", RecyclerView.class);
        // Unlike setUpClassJifeiTv above, this RelativeLayout carries a listener. onViewClicked
        // receives the layout itself as the clicked view and has to switch on its id.
        view = Utils.findRequiredView(source, R.id.set_up_class_jifei_rl, "field 'setUpClassJifeiRl' and method 'onViewClicked'");
        target.setUpClassJifeiRl = Utils.castView(view, R.id.set_up_class_jifei_rl, "field 'setUpClassJifeiRl'", RelativeLayout.class);
        view2131231305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.setUpClassCountTv = Utils.findRequiredViewAsType(source, R.id.set_up_class_count_tv, "field 'setUpClassCountTv'", TextView.class);
        target.setUpClassStudentOpen = Utils.findRequiredViewAsType(source, R.id.set_up_class_student_open, "field 'setUpClassStudentOpen'", SwitchButton.class);
        view = Utils.findRequiredView(source, R.id.set_up_class_banzhuren_rl, "field 'setUpClassBanzhurenRl' and method 'onViewClicked'");
        target.setUpClassBanzhurenRl = Utils.castView(view, R.id.set_up_class_banzhuren_rl, "field 'setUpClassBanzhurenRl'", RelativeLayout.class);
        view2131231293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_teacher_rl, "field 'setUpClassTeacherRl' and method 'onViewClicked'");
        target.setUpClassTeacherRl = Utils.castView(view, R.id.set_up_class_teacher_rl, "field 'setUpClassTeacherRl'", RelativeLayout.class);
        view2131231332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_start_time_rl, "field 'setUpClassStartTimeRl' and method 'onViewClicked'");
        target.setUpClassStartTimeRl = Utils.castView(view, R.id.set_up_class_start_time_rl, "field 'setUpClassStartTimeRl'", RelativeLayout.class);
        view2131231329 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_end_time_rl, "field 'setUpClassEndTimeRl' and method 'onViewClicked'");
        target.setUpClassEndTimeRl = Utils.castView(view, R.id.set_up_class_end_time_rl, "field 'setUpClassEndTimeRl'", RelativeLayout.class);
        view2131231299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_fengmian_rl, "field 'setUpClassFengmianRl' and method 'onViewClicked'");
        target.setUpClassFengmianRl = Utils.castView(view, R.id.set_up_class_fengmian_rl, "field 'setUpClassFengmianRl'", RelativeLayout.class);
        view2131231302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_jianjie_rl, "field 'setUpClassJianjieRl' and method 'onViewClicked'");
        target.setUpClassJianjieRl = Utils.castView(view, R.id.set_up_class_jianjie_rl, "field 'setUpClassJianjieRl'", RelativeLayout.class);
        view2131231304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_pintuan_add_tv, "field 'setUpClassPintuanAddTv' and method 'onViewClicked'");
        target.setUpClassPintuanAddTv = Utils.castView(view, R.id.set_up_class_pintuan_add_tv, "field 'setUpClassPintuanAddTv'", TextView.class);
        view2131231310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_up_class_btn, "field 'setUpClassBtn' and method 'onViewClicked'");
        target.setUpClassBtn = Utils.castView(view, R.id.set_up_class_btn, "field 'setUpClassBtn'", Button.class);
        view2131231295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views are bound after all the listeners. A missing view here fails only after
        // the listeners above have already been attached.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.imgJifei = Utils.findRequiredViewAsType(source, R.id.img_jifei, "field 'imgJifei'", ImageView.class);
    }

    /**
     * Drops the activity's references to every bound view and detaches all listeners. A binding
     * can be cleared only once.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other work. A second
        // call therefore sees null and throws instead of clearing twice.
        SetUpClassRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block every listed field on the activity is null. Activity code that reads
        // one of them after unbind gets a NullPointerException.
        target.setUpClassPutongTv = null;
        target.setUpClassPintuanTv = null;
        target.setUpClassNameEt = null;
        target.setUpClassJifeiTv = null;
        target.setUpClassCountEt = null;
        target.setUpClassPriceEt = null;
        target.setUpClassPriceTv = null;
        target.setUpClassPeopleEt = null;
        target.setUpClassBanzhurenTv = null;
        target.setUpClassStartTimeTv = null;
        target.setUpClassEndTimeTv = null;
        target.setUpClassQingjiaSb = null;
        target.setUpClassQuekeSb = null;
        target.setUpClassFengmianSmallIv = null;
        target.setUpClassFengmianIv = null;
        target.setUpClassCountLl = null;
        target.setUpClassTeacherTv = null;
        target.setUpClassPintuanLl = null;
        target.setUpClassPintuanLv = null;
        target.setUpClassPintuanAddLl = null;
        target.setUpClassPintuanXianShiLl = null;
        target.setUpClassPintuanXianShiRv = null;
        target.setUpClassJifeiRl = null;
        target.setUpClassCountTv = null;
        target.setUpClassStudentOpen = null;
        target.setUpClassBanzhurenRl = null;
        target.setUpClassTeacherRl = null;
        target.setUpClassStartTimeRl = null;
        target.setUpClassEndTimeRl = null;
        target.setUpClassFengmianRl = null;
        target.setUpClassJianjieRl = null;
        target.setUpClassPintuanAddTv = null;
        target.setUpClassBtn = null;
        target.titlebar = null;
        target.imgJifei = null;

        // Listeners are removed through the kept references because the activity's fields were
        // just cleared. Each view reference is then dropped, so its listener, which captures the
        // activity, is no longer held by this binding.
        view2131231318.setOnClickListener(null);
        view2131231318 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231305.setOnClickListener(null);
        view2131231305 = null;
        view2131231293.setOnClickListener(null);
        view2131231293 = null;
        view2131231332.setOnClickListener(null);
        view2131231332 = null;
        view2131231329.setOnClickListener(null);
        view2131231329 = null;
        view2131231299.setOnClickListener(null);
        view2131231299 = null;
        view2131231302.setOnClickListener(null);
        view2131231302 = null;
        view2131231304.setOnClickListener(null);
        view2131231304 = null;
        view2131231310.setOnClickListener(null);
        view2131231310 = null;
        view2131231295.setOnClickListener(null);
        view2131231295 = null;
    }
}
