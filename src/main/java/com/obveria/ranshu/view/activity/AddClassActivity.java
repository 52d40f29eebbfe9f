/*
 * Collects the details of a class (name, type, billing method, price, capacity, dates, teachers,
 * rules, cover and introduction) and posts them to the server, either as a new class or as an edit
 * of an existing one. initData picks the mode from the "setUpClass" extra: edit mode loads the
 * class through getClassData and locks the type and billing controls, while add mode seeds one
 * blank group-buy tier. Values from the time pickers and from the teacher, introduction and crop
 * screens return through callbacks and onActivityResult into fields such as beginTime, endTime,
 * headmaster, teacher and imgStr. The submit button checks the required inputs with checkMustInput
 * and then calls setData or modifyData, which close the screen with RESULT_ADD_CLASS when the
 * server answers status 1. Picking a cover first passes a storage and camera permission check,
 * then runs Matisse selection and a UCrop crop, and each step reports back through
 * onActivityResult.
 */
package com.obveria.ranshu.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SetUpClassRoomPinTuanAdapter;
import com.obveria.ranshu.adapter.SetUpClassRoomPinTuanXianShiAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.ClassRoomDetailsEntity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.GlideEngine;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.webview.SetUpClassRoomIntroductionActivity;
import com.obveria.ranshu.widget.NoScrollLayoutManager;
import com.obveria.ranshu.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements the tier adapter's onListener, so the adapter can call onShuaXin to show or hide the
 * row that adds group-buy tiers.
 */
public class AddClassActivity extends BaseActivity implements SetUpClassRoomPinTuanAdapter.onListener {

    /**
     * These views are filled by ButterKnife.bind in onCreate. Every field up to vCostWay is null
     * until that call runs.
     */
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.set_up_class_name_et)
    EditText setUpClassNameEt;
    @BindView(R.id.set_up_class_putong_tv)
    TextView setUpClassPutongTv;
    @BindView(R.id.set_up_class_pintuan_tv)
    TextView setUpClassPintuanTv;
    @BindView(R.id.set_up_class_pintuan_ll)
    LinearLayout setUpClassPintuanLl;
    @BindView(R.id.set_up_class_pintuan_lv)
    RecyclerView setUpClassPintuanLv;
    @BindView(R.id.set_up_class_pintuan_add_ll)
    LinearLayout setUpClassPintuanAddLl;
    @BindView(R.id.set_up_class_pintuan_xianshi_rv)
    RecyclerView setUpClassPintuanXianShiRv;
    @BindView(R.id.set_up_class_pintuan_xianshi_ll)
    LinearLayout setUpClassPintuanXianShiLl;
    @BindView(R.id.set_up_class_price_et)
    EditText setUpClassPriceEt;
    @BindView(R.id.set_up_class_teacher_tv)
    TextView setUpClassTeacherTv;
    @BindView(R.id.set_up_class_start_time_tv)
    TextView setUpClassStartTimeTv;
    @BindView(R.id.set_up_class_end_time_tv)
    TextView setUpClassEndTimeTv;
    @BindView(R.id.set_up_class_banzhuren_tv)
    TextView setUpClassBanzhurenTv;
    @BindView(R.id.set_up_class_jifei_tv)
    TextView setUpClassJifeiTv;
    @BindView(R.id.set_up_class_people_et)
    EditText setUpClassPeopleEt;
    @BindView(R.id.set_up_class_count_et)
    EditText setUpClassCountEt;
    @BindView(R.id.set_up_class_count_tv)
    TextView setUpClassCountTv;
    @BindView(R.id.set_up_class_btn)
    Button setUpClassBtn;
    @BindView(R.id.set_up_class_fengmian_iv)
    ImageView setUpClassFengmianIv;
    @BindView(R.id.set_up_class_jianjie_rl)
    LinearLayout setUpClassJianjieRl;
    @BindView(R.id.set_up_class_fengmian_small_iv)
    ImageView setUpClassFengmianSmallIv;
    @BindView(R.id.set_up_class_qingjia_sb)
    SwitchButton setUpClassQingjiaSb;
    @BindView(R.id.set_up_class_queke_sb)
    SwitchButton setUpClassQuekeSb;
    @BindView(R.id.set_up_class_price_tv)
    TextView setUpClassPriceTv;
    @BindView(R.id.set_up_class_fengmian_rl)
    RelativeLayout setUpClassFengmianRl;
    @BindView(R.id.set_up_class_count_ll)
    LinearLayout setUpClassCountLl;
    @BindView(R.id.et_class_room_intro)
    EditText etClassRoomIntro;
    @BindView(R.id.set_up_class_teacher_rl)
    RelativeLayout setUpClassTeacherRl;
    @BindView(R.id.set_up_class_start_time_rl)
    RelativeLayout setUpClassStartTimeRl;
    @BindView(R.id.set_up_class_end_time_rl)
    RelativeLayout setUpClassEndTimeRl;
    @BindView(R.id.set_up_class_banzhuren_rl)
    RelativeLayout setUpClassBanzhurenRl;
    @BindView(R.id.set_up_class_jifei_rl)
    RelativeLayout setUpClassJifeiRl;
    @BindView(R.id.img_jifei)
    ImageView imgJifei;
    @BindView(R.id.set_up_class_pintuan_add_tv)
    TextView setUpClassPintuanAddTv;
    @BindView(R.id.set_up_class_student_open)
    SwitchButton setUpClassStudentOpen;
    /**
     * Each v_* view is a marker under an input. checkMustInput paints it red when its input is
     * empty and grey once it is filled. The start and end times share vClassTime.
     */
    @BindView(R.id.v_class_name)
    View vClassName;
    @BindView(R.id.v_class_price)
    View vClassPrice;
    @BindView(R.id.v_student_count)
    View vStudentCount;
    @BindView(R.id.v_class_count)
    View vClassCount;
    @BindView(R.id.v_class_time)
    View vClassTime;
    @BindView(R.id.v_cost_way)
    View vCostWay;
    //拼团适配器
    private SetUpClassRoomPinTuanAdapter adapter;
    //开拼团和不开拼团，默认不开拼团
    private int classType = 1;
    //计费方式：1按期，2按次，默认按期
    private int billing_method = 1;
    //学员请假规则：是否可以请假：0不可以，1可以 默认不可以
    private int is_rules_leave = 0;
    //学员旷课规则：是否可以退款：0不可以，1可以 默认不可以
    private int is_rules_lack = 0;
    //学员是否可以开：0不可以，1可以 默认不可以
    private int is_supply = 0;
    //选择的图片
    private String imgStr = "";
    //课程介绍
    private String introduction = "";
    //上课开始时间
    private String beginTime = "";
    //上课结束时间
    private String endTime = "";
    //拼团人数
    private String groupPurchasingNumStr = "";
    //拼团价格
    private String groupPurchasingPriceStr = "";
    //时间选择器
    private TimePickerView startTimePv, endTimePv;
    /**
     * Holds the dialog that sends the user to app settings. onActivityResult for request 123
     * dismisses it once both permissions are granted.
     */
    private AlertDialog dialog;
    /**
     * The slide-up animation for the billing popup. selectJifei creates it only while popupWindow1
     * is null, and it is started each time the popup is shown.
     */
    private TranslateAnimation animation;
    //最大金额
    public static final double MAX_INPUT = 50000;
    //正则匹配
    public static final String REGEX_INPUT_LIMIT = "[0-9.]";
    //金额倒数第三位
    public static final int POINT_OFFSET = 3;
    //金额小数点后最低位置
    public static final int GET_POINT_LOWEST_LENGTH = 4;
    //拼团列表
    private List<ClassRoomDetailsEntity.PtBean> ptBeans;
    /**
     * Tiers loaded from the server in edit mode, shown in the separate list bound to
     * xianShiAdapter. ptBeans holds the editable tiers, and only setData sends those.
     */
    private List<ClassRoomDetailsEntity.PtBean> xianshiPtBeans;
    /**
     * The head teacher's user_key and the teachers' user_keys ("k1,k2") picked in the teacher
     * screens or loaded in edit mode; both are sent with the class.
     */
    private String headmaster = "";
    private String teacher = "";

    //选择图片请求码
    private static final int REQUEST_CODE_CHOOSE = 1001;
    //计费方式弹窗
    private PopupWindow popupWindow1;


    /**
     * Adapter for the read-only tier list filled by getClassData. In add mode that list stays
     * empty.
     */
    private SetUpClassRoomPinTuanXianShiAdapter xianShiAdapter;

    //Android6.0以上需要申请的权限
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Sets up the inputs once. The name box gets Utils.inputEt with 15, the count and capacity
     * boxes get 5, and the price box gets the money filter from getLimitFilter instead. Both time
     * pickers are built here, so later taps on the date rows only call show().
     */
    @Override
    protected void initView() {
        super.initView();
        Utils.inputEt(this, setUpClassNameEt, 15);
        Utils.inputEt(this, setUpClassCountEt, 5);

        Utils.inputEt(this, setUpClassPeopleEt, 5);

        setUpClassPriceEt.setFilters(new InputFilter[]{getLimitFilter()});

        setBeginTimePicker();
        setendTimePicker();

    }

    public static void hideKeyboard(View v) {
    }

    @Override
    protected void initData() {
        super.initData();

        // Both tier lists use NoScrollLayoutManager with scrolling turned off.
        NoScrollLayoutManager pintuanLayoutManager = new NoScrollLayoutManager(this);
        pintuanLayoutManager.setScrollEnabled(false);
        setUpClassPintuanLv.setLayoutManager(pintuanLayoutManager);
        adapter = new SetUpClassRoomPinTuanAdapter(this);
        setUpClassPintuanLv.setAdapter(adapter);

        NoScrollLayoutManager pintuanXianShiLayoutManager = new NoScrollLayoutManager(this);
        pintuanXianShiLayoutManager.setScrollEnabled(false);
        setUpClassPintuanXianShiRv.setLayoutManager(pintuanXianShiLayoutManager);
        xianShiAdapter = new SetUpClassRoomPinTuanXianShiAdapter(this);
        setUpClassPintuanXianShiRv.setAdapter(xianShiAdapter);

        // The lists are created before the mode check, because the add branch below and
        // getClassData's callback both write into them.
        ptBeans = new ArrayList<>();
        xianshiPtBeans = new ArrayList<>();

        // Edit mode is chosen only when this extra equals "修改班级". setUpClassKey then names the
        // class to load. onViewClicked repeats the same comparison at submit to pick the request.
        String setUpClass = getIntent().getStringExtra("setUpClass");
        if (setUpClass.equals("修改班级")) {
            getClassData(getIntent().getStringExtra("setUpClassKey"));
            // In edit mode the type buttons and the billing row ignore taps and the billing arrow
            // is hidden. Type and billing method therefore come only from the loaded data.
            setUpClassPutongTv.setEnabled(false);
            setUpClassPintuanTv.setEnabled(false);
            setUpClassJifeiRl.setEnabled(false);

            imgJifei.setVisibility(View.GONE);

        } else {
            // A new class starts with one blank tier (0 people at price 0), so the group-buy
            // section has a row to edit as soon as the user switches to it.
            ClassRoomDetailsEntity.PtBean ptBean = new ClassRoomDetailsEntity.PtBean();
            ptBean.setGroup_purchasing_num(0);
            ptBean.setGroup_purchasing_price(0);
            ptBeans.add(ptBean);
            adapter.setData(ptBeans);
        }
        adapter.setOnListener(this);
    }

    /**
     * One handler serves every tappable row. The Intent is made fresh on each click and only the
     * navigation cases fill and start it.
     */
    @OnClick({R.id.set_up_class_putong_tv, R.id.set_up_class_pintuan_tv, R.id.set_up_class_jifei_rl,
            R.id.set_up_class_teacher_rl, R.id.set_up_class_start_time_rl, R.id.set_up_class_end_time_rl,
            R.id.set_up_class_banzhuren_rl, R.id.set_up_class_btn, R.id.set_up_class_fengmian_rl,
            R.id.set_up_class_jianjie_rl, R.id.set_up_class_pintuan_add_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.set_up_class_btn:
                String setUpClassName = setUpClassNameEt.getText().toString();
                String setUpClassCount = setUpClassCountEt.getText().toString();
                String setUpClassPrice = setUpClassPriceEt.getText().toString();
                String setUpClassPeople = setUpClassPeopleEt.getText().toString();

                // Checks run in this order: name, count (only when billing is 按期), price,
                // capacity, start date, end date. The first empty one marks its view red, shows
                // its hint as a toast and stops the submit. Markers of fields after it keep their
                // previous colour.
                if (!checkMustInput(setUpClassName, vClassName, setUpClassNameEt.getHint())) {
                    return;
                }
                // The branch reads the billing label, not billing_method. selectJifei, the
                // group-buy button and getClassData each set both together, which keeps them in
                // step.
                if (("按期").equals(setUpClassJifeiTv.getText())) {
                    if (!checkMustInput(setUpClassCount, vClassCount, setUpClassCountEt.getHint())) {
                        return;
                    }
                }
                if (!checkMustInput(setUpClassPrice, vClassPrice, setUpClassPriceEt.getHint())) {
                    return;
                }
                if (!checkMustInput(setUpClassPeople, vStudentCount, setUpClassPeopleEt.getHint())) {
                    return;
                }
                if (!checkMustInput(beginTime, vClassTime, setUpClassStartTimeTv.getHint())) {
                    return;
                }
                if (!checkMustInput(endTime, vClassTime, setUpClassEndTimeTv.getHint())) {
                    return;
                }

                // Edit mode sends the is_rules_leave and is_rules_lack fields that getClassData
                // loaded, because the two rule switches are disabled there. Both paths send the
                // introduction box text, not the introduction field. The price text is parsed as a
                // double, so "128.5" becomes 128.5, and the capacity text is parsed as an int.
                if (getIntent().getStringExtra("setUpClass").equals("修改班级")) {
                    modifyData(getIntent().getStringExtra("setUpClassKey"), classType, setUpClassName, billing_method, setUpClassCount, Double.parseDouble(setUpClassPrice), Integer.parseInt(setUpClassPeople), beginTime, endTime, is_rules_leave, is_rules_lack, imgStr, etClassRoomIntro.getText().toString());
                } else {
                    // A new class takes the leave and absence rules from their switches, which
                    // have no listener here (unlike is_supply, read in getStudentOpen).
                    setData(classType, setUpClassName, billing_method, setUpClassCount, Double.parseDouble(setUpClassPrice), Integer.parseInt(setUpClassPeople), beginTime, endTime, setUpClassQingjiaSb.isChecked() ? 1 : 0, setUpClassQuekeSb.isChecked() ? 1 : 0, imgStr, etClassRoomIntro.getText().toString());
                }

                break;

            // An ordinary class only resets the type and hides the tier section. The billing
            // method keeps whatever was chosen before.
            case R.id.set_up_class_putong_tv:
                classType = 1;
                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                setUpClassPutongTv.setTextColor(0xFFFFFFFF);
                setUpClassPintuanTv.setTextColor(0xFF999999);

                setUpClassPintuanLl.setVisibility(View.GONE);
                break;
            // Switching to group-buy shows the tier section, rebinds ptBeans and forces billing to
            // 按期 (1) with the count row visible. The billing popup offers no 按次 option while
            // classType is 2.
            case R.id.set_up_class_pintuan_tv:
                classType = 2;
                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                setUpClassPutongTv.setTextColor(0xFF999999);
                setUpClassPintuanTv.setTextColor(0xFFFFFFFF);

                setUpClassPintuanLl.setVisibility(View.VISIBLE);
                adapter.setData(ptBeans);
                setUpClassCountLl.setVisibility(View.VISIBLE);
                setUpClassJifeiTv.setText("按期");
                billing_method = 1;
                setUpClassPriceTv.setText("元/期");


                break;
            case R.id.set_up_class_jifei_rl:
                //隐藏键盘
                hideKeyboard(getCurrentFocus());
                // The popup is rebuilt on each open, so the options it shows follow the current
                // classType.
                selectJifei();
                break;
            case R.id.set_up_class_teacher_rl:
                // Opens the multi-teacher picker with request 10003. Only result code 10004 is
                // read back in onActivityResult.
                intent.setClass(this, MultipleChoiceTeacherActivity.class);
                startActivityForResult(intent, 10003);

                break;
            case R.id.set_up_class_start_time_rl:
                // The pickers were built in initView and keep their last selection between
                // openings.
                startTimePv.show();

                break;
            case R.id.set_up_class_end_time_rl:
                endTimePv.show();
                break;
            case R.id.set_up_class_banzhuren_rl:
                // Opens the single head-teacher picker with request 10001. Result code 10002
                // carries the chosen name and key back.
                intent.setClass(this, SelectTeacherActivity.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.set_up_class_fengmian_rl:
                //6.0以上需要权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //通过checkSelfPermission判断有没有权限，有权限的话：int的值等于0， 没有权限为-1： PERMISSION_GRANTED
                    int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
                    int readPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED
                            && readPermission == PackageManager.PERMISSION_GRANTED) {
                        choosePic(REQUEST_CODE_CHOOSE);
                    } else {
                        if (Build.BRAND.toUpperCase().equals("MEIZU")) {
                            goToAppSetting();
                        } else {
                            showDialogTipUserRequestPermission();
                        }
                    }
                } else {
                    choosePic(REQUEST_CODE_CHOOSE);
                }
                break;
            case R.id.set_up_class_jianjie_rl:
                // Passes the current introduction so that screen starts from it. Result code 10006
                // returns the edited text.
                intent.setClass(this, SetUpClassRoomIntroductionActivity.class);
                intent.putExtra("classroomDetails", introduction);
                startActivityForResult(intent, 10005);
                break;
            case R.id.set_up_class_pintuan_add_tv:
                // Adds another blank tier to the same list and rebinds it. Whether the add row
                // stays visible is decided by onShuaXin from the value the adapter passes.
                ClassRoomDetailsEntity.PtBean ptBean = new ClassRoomDetailsEntity.PtBean();
                ptBean.setGroup_purchasing_num(0);
                ptBean.setGroup_purchasing_price(0);
                ptBeans.add(ptBean);
                adapter.setData(ptBeans);
                break;
        }
    }

    /**
     * Set to true once a cropped cover has been loaded into the large cover view.
     */
    private boolean isPic = false;

    /**
     * Returns false for null or empty input after painting the marker red and toasting the hint.
     * Otherwise it paints the marker grey and returns true. The hint is read from the input's own
     * view, so the message matches the field's placeholder.
     */
    private boolean checkMustInput(String inputStr, View view, CharSequence hint) {
        if (TextUtils.isEmpty(inputStr)) {
            view.setBackgroundColor(Utils.getColor(R.color.color_ff0000));
            ToastUtil.showShort(hint);
            return false;

        } else {
            view.setBackgroundColor(Utils.getColor(R.color.color_f5f5f7));
            return true;
        }
    }

    //选择计费方式
    private void selectJifei() {
        // A new content view is inflated on every call. It is only used when popupWindow1 is null,
        // which is every time, because the dismiss listener set further down clears popupWindow1.
        View view = View.inflate(this, R.layout.popup_selector_gender, null);
        // Dims the activity window to half opacity while the popup is up. The dismiss listener
        // restores it to 1.
        bgAlpha(.5f);

        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //添加pop窗口关闭事件，恢复屏幕透明度，1为不透明，0为全透明。
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);

                }
            });

            TextView title = view.findViewById(R.id.popup_gender_title);
            TextView nan = view.findViewById(R.id.popup_gender_nan);
            TextView nv = view.findViewById(R.id.popup_gender_nv);

            // The background drawable together with focusable and outside-touchable lets a tap
            // outside the popup dismiss it.
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            // The second setSoftInputMode call replaces the first, so only
            // SOFT_INPUT_ADJUST_RESIZE stays in effect.
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            //动画效果
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            title.setText("请选择计费方式");
            nan.setText("按期");
            nv.setText("按次");

            // A group-buy class (classType 2) is offered only 按期, so it cannot be billed per
            // session from this popup.
            if (classType == 2) {
                nv.setVisibility(View.GONE);
            } else {
                nv.setVisibility(View.VISIBLE);
            }
            // Per-term billing sets billing_method 1, labels the price 元/期 and shows the
            // session-count row. Submit then requires the count field.
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    setUpClassJifeiTv.setText("按期");
                    billing_method = 1;
                    setUpClassPriceTv.setText("元/期");
                    setUpClassCountLl.setVisibility(View.VISIBLE);
                }
            });
            // Per-session billing sets billing_method 2, labels the price 元/次 and hides the count
            // row. Submit skips the count check, and setData or modifyData send an empty count as
            // 0.
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    setUpClassJifeiTv.setText("按次");
                    billing_method = 2;
                    setUpClassPriceTv.setText("元/次");
                    setUpClassCountLl.setVisibility(View.GONE);
                }
            });


        }
        // Replaces any listener set above. Besides restoring the window alpha, it clears
        // popupWindow1, so the next selectJifei call builds a new popup.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow1 = null;
                bgAlpha(1f);

            }
        });
        // Anchored to the decor view at the bottom, full width. The slide animation starts right
        // after the popup is shown.
        popupWindow1.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //开始动画
        view.startAnimation(animation);
    }

    //开始时间选择器
    private void setBeginTimePicker() {
        // The selectable range runs from the current moment to the last day of the year ten years
        // from now; month index 11 is December, since Calendar months start at 0. Only the year,
        // month and day wheels are shown.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);

        //设置Calendar实例的指定年、月、日、时、分，获取系统当前时间：
        Date date = new Date(System.currentTimeMillis());
        // Copies the current moment into selectedDate down to the minute. Date.getYear counts from
        // 1900, so 1900 is added back. Seconds keep the value Calendar.getInstance set. Used as
        // both the default and the lower bound, this value means no past day can be picked.
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        // The formatted date is both shown in the row and stored in beginTime. beginTime is what
        // submit checks and sends, not the row's text.
        startTimePv = new TimePickerBuilder(AddClassActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setUpClassStartTimeTv.setText(Utils.dateToString2(date));
                beginTime = Utils.dateToString2(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)//默认被选中的时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();

        // In dialog mode the picker's container is stretched to full width at the bottom with no
        // side margins. Its window slides in with the picker style and dims the page behind it
        // only slightly (0.1).
        Dialog mDialog = startTimePv.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            startTimePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.1f);

            }
        }
    }

    //结束时间选择器
    private void setendTimePicker() {
        // Built the same way as the start picker, with the same range from now to the last day of
        // the year ten years on. It writes endTime instead of beginTime.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);
        //设置Calendar实例的指定年、月、日、时、分，获取系统当前时间：
        Date date = new Date(System.currentTimeMillis());
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        // The selection is formatted with Utils.dateToString2, shown in the end row and stored in
        // endTime for submit.
        endTimePv = new TimePickerBuilder(AddClassActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setUpClassEndTimeTv.setText(Utils.dateToString2(date));
                endTime = Utils.dateToString2(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)//默认被选中的时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定

                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();

        // Gets the same bottom, full-width dialog styling as the start picker.
        Dialog mDialog = endTimePv.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            endTimePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);

            }
        }
    }

    /**
     * Results are told apart by request code: 1001 image chosen, 123 back from settings, 10001
     * head teacher, 10003 teachers, 10005 introduction, UCrop.REQUEST_CROP cropped cover. Except
     * for 123, each branch also needs its specific result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With maxSelectable(1) the first path is the only one. Cropping then uses request code
        // UCrop.REQUEST_CROP at a 2:1 ratio, handled in the last branch.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            String origin = Matisse.obtainPathResult(data).get(0);
            // 裁剪图片，宽高比2:1
            Utils.startUCrop(this, origin, UCrop.REQUEST_CROP, 2, 1);
        } else if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
                if (readPermission == PackageManager.PERMISSION_GRANTED
                        && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(AddClassActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                } else {
                    showDialogTipUserGoToAppSettting();
                }
            }
        } else if (requestCode == 10001 && resultCode == 10002) {
            // The name is only displayed. The key is kept in headmaster and sent with the class.
            setUpClassBanzhurenTv.setText(data.getStringExtra("selectBanZhuRenName"));
            headmaster = data.getStringExtra("selectBanZhuRenKey");
        } else if (requestCode == 10003 && resultCode == 10004) {
            // The teacher key string replaces whatever getClassData or an earlier pick stored.
            setUpClassTeacherTv.setText(data.getStringExtra("selectTeacherName"));
            teacher = data.getStringExtra("selectTeacherKey");
        } else if (requestCode == 10005 && resultCode == 10006) {
            // introduction is passed back to the introduction screen the next time it opens. The
            // form's box shows it too, since that box is what the requests send.
            introduction = data.getStringExtra("classroomDetails");
            etClassRoomIntro.setText(introduction);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            String output1 = String.valueOf(UCrop.getOutput(data));
            imgStr = output1.substring(7, output1.length());

            setUpClassFengmianSmallIv.setVisibility(View.GONE);
            setUpClassFengmianIv.setVisibility(View.VISIBLE);
            isPic = true;
            //加载返回的图片
            Glide.with(AddClassActivity.this).load(imgStr)
                    .into(setUpClassFengmianIv);
        }
    }

    /**
     * Filter for the price box. Returning "" rejects the typed text and returning null accepts it
     * as typed. The later checks test dest with source appended at the end, whatever the cursor
     * position.
     */
    private InputFilter getLimitFilter() {

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //判断输入的字符串是否符合规定的正则表达式
                //REGEX_INPUT_LIMIT = "[0-9.]"
                if (!Pattern.compile(REGEX_INPUT_LIMIT + "+").matcher(source.toString()).matches()) {
                    // Every character of the source must be a digit or dot. A deletion
                    // arrives as an empty source, and returning "" then still lets the deletion
                    // through.
                    return "";
                }

                // dend == 0表示插入在第一位，如果第一位是"."，则拒绝接收
                if (dend == 0 && source.toString().equals(".")) {
                    return "";
                }

                //判断如果已存在"." 不接受新的"."
                if (dest.toString().contains(".") && source.toString().equals(".")) {
                    return "";
                }

                //判断如果第一位是0，则第二位不接受任何，只接受"."
                if (dest.toString().equals("0") && !source.toString().equals(".")) {
                    return "";
                }

                //判断输入框中总金额是否超出 MAX_INPUT
                double sumText;
                try {
                    sumText = Double.parseDouble(dest.toString() + source);
                } catch (NumberFormatException e) {
                    return "";
                }
                if (sumText > MAX_INPUT) {
                    return "";
                }

                //判断如果已存在.号，则只能输入两位小数，不能接收输入数字。
                //dest.length() - POINT_OFFSET小数点倒数第三位
                if (dest.length() >= GET_POINT_LOWEST_LENGTH && ((dest.charAt(dest.length() -
                        POINT_OFFSET) == '.'))) {
                    return "";
                }


                // Everything else is accepted. For example, dest "12.3" plus "4": the character
                // three from the end is '2', so "12.34" is allowed. dest "12.34" plus "5": that
                // character is '.', so it is rejected and the price stays at two decimals.
                return null;
            }
        };
    }

    /**
     * 控制页面背景明暗程度
     *
     * @param alpha
     */
    private void bgAlpha(float alpha) {
        // Changes the alpha of the whole activity window. selectJifei sets 0.5 while the popup is
        // open and 1 on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 选择图片
     *
     * @param requestCode requestCode
     */
    private void choosePic(int requestCode) {
        // Opens a single-image picker that also offers taking a photo through the app's
        // FileProvider authority. It is locked to portrait, and the result comes back to
        // onActivityResult under the given request code (1001 from the cover row).
        Matisse.from(AddClassActivity.this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.obveria.ranshu.fileprovider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }


    //提示用户申请权限
    private void showDialogTipUserRequestPermission() {

        // The dialog cannot be dismissed by back or outside taps. "允许" starts the runtime request
        // with code 321, and "拒绝" only closes the dialog, leaving the cover unchanged.
        new android.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要允许染书云拍摄照片和录制视频吗?")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false).show();
    }

    //真正开始申请权限的
    private void startRequestPermission() {

        // Requests storage and camera together under code 321, which onRequestPermissionsResult
        // handles.
        ActivityCompat.requestPermissions(this, permissions, 321);

    }

    /**
     * 开始提交请求权限的回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults follows the order of the permissions array, so index 0 is the storage
        // permission. After a denial, a false rationale flag means the system will no longer show
        // its own prompt, so the user is sent toward settings.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //权限被拒绝了
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                if (showRequestPermission == false) {
                    //用户还选择了“不再提示”
                    showDialogTipUserGoToAppSettting();
                } else {
                    Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Even after a grant, the picker does not open by itself. The user taps the cover
                // row again.
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {

        // Kept in the dialog field, so the request-123 branch of onActivityResult can close it
        // after settings grant both permissions. "取消" finishes the whole activity, discarding any
        // input already typed.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许染书云使用存储权限与相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭页面
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //跳转到当前应用的设置界面
    private void goToAppSetting() {
        // Opens this app's details page in system settings through a "package:" URI. Request code
        // 123 makes onActivityResult recheck the permissions when the user comes back.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    //添加班级
    private void setData(int type, String title, int billing_method, String times,
                         double original_price, int max_num, String start_time,
                         String end_time, int is_rules_leave, int is_rules_lack,
                         String img, String introduction) {

        // The loading dialog is dismissed in both onSuccess and onError, so it never outlives the
        // request.
        DialogUtils dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();

        HttpParams httpParams = new HttpParams();
        httpParams.put("school_key", MyApplication.UserPF.readSchoolKey());
        httpParams.put("type", type);
        httpParams.put("title", title);
        httpParams.put("billing_method", billing_method);
        // With per-session billing the count box is hidden and usually empty, so 0 is sent in its
        // place. Otherwise the typed text is sent as it is.
        if (times.isEmpty()) {
            httpParams.put("times", 0);
        } else {
            httpParams.put("times", times);
        }
        httpParams.put("original_price", original_price);
        httpParams.put("max_num", max_num);
        httpParams.put("start_time", start_time);
        httpParams.put("end_time", end_time);
        httpParams.put("is_rules_leave", is_rules_leave);
        httpParams.put("is_rules_lack", is_rules_lack);
        httpParams.put("introduction", introduction);
        //学生是否可以开
        httpParams.put("is_supply", getStudentOpen());
        // headmaster and teacher stay "" when the user never opened those pickers. Their keys are
        // sent as they are.
        httpParams.put("headmaster", headmaster);
        httpParams.put("teacher", teacher);
        // A group-buy class sends its tiers as two comma lists, people and price in the same order.
        if (type == 2) {
            // For example, two tiers of 3 and 5 people give group_purchasing_num "3,5", and the
            // prices join in the same order. A blank tier that was never edited sends 0 in both
            // lists.
            List<String> nums = new ArrayList<>();
            List<String> prices = new ArrayList<>();
            for (ClassRoomDetailsEntity.PtBean ptBean : ptBeans) {
                nums.add(String.valueOf(ptBean.getGroup_purchasing_num()));
                prices.add(String.valueOf(ptBean.getGroup_purchasing_price()));
            }
            httpParams.put("group_purchasing_num", TextUtils.join(",", nums));
            httpParams.put("group_purchasing_price", TextUtils.join(",", prices));
        }
        // The request carries the user token as a header and is tagged with this activity.
        OkGo.<String>post(AppConst.appUrl() + "/classroom/addClassroom")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        dialogUtils.dismiss();

                        // Status 1 means saved: the activity shows msg, returns result code
                        // RESULT_ADD_CLASS and closes. Any other status shows msg and keeps the
                        // form open.
                        int code = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");

                        // The same msg is toasted in both branches. Only status 1 sets the result
                        // and closes the screen.
                        if (code == 1) {
                            Toast.makeText(AddClassActivity.this, msg, Toast.LENGTH_SHORT).show();
                            setResult(IntentCode.RESULT_ADD_CLASS);
                            finish();

                        } else {
                            Toast.makeText(AddClassActivity.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    }

                    // On a transport failure the loading dialog closes, a no-network toast appears
                    // and the form keeps its input for another try.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialogUtils.dismiss();
                        Toast.makeText(AddClassActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //查看班级详情
    private void getClassData(String classroom_key) {

        // Fetches one class by its key and fills the form from the "data" object when status is 1.
        // Any other status only toasts msg and leaves the form blank.
        DialogUtils dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        OkGo.<String>post(AppConst.appUrl() + "/classroom/selectClassroomDetails")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("classroom_key", classroom_key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        dialogUtils.dismiss();

                        int code = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");

                        if (code == 1) {
                            ClassRoomDetailsEntity classRoomDetailsEntity = FastJsonUtils.parseObject(FastJsonUtils.getStr(response.body(), "data"), ClassRoomDetailsEntity.class);

                            // Retitles the bar for editing. The rest of the branch mirrors each
                            // server field into both the view and the field that submit reads.
                            titlebar.settitleContent("编辑班级");
                            setUpClassNameEt.setText(classRoomDetailsEntity.getTitle());
                            // A type 1 class hides both tier sections. A type 2 class hides the
                            // editable tier list and shows the read-only loaded list instead, so
                            // tiers cannot be edited here, and modifyData sends none.
                            if (classRoomDetailsEntity.getType() == 1) {
                                classType = 1;
                                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                                setUpClassPutongTv.setTextColor(0xFFFFFFFF);
                                setUpClassPintuanTv.setTextColor(0xFF999999);

                                setUpClassPintuanLl.setVisibility(View.GONE);
                                setUpClassPintuanXianShiLl.setVisibility(View.GONE);

                            } else if (classRoomDetailsEntity.getType() == 2) {
                                classType = 2;
                                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                                setUpClassPutongTv.setTextColor(0xFF999999);
                                setUpClassPintuanTv.setTextColor(0xFFFFFFFF);

                                setUpClassPintuanLl.setVisibility(View.GONE);

                                setUpClassPintuanXianShiLl.setVisibility(View.VISIBLE);
                            }
                            // Billing is restored the same way selectJifei sets it, keeping the
                            // label, billing_method, the price unit and the count row in step.
                            if (classRoomDetailsEntity.getBilling_method() == 1) {
                                setUpClassJifeiTv.setText("按期");
                                billing_method = 1;
                                setUpClassPriceTv.setText("元/期");
                                setUpClassCountLl.setVisibility(View.VISIBLE);
                            } else if (classRoomDetailsEntity.getBilling_method() == 2) {
                                setUpClassJifeiTv.setText("按次");
                                billing_method = 2;
                                setUpClassPriceTv.setText("元/次");
                                setUpClassCountLl.setVisibility(View.GONE);

                            }
                            // Called once from initData, so the list starts empty before addAll. A
                            // class without tiers leaves the read-only list empty.
                            if (classRoomDetailsEntity.getPt() != null) {
                                xianshiPtBeans.addAll(classRoomDetailsEntity.getPt());
                                xianShiAdapter.setData(xianshiPtBeans);
                            }
                            // The server's date strings go straight into beginTime and endTime, so
                            // an unchanged edit passes the date checks without reopening the
                            // pickers. The pickers themselves still default to now.
                            beginTime = classRoomDetailsEntity.getStart_time();
                            endTime = classRoomDetailsEntity.getEnd_time();
                            is_rules_leave = classRoomDetailsEntity.getIs_rules_leave();
                            is_supply = classRoomDetailsEntity.getIs_supply();
                            is_rules_lack = classRoomDetailsEntity.getIs_rules_lack();
                            setUpClassFengmianSmallIv.setVisibility(View.GONE);
                            setUpClassFengmianIv.setVisibility(View.VISIBLE);
                            if (classRoomDetailsEntity.getIntroduction() == null) {
                                introduction = "";
                            } else {
                                introduction = classRoomDetailsEntity.getIntroduction();
                            }
                            etClassRoomIntro.setText(introduction);

                            // Numbers become text by concatenation with "". The count is filled
                            // even when per-session billing keeps its row hidden, so that value is
                            // sent back unchanged.
                            setUpClassCountEt.setText("" + classRoomDetailsEntity.getTimes());
                            setUpClassPriceEt.setText("" + classRoomDetailsEntity.getOriginal_price());
                            setUpClassPeopleEt.setText("" + classRoomDetailsEntity.getMax_num());
                            setUpClassBanzhurenTv.setText(classRoomDetailsEntity.getHeadmasterName());
                            setUpClassTeacherTv.setText(classRoomDetailsEntity.getTeacherName());
                            // The loaded keys are kept so the edit resends the same head teacher
                            // and teachers unless the user picks new ones.
                            headmaster = classRoomDetailsEntity.getHeadmaster();
                            teacher = classRoomDetailsEntity.getTeacher();
                            setUpClassStartTimeTv.setText(classRoomDetailsEntity.getStart_time());
                            setUpClassEndTimeTv.setText(classRoomDetailsEntity.getEnd_time());
                            // The switches show the loaded rules, but only is_supply can be
                            // changed. The two rule switches are disabled below, and modifyData
                            // sends the loaded is_rules_* values. getStudentOpen reads the
                            // student-open switch at submit time.
                            if (classRoomDetailsEntity.getIs_rules_leave() == 0) {
                                setUpClassQingjiaSb.setChecked(false);
                            } else {
                                setUpClassQingjiaSb.setChecked(true);
                            }
                            if (classRoomDetailsEntity.getIs_rules_lack() == 0) {
                                setUpClassQuekeSb.setChecked(false);
                            } else {
                                setUpClassQuekeSb.setChecked(true);
                            }

                            if (classRoomDetailsEntity.getIs_supply() == 0) {
                                setUpClassStudentOpen.setChecked(false);
                            } else {
                                setUpClassStudentOpen.setChecked(true);
                            }
                            setUpClassQingjiaSb.setEnabled(false);
                            setUpClassQuekeSb.setEnabled(false);

                        } else {
                            Toast.makeText(AddClassActivity.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialogUtils.dismiss();
                        Toast.makeText(AddClassActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the student-open switch at submit and returns it as the string "1" or "0".
     * getClassData seeds the switch from the loaded is_supply.
     */
    private String getStudentOpen() {
        if (setUpClassStudentOpen.isChecked()) {
            return "1";
        }
        return "0";
    }

    //拼团删除时回调刷新界面
    @Override
    public void onShuaXin(int size) {
        // A size of 5 or more hides the add row; a smaller value shows it again.
        if (size >= 5) {
            setUpClassPintuanAddLl.setVisibility(View.GONE);
        } else {
            setUpClassPintuanAddLl.setVisibility(View.VISIBLE);
        }
    }

    //修改班级
    private void modifyData(String classroomKey, int type, String title, int billing_method, String times,
                            double original_price, int max_num, String start_time,
                            String end_time, int is_rules_leave, int is_rules_lack,
                            String img, String introduction) {

        // Sends the same fields as setData plus classroom_key, but no tier lists. Success and
        // failure are handled the same way as when adding.
        DialogUtils dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        dialogUtils.show();
        HttpParams httpParams = new HttpParams();
        httpParams.put("classroom_key", classroomKey);
        httpParams.put("school_key", MyApplication.UserPF.readSchoolKey());
        httpParams.put("type", type);
        httpParams.put("title", title);
        httpParams.put("billing_method", billing_method);
        // An empty count is sent as 0, the same as in setData.
        if (times.isEmpty()) {
            httpParams.put("times", 0);
        } else httpParams.put("times", times);
        httpParams.put("original_price", original_price);
        httpParams.put("max_num", max_num);
        httpParams.put("start_time", start_time);
        httpParams.put("end_time", end_time);
        httpParams.put("is_rules_leave", is_rules_leave);
        httpParams.put("is_rules_lack", is_rules_lack);
        httpParams.put("introduction", introduction);
        //学生是否可以开
        httpParams.put("is_supply", getStudentOpen());
        httpParams.put("headmaster", headmaster);
        httpParams.put("teacher", teacher);

        OkGo.<String>post(AppConst.appUrl() + "/classroom/editClassroom")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        dialogUtils.dismiss();

                        int code = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");

                        if (code == 1) {
                            Toast.makeText(AddClassActivity.this, msg, Toast.LENGTH_SHORT).show();
                            setResult(IntentCode.RESULT_ADD_CLASS);
                            finish();

                        } else {
                            Toast.makeText(AddClassActivity.this, msg, Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialogUtils.dismiss();
                        Toast.makeText(AddClassActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The layout resource that BaseActivity uses for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_add_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
