/*
 * Drives a screen that either creates a new class or edits an existing one, depending on the
 * "setUpClass" intent extra. initData picks the mode: edit mode loads the stored class through
 * getClassData and locks the type and billing controls, while create mode seeds one empty
 * group-buy tier. Buttons, switches, date pickers, the billing popup and results from other
 * activities all write into shared fields (classType, billing_method, the rule flags, beginTime,
 * endTime, imgStr, introduction). The submit button reads those fields and the text boxes,
 * validates them and hands them to setData (add) or modifyData (edit). A cover image is picked by
 * checking camera and storage permission, then opening the Matisse picker, then cropping with
 * UCrop; onActivityResult stores the result.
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
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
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
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.SetUpClassRoomPinTuanAdapter;
import com.obveria.ranshu.adapter.SetUpClassRoomPinTuanXianShiAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.ClassRoomDetailsEntity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.GlideEngine;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the group-buy adapter's listener so that onShuaXin receives the current tier count
 * and can show or hide the add row.
 */
public class SetUpClassRoomActivity extends BaseActivity implements SetUpClassRoomPinTuanAdapter.onListener {
    @BindView(R.id.set_up_class_putong_tv)
    TextView setUpClassPutongTv;
    @BindView(R.id.set_up_class_pintuan_tv)
    TextView setUpClassPintuanTv;
    @BindView(R.id.set_up_class_name_et)
    EditText setUpClassNameEt;
    @BindView(R.id.set_up_class_fengmian_iv)
    ImageView setUpClassFengmianIv;
    @BindView(R.id.set_up_class_fengmian_small_iv)
    ImageView setUpClassFengmianSmallIv;
    @BindView(R.id.set_up_class_fengmian_rl)
    RelativeLayout setUpClassFengmianRl;
    @BindView(R.id.set_up_class_count_et)
    EditText setUpClassCountEt;
    @BindView(R.id.set_up_class_price_et)
    EditText setUpClassPriceEt;
    @BindView(R.id.set_up_class_price_tv)
    TextView setUpClassPriceTv;
    @BindView(R.id.set_up_class_count_tv)
    TextView setUpClassCountTv;
    @BindView(R.id.set_up_class_count_ll)
    LinearLayout setUpClassCountLl;
    @BindView(R.id.set_up_class_jifei_rl)
    RelativeLayout setUpClassJifeiRl;
    @BindView(R.id.set_up_class_jifei_tv)
    TextView setUpClassJifeiTv;
    @BindView(R.id.set_up_class_jianjie_rl)
    RelativeLayout setUpClassJianjieRl;
    @BindView(R.id.set_up_class_btn)
    Button setUpClassBtn;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.set_up_class_people_et)
    EditText setUpClassPeopleEt;
    @BindView(R.id.set_up_class_banzhuren_tv)
    TextView setUpClassBanzhurenTv;
    @BindView(R.id.set_up_class_banzhuren_rl)
    RelativeLayout setUpClassBanzhurenRl;
    @BindView(R.id.set_up_class_teacher_tv)
    TextView setUpClassTeacherTv;
    @BindView(R.id.set_up_class_teacher_rl)
    RelativeLayout setUpClassTeacherRl;
    @BindView(R.id.set_up_class_start_time_tv)
    TextView setUpClassStartTimeTv;
    @BindView(R.id.set_up_class_start_time_rl)
    RelativeLayout setUpClassStartTimeRl;
    @BindView(R.id.set_up_class_end_time_tv)
    TextView setUpClassEndTimeTv;
    @BindView(R.id.set_up_class_end_time_rl)
    RelativeLayout setUpClassEndTimeRl;
    @BindView(R.id.set_up_class_qingjia_sb)
    SwitchButton setUpClassQingjiaSb;
    @BindView(R.id.set_up_class_queke_sb)
    SwitchButton setUpClassQuekeSb;
    @BindView(R.id.set_up_class_pintuan_lv)
    RecyclerView setUpClassPintuanLv;
    @BindView(R.id.set_up_class_pintuan_add_tv)
    TextView setUpClassPintuanAddTv;
    @BindView(R.id.set_up_class_pintuan_add_ll)
    LinearLayout setUpClassPintuanAddLl;
    @BindView(R.id.set_up_class_pintuan_ll)
    LinearLayout setUpClassPintuanLl;
    @BindView(R.id.set_up_class_pintuan_xianshi_rv)
    RecyclerView setUpClassPintuanXianShiRv;
    @BindView(R.id.set_up_class_pintuan_xianshi_ll)
    LinearLayout setUpClassPintuanXianShiLl;
    @BindView(R.id.set_up_class_student_open)
    SwitchButton setUpClassStudentOpen;
    @BindView(R.id.img_jifei)
    ImageView imgJifei;


    /**
     * Used with POINT_OFFSET in getLimitFilter. The decimal check only runs once the existing text
     * has at least 4 characters, the shortest text that can hold a dot followed by two digits,
     * such as "1.25".
     */
    public static final int GET_POINT_LOWEST_LENGTH = 4;
    /**
     * Distance from the end of the existing text to the position where a dot sits when two
     * decimals are already typed. For "12.50" (length 5), index 5-3=2 is '.', so more input is
     * refused.
     */
    public static final int POINT_OFFSET = 3;
    /**
     * Upper bound on the price. The value tested is the old text with the new input appended, so
     * "5000" followed by "1" gives 50001 and is refused.
     */
    public static final double MAX_INPUT = 50000;
    /**
     * The inserted text must contain at least one digit or dot somewhere, or it is dropped.
     */
    public static final String REGEX_INPUT_LIMIT = "[0-9.]";
    /**
     * Read at submit to choose which fields are required and whether group-buy tiers are sent. It
     * also hides the per-session option in the billing popup when set to 2.
     */
    private int classType = 1;//1.普通班2.拼团班
    /**
     * Choosing 2 hides the count row. The count text is still read at submit, and setData sends 0
     * when it is empty.
     */
    private int billing_method = 1;//1.按期计费2.按次计费
    private int is_rules_leave = 0;//是否允许学生请假：0=否，1=是
    private int is_rules_lack = 0;//是否允许学生缺课：0=否，1=是
    /**
     * Filled from the loaded class details. The request instead takes the visibility value from
     * the switch through getStudentOpen.
     */
    private int is_supply = 0;//0=否，1=是
    /**
     * Request code for the Matisse picker, matched in onActivityResult to start cropping.
     */
    private final static int REQUEST_CODE_CHOOSE = 1001;
    /**
     * Built lazily in selectJifei and reset to null whenever it is dismissed, so each opening
     * builds a new popup.
     */
    private PopupWindow popupWindow1;
    private TranslateAnimation animation;
    private String imgStr = "";
    /**
     * Sent to SetUpClassRoomIntroductionActivity and read back from it under the extra
     * "classroomDetails". In edit mode it is seeded from the loaded details.
     */
    private String introduction = "";
    private TimePickerView startTimePv, endTimePv;
    /**
     * Both dates are set only by the picker callbacks or by the loaded details. Submit refuses to
     * send while either is still empty.
     */
    private String beginTime = "";
    private String endTime = "";
    private SetUpClassRoomPinTuanAdapter adapter;
    private SetUpClassRoomPinTuanXianShiAdapter xianShiAdapter;
    /**
     * Editable group-buy tiers shown by adapter. The adapter's list is replaced with this same
     * list on each change.
     */
    private List<ClassRoomDetailsEntity.PtBean> ptBeans;
    /**
     * Read-only tiers loaded in edit mode and shown by xianShiAdapter. They are never sent back.
     */
    private List<ClassRoomDetailsEntity.PtBean> xianshiPtBeans;
    /**
     * Rebuilt on every submit as comma-joined lists. For a normal class they are left empty.
     */
    private String groupPurchasingNumStr = "";//团购人数
    private String groupPurchasingPriceStr = "";//团购价格
    /**
     * Becomes true once a cropped cover has been loaded into the image view.
     */
    private boolean isPic = false;

    //需要的权限数组
    private String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_set_up_class_room;
    }

    /**
     * Sets up the input limits and listeners once, including building both date pickers, so later
     * clicks only need to call show().
     */
    @Override
    protected void initView() {
        super.initView();
        // Passes the maximum length for each text box to Utils.inputEt: 15 for the name and 5 for
        // the count and the capacity.
        Utils.inputEt(this, setUpClassNameEt, 15);
        Utils.inputEt(this, setUpClassCountEt, 5);
        Utils.inputEt(this, setUpClassPeopleEt, 5);
        // The price box gets the custom filter from getLimitFilter instead of a plain length cap.
        setUpClassPriceEt.setFilters(new InputFilter[]{getLimitFilter()});
        setBeginTimePicker();
        setendTimePicker();
        // Each rule switch mirrors its checked state into a 0/1 int, because the request sends the
        // flags as numbers.
        setUpClassQingjiaSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_rules_leave = 1;
                } else {
                    is_rules_leave = 0;
                }
            }
        });
        setUpClassQuekeSb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    is_rules_lack = 1;
                } else {
                    is_rules_lack = 0;
                }

            }
        });


    }

    /**
     * Wires both tier lists to their adapters and then chooses between edit and create mode from
     * the intent extras.
     */
    @Override
    protected void initData() {
        super.initData();
        // Scrolling is switched off on both tier lists through setScrollEnabled(false).
        NoScrollLayoutManager layoutManager = new NoScrollLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        setUpClassPintuanLv.setLayoutManager(layoutManager);
        adapter = new SetUpClassRoomPinTuanAdapter(this);
        setUpClassPintuanLv.setAdapter(adapter);

        NoScrollLayoutManager layoutManager1 = new NoScrollLayoutManager(this);
        layoutManager1.setScrollEnabled(false);
        setUpClassPintuanXianShiRv.setLayoutManager(layoutManager1);
        xianShiAdapter = new SetUpClassRoomPinTuanXianShiAdapter(this);
        setUpClassPintuanXianShiRv.setAdapter(xianShiAdapter);
        ptBeans = new ArrayList<>();
        xianshiPtBeans = new ArrayList<>();
        // The literal "修改班级" selects edit mode, and "setUpClassKey" then carries the classroom key
        // sent to the details request. The submit button repeats this same check later.
        if (getIntent().getStringExtra("setUpClass").equals("修改班级")) {
            getClassData(getIntent().getStringExtra("setUpClassKey"));
            // In edit mode the class type and billing method cannot be changed, and the billing
            // arrow is hidden to match.
            setUpClassPutongTv.setEnabled(false);
            setUpClassPintuanTv.setEnabled(false);
            setUpClassJifeiRl.setEnabled(false);
            imgJifei.setVisibility(View.GONE);
        } else {
            // Create mode starts with one tier of 0 people at 0.0 so the list shows a row to fill
            // in.
            ClassRoomDetailsEntity.PtBean bean = new ClassRoomDetailsEntity.PtBean();
            bean.setGroup_purchasing_num(0);
            bean.setGroup_purchasing_price(0.0);
            ptBeans.add(bean);
            adapter.setData(ptBeans);
        }
        // Registered in both modes, so onShuaXin hears about later tier changes.
        adapter.setOnListener(this);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * One handler for every clickable row. The intent created first is only used by the branches
     * that open another activity.
     */
    @OnClick({R.id.set_up_class_putong_tv, R.id.set_up_class_pintuan_tv, R.id.set_up_class_fengmian_rl, R.id.set_up_class_jifei_rl, R.id.set_up_class_jianjie_rl, R.id.set_up_class_btn, R.id.set_up_class_banzhuren_rl, R.id.set_up_class_teacher_rl, R.id.set_up_class_start_time_rl, R.id.set_up_class_end_time_rl, R.id.set_up_class_pintuan_add_tv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.set_up_class_putong_tv:
                // Switching to a normal class hides the group-buy section but keeps any tiers
                // already entered in ptBeans.
                classType = 1;//1.普通班2.拼团班
                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                setUpClassPutongTv.setTextColor(Color.WHITE);
                setUpClassPintuanTv.setTextColor(0xFF999999);
                setUpClassPintuanLl.setVisibility(View.GONE);
                break;
            case R.id.set_up_class_pintuan_tv:
                // Switching to a group-buy class also forces per-term billing and shows the count
                // row. The popup offers no per-session option for this type.
                classType = 2;//1.普通班2.拼团班
                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                setUpClassPutongTv.setTextColor(0xFF999999);
                setUpClassPintuanTv.setTextColor(Color.WHITE);
                setUpClassPintuanLl.setVisibility(View.VISIBLE);
                // Re-sets the tier list so the section shows the current ptBeans when it becomes
                // visible again.
                adapter.setData(ptBeans);
                setUpClassCountLl.setVisibility(View.VISIBLE);
                setUpClassJifeiTv.setText("按期");
                billing_method = 1;
                setUpClassPriceTv.setText("元/期");
                break;
            // Adds another empty tier. Once the adapter reports 5 or more, onShuaXin hides the add
            // row.
            case R.id.set_up_class_pintuan_add_tv:
                ClassRoomDetailsEntity.PtBean bean = new ClassRoomDetailsEntity.PtBean();
                bean.setGroup_purchasing_num(0);
                bean.setGroup_purchasing_price(0.0);
                ptBeans.add(bean);
                adapter.setData(ptBeans);
                break;
            // The head-teacher picker must answer with result code 10002 for onActivityResult to
            // copy the selected name.
            case R.id.set_up_class_banzhuren_rl:
                intent.setClass(this, SelectTeacherActivity.class);
                startActivityForResult(intent, 10001);
                break;
            // The multi-teacher picker answers with result code 10003/10004, and only the returned
            // name is shown.
            case R.id.set_up_class_teacher_rl:
                intent.setClass(this, MultipleChoiceTeacherActivity.class);
                startActivityForResult(intent, 10003);
                break;
            // Both pickers were built in initView, so they are only shown here.
            case R.id.set_up_class_start_time_rl:
                startTimePv.show();
                break;
            case R.id.set_up_class_end_time_rl:
                endTimePv.show();
                break;
            // Below Android M the picker opens directly. From M onward, both camera and storage
            // permission must be granted before the picker opens.
            case R.id.set_up_class_fengmian_rl:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // permissions[1] is the camera permission and permissions[0] is the storage
                    // permission, in the order the array declares them.
                    int CAMERA_PERMISSION = ContextCompat.checkSelfPermission(this, permissions[1]);
                    int STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, permissions[0]);
                    if (CAMERA_PERMISSION != PackageManager.PERMISSION_GRANTED || STORAGE_PERMISSION != PackageManager.PERMISSION_GRANTED) {
                        // For one device brand the app settings page opens directly instead of the
                        // request-permission dialog.
                        if (Build.BRAND.toUpperCase().equals("MEIZU")) {
                            //跳转权限设置页面
                            goToAppSetting();
                        } else {
                            //提示用户后再次申请权限
                            showDialogTipUserRequestPermission();
                        }
                    } else {
                        //拥有权限直接选取照片
                        choosePic(REQUEST_CODE_CHOOSE);
                    }
                } else {
                    //直接选取照片
                    choosePic(REQUEST_CODE_CHOOSE);
                }
                break;
            // Sends the current introduction text so the introduction screen can start from it.
            // The edited text comes back with result code 10006.
            case R.id.set_up_class_jianjie_rl:
                intent.setClass(this, SetUpClassRoomIntroductionActivity.class);
                intent.putExtra("classroomDetails", introduction);
                startActivityForResult(intent, 10005);
                break;
            // Opens the bottom popup for choosing per-term or per-session billing.
            case R.id.set_up_class_jifei_rl:
                hideKeyboard(SetUpClassRoomActivity.this.getCurrentFocus());
                selectJifei();
                break;
            // Reads all text boxes once, then validates them against the class type before
            // sending.
            case R.id.set_up_class_btn:
                String name = setUpClassNameEt.getText().toString();
                String count = setUpClassCountEt.getText().toString();
                String price = setUpClassPriceEt.getText().toString();
                String people = setUpClassPeopleEt.getText().toString();
                // A normal class requires price, capacity and both dates. An empty count is
                // allowed, and setData then sends 0.
                if (classType == 1) {
                    if (!price.isEmpty() && !people.isEmpty() && !beginTime.isEmpty() && !endTime.isEmpty()) {
                        // Clears any tier lists left from an earlier group-buy attempt, so no
                        // tiers are sent for a normal class.
                        groupPurchasingNumStr = "";
                        groupPurchasingPriceStr = "";
                        if (getIntent().getStringExtra("setUpClass").equals("修改班级")) {
                            modifyData(getIntent().getStringExtra("setUpClassKey"), classType, name, billing_method, count, Double.parseDouble(price), Integer.parseInt(people), beginTime, endTime, is_rules_leave, is_rules_lack, imgStr, introduction);
                        } else {
                            setData(classType, name, billing_method, count, Double.parseDouble(price), Integer.parseInt(people), beginTime, endTime, is_rules_leave, is_rules_lack, imgStr, introduction, groupPurchasingNumStr, groupPurchasingPriceStr);
                        }
                    } else {
                        Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                    }
                } else if (classType == 2) {
                    // A group-buy class also requires the count before anything is sent.
                    if (!count.isEmpty() && !price.isEmpty() && !people.isEmpty() && !beginTime.isEmpty() && !endTime.isEmpty()) {
                        // Edit mode goes straight to modifyData. It takes no tier arguments, so
                        // group-buy tiers are not resubmitted on edit.
                        if (getIntent().getStringExtra("setUpClass").equals("修改班级")) {
                            modifyData(getIntent().getStringExtra("setUpClassKey"), classType, name, billing_method, count, Double.parseDouble(price), Integer.parseInt(people), beginTime, endTime, is_rules_leave, is_rules_lack, imgStr, introduction);
                        } else {
                            groupPurchasingNumStr = "";
                            groupPurchasingPriceStr = "";
                            // Joins the tiers in list order with a leading comma each. Tiers (3,
                            // 99.0) and (5, 89.0) give ",3,5" and ",99.0,89.0", and substring(1)
                            // later drops the first comma.
                            for (int i = 0; i < ptBeans.size(); i++) {
                                groupPurchasingNumStr += "," + ptBeans.get(i).getGroup_purchasing_num();
                                groupPurchasingPriceStr += "," + ptBeans.get(i).getGroup_purchasing_price();
                            }
                            // Refuses when the people list is exactly ",0", which means a single
                            // tier with 0 people, such as the untouched seeded tier.
                            if (!groupPurchasingNumStr.equals(",0") && !groupPurchasingPriceStr.equals(",0")) {
                                setData(classType, name, billing_method, count, Double.parseDouble(price), Integer.parseInt(people), beginTime, endTime, is_rules_leave, is_rules_lack, imgStr, introduction, groupPurchasingNumStr.substring(1), groupPurchasingPriceStr.substring(1));
                            } else {
                                Toast.makeText(this, "请填写正确的拼团信息", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    //选择计费
    private void selectJifei() {
        // A new content view is inflated on every call. It is only attached when popupWindow1 is
        // null, which the dismiss listener below guarantees after each close.
        View contentView = View.inflate(SetUpClassRoomActivity.this, R.layout.popup_selector_gender, null);
        // Dims the activity window to half opacity while the popup is open. Either dismiss
        // listener restores it to 1.
        bgAlpha(0.5f);
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This listener is replaced by the one set below before the popup is shown.
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            TextView tv_title = (TextView) contentView.findViewById(R.id.popup_gender_title);//标题
            TextView tv_nan = (TextView) contentView.findViewById(R.id.popup_gender_nan);//按期
            TextView tv_nv = (TextView) contentView.findViewById(R.id.popup_gender_nv);//按次
            // A background drawable together with focusable and outside-touchable lets a tap
            // outside the popup or the back key dismiss it.
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);

            // Slides the content from one parent-height below into place, accelerating over 200
            // ms.
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1f,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            tv_title.setText("请选择计费方式");
            tv_nan.setText("按期");
            tv_nv.setText("按次");

            // Group-buy classes are offered only the per-term option, matching the billing forced
            // when that type is chosen.
            if (classType == 2) {
                tv_nv.setVisibility(View.GONE);
            } else {
                tv_nv.setVisibility(View.VISIBLE);

            }

            // Per-term billing sets billing_method to 1, changes the price unit and shows the
            // count row again.
            tv_nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    setUpClassJifeiTv.setText("按期");
                    billing_method = 1;
                    setUpClassPriceTv.setText("元/期");
                    setUpClassCountLl.setVisibility(View.VISIBLE);
                }
            });
            // Per-session billing sets billing_method to 2 and hides the count row. Any text
            // already in the count box is still sent at submit.
            tv_nv.setOnClickListener(new View.OnClickListener() {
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

        // Nulling the field on dismiss makes the next call build a new popup with the current
        // class type applied to the option list.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                popupWindow1 = null;
                bgAlpha(1f);
            }
        });
        // Anchored to the decor view at the bottom centre, full width, with the slide-in animation
        // started right after.
        popupWindow1.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);
    }

    /**
     * Builds the start-date picker, limited to dates from now to 31 December ten years ahead. Its
     * callback writes both the label and beginTime.
     */
    private void setBeginTimePicker() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // Month 11 is December because Calendar months run from 0 to 11. A current year Y gives an
        // upper bound of 31 December of Y+10.
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);

        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts from 1900, hence the +1900. getMonth is already zero-based like
        // Calendar, so it is passed as is.
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        // beginTime holds the same formatted string that is displayed, and that string is what the
        // request sends as start_time.
        startTimePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setUpClassStartTimeTv.setText(Utils.dateToString2(date));
                beginTime = Utils.dateToString2(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        //在底部显示
        Dialog mDialog = startTimePv.getDialog();
        // In dialog style the picker is moved to the bottom of the screen, spans the full width,
        // slides in and lightly dims the screen behind.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            startTimePv.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Same construction as setBeginTimePicker, but the callback writes endTime and its label.
     */
    private void setendTimePicker() {
        //控制时间范围
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);

        Date date = new Date(System.currentTimeMillis());
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        endTimePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setUpClassEndTimeTv.setText(Utils.dateToString2(date));
                endTime = Utils.dateToString2(date);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        //在底部显示
        Dialog mDialog = endTimePv.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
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
     * Handles results from the image picker, the crop screen, the settings page, the teacher
     * pickers and the introduction editor, each told apart by request code and result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker allows one image at most, so the first path is the only one. The crop screen
        // then returns to this method under UCrop.REQUEST_CROP.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Passes the chosen path to Utils.startUCrop with UCrop.REQUEST_CROP as the request
            // code, which the crop check below matches.
            String path = Matisse.obtainPathResult(data).get(0);
            //图片裁剪
            Utils.startUCrop(this, path, UCrop.REQUEST_CROP, 2, 1);
        } else {
            //从权限设置页面返回
            if (requestCode == 123) {
                // Code 123 means the user came back from the app settings page, so both
                // permissions are checked again instead of trusting the earlier state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断是否已有权限
                    int STORAGE_PERMISSION = ContextCompat.checkSelfPermission(this, permissions[0]);
                    int CAMERA_PERMISSION = ContextCompat.checkSelfPermission(this, permissions[1]);
                    if (STORAGE_PERMISSION == PackageManager.PERMISSION_GRANTED && CAMERA_PERMISSION == PackageManager.PERMISSION_GRANTED) {
                        // Closes the go-to-settings dialog if it is still open, now that both
                        // permissions are granted.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // If either permission is still missing, the go-to-settings dialog is
                        // shown again.
                        showDialogTipUserGoToAppSettting();
                    }
                }
            } else if (requestCode == 10001 && resultCode == 10002) {
                // The name is only copied when the teacher screen answered with its own result
                // code. A plain back press leaves the label unchanged.
                setUpClassBanzhurenTv.setText(data.getStringExtra("selectBanZhuRenName"));
            } else if (requestCode == 10003 && resultCode == 10004) {
                setUpClassTeacherTv.setText(data.getStringExtra("selectTeacherName"));
            } else if (requestCode == 10005 && resultCode == 10006) {
                // Replaces introduction with the edited text, which is sent on the next submit.
                introduction = data.getStringExtra("classroomDetails");
            }
            // Sits outside the else-if chain, so it runs for any result that did not match the
            // picker branch, including a finished crop.
            if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
                String imgUri = String.valueOf(UCrop.getOutput(data));
                //去掉 "file://" 前缀
                imgStr = imgUri.substring(7, imgUri.length());
                setUpClassFengmianSmallIv.setVisibility(View.GONE);
                setUpClassFengmianIv.setVisibility(View.VISIBLE);
                // The placeholder icon is hidden and the cropped file is loaded by path into the
                // large cover view.
                isPic = true;
                Glide.with(this).load(imgStr).into(setUpClassFengmianIv);
            }
        }

    }



    /**
     * 金额的输入监听，
     * 总额不超过MAX_INPUT，小数点后最大两位
     */
    private InputFilter getLimitFilter() {
        // Returns "" to drop the typed text, or null to keep it unchanged. The checks run in
        // order, and the first one that fails rejects the input.
        return new InputFilter() {
            // Compiled once per filter instance and reused for every keystroke.
            Pattern pattern = Pattern.compile(REGEX_INPUT_LIMIT);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                /*过滤不含数字和小数点的输入*/
                String text = source.toString();
                // find() succeeds if any character of the inserted text is a digit or dot, so
                // input mixing letters with digits passes here and is caught by the parse below.
                Matcher m = pattern.matcher(text);
                if (!m.find()) {
                    return "";
                }

                /*不允许在开头输入小数点*/
                if (dend == 0 && source.toString().equals(".")) {
                    // Blocks a leading dot only when inserting at position 0, so ".5" cannot be
                    // started.
                    return "";
                }

                /*保证只有一个小数点*/
                String content = dest.toString();
                // A second dot is refused whenever the current text already contains one, wherever
                // the cursor is.
                if (content.contains(".") && source.equals(".")) {
                    return "";
                }

                /*以0开头时只能接小数点*/
                if (content.equals("0") && !source.toString().equals(".")) {
                    // A lone "0" can only be followed by a dot: "0" then "." is kept, "0" then "5"
                    // is dropped.
                    return "";
                }

                /*输入总和不超过MAX_INPUT的数*/
                double sumText;
                try {
                    // The value tested is the old text with the new input appended, not inserted
                    // at the cursor. "12" plus "3" is tested as 123, and "1" plus "a" fails to
                    // parse and is refused.
                    sumText = Double.parseDouble(dest.toString() + source);
                } catch (NumberFormatException e) {
                    return "";
                }
                // Anything above 50000 is refused. 50000 itself is allowed.
                if (sumText > MAX_INPUT) {
                    return "";
                }

                /*保证小数点的位数，在此只取两位*/
                if (dest.length() >= GET_POINT_LOWEST_LENGTH) {
                    // Holds the character three places from the end. A dot there means two
                    // decimals already follow it, so "1.25" refuses further input.
                    int index = dest.charAt(dest.length() - POINT_OFFSET);
                    if (index == '.') {
                        return "";
                    }
                }
                // null keeps the original inserted text unchanged.
                return null;
            }
        };
    }

    /**
     * Changes the alpha of the whole activity window, from 0.0 (transparent) to 1.0 (opaque). It
     * is used to dim the screen behind the billing popup.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Opens Matisse for a single image, with a camera option that saves through the app's
     * FileProvider authority. The chosen path comes back to onActivityResult under requestCode.
     */
    private void choosePic(int requestCode) {
        Matisse.from(this)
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


    /**
     * 提示用户允许应用获取相机和存储权限
     */
    private void showDialogTipUserRequestPermission() {

        // Cannot be dismissed by tapping outside. "Allow" starts the system permission request,
        // while "Deny" only closes the dialog and leaves the picker unopened.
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

    /**
     * 开始提交请求权限
     */
    private void startRequestPermission() {
        // Asks for both storage and camera together. 321 ties the answer to
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    /**
     * Only code 321 is handled, and the decision is made from grantResults[0], the storage
     * permission, because the array lists it first.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //321 是权限申请时传入的请求码,返回结果在此判断是否有用户权限
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //拥有权限，执行操作
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A successful grant only shows a toast. The user must tap the cover row again
                    // to open the picker.
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                } else {
                    //用户拒绝了权限申请
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        //用户拒绝权限并且选择了不再提醒
                        showDialogTipUserGoToAppSettting();
                    } else {
                        // The user denied without choosing "don't ask again", so a toast asks them
                        // to enable it and a later tap asks again.
                        Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Kept as a field so onActivityResult can close this dialog after the user grants both
     * permissions in settings.
     */
    private AlertDialog dialog;

    /**
     * Shown when the system will no longer ask, or when the user returns from settings still
     * without permission. The only way forward is the app settings page.
     */
    private void showDialogTipUserGoToAppSettting() {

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
                        // Cancelling closes this whole screen, not just the dialog.
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到当前应用的设置界面
     */
    private void goToAppSetting() {
        // Opens this app's system detail page through a "package:" Uri built from the app's own
        // package name.
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);

        // Request code 123 makes onActivityResult recheck the permissions when the user returns.
        startActivityForResult(intent, 123);
    }

    public static void hideKeyboard(View view) {
    }

    /**
     * Posts a new class to /classroom/addClassroom with the user token header and the school key.
     * On success it toasts the server message and closes the screen.
     */
    private void setData(int type, String title, int billing_method, String times, double original_price, int max_num, String start_time, String end_time, int is_rules_leave, int is_rules_lack, String fengmian, String introduction, String group_purchasing_num, String group_purchasing_price) {
        // A blocking loading dialog covers the request and is dismissed in both the success and
        // the error callback.
        DialogUtils dialogUtils = new DialogUtils(this,R.style.CustomDialog);
        dialogUtils.show();
        HttpParams params = new HttpParams();
        params.put("school_key", MyApplication.UserPF.readSchoolKey());
        params.put("type", type);
        params.put("title", title);
        params.put("billing_method", billing_method);
        // An empty count, as with per-session billing or a blank box, is sent as 0.
        if (times.isEmpty()){
            params.put("times", 0);
        }else {
            params.put("times", times);
        }

        params.put("original_price", original_price);
        params.put("max_num", max_num);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("is_rules_leave", is_rules_leave);
        params.put("is_rules_lack", is_rules_lack);
        params.put("introduction", introduction);
        // Visibility to students is read directly from the switch as "1" or "0" at send time.
        params.put("is_supply", getStudentOpen());
        // A group-buy class sends its tiers as two comma lists, people and price in the same order.
        if (type == 2) {
            params.put("group_purchasing_num", group_purchasing_num);
            params.put("group_purchasing_price", group_purchasing_price);
        }
        // The request is tagged with this activity and carries the stored token as a header.
        PostRequest<String> stringPostRequest = OkGo.<String>post(AppConst.appUrl() + "/classroom/addClassroom")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(params);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialogUtils.dismiss();
                // Status 1 means success. Any other status keeps the screen open and shows the
                // server's msg so the user can correct the form.
                int status = FastJsonUtils.getJsonInt(response.body(), "status");
                String msg = FastJsonUtils.getStr(response.body(), "msg");

                if (status == 1) {
                    Toast.makeText(SetUpClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(SetUpClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any transport failure is reported with the same no-network toast, and the form
                // keeps its contents.
                dialogUtils.dismiss();
                Toast.makeText(SetUpClassRoomActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads one class by key and fills every control and shared field with it, so that a later
     * submit through modifyData starts from the stored values.
     */
    private void getClassData(String classroom_key) {
        DialogUtils dialogUtils = new DialogUtils(this,R.style.CustomDialog);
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
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");

                        // Only status 1 fills the form. Otherwise the server msg is shown and the
                        // form stays as initData left it.
                        if (status == 1) {
                            ClassRoomDetailsEntity classRoomDetailsEntity = FastJsonUtils.parseObject(FastJsonUtils.getStr(response.body(), "data"), ClassRoomDetailsEntity.class);
                            titlebar.settitleContent("编辑班级");
                            setUpClassNameEt.setText(classRoomDetailsEntity.getTitle());
                            // Restyles the type buttons to match the stored type. The editable
                            // tier section stays hidden in both cases.
                            if (classRoomDetailsEntity.getType() == 1) {
                                classType = 1;//1.普通班2.拼团班
                                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                                setUpClassPutongTv.setTextColor(Color.WHITE);
                                setUpClassPintuanTv.setTextColor(0xFF999999);
                                setUpClassPintuanLl.setVisibility(View.GONE);
                                // A normal class hides both the editable and the read-only tier
                                // sections.
                                setUpClassPintuanXianShiLl.setVisibility(View.GONE);
                            } else if (classRoomDetailsEntity.getType() == 2) {
                                classType = 2;//1.普通班2.拼团班
                                setUpClassPutongTv.setBackgroundResource(R.drawable.shape_set_up_class_room_white_bg);
                                setUpClassPintuanTv.setBackgroundResource(R.drawable.shape_set_up_class_room_blue_bg);
                                setUpClassPutongTv.setTextColor(0xFF999999);
                                setUpClassPintuanTv.setTextColor(Color.WHITE);
                                // A group-buy class shows its tiers only in the read-only list.
                                setUpClassPintuanLl.setVisibility(View.GONE);
                                setUpClassPintuanXianShiLl.setVisibility(View.VISIBLE);
                            }

                            // Restores billing the same way the popup would: per-term shows the
                            // count row, per-session hides it.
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
                            // Tiers are appended to xianshiPtBeans, which is only filled here.
                            if (classRoomDetailsEntity.getPt() != null) {
                                xianshiPtBeans.addAll(classRoomDetailsEntity.getPt());
                                xianShiAdapter.setData(xianshiPtBeans);
                            }
                            // Restoring the dates into the fields lets submit pass its non-empty
                            // check without opening the pickers.
                            beginTime = classRoomDetailsEntity.getStart_time();
                            endTime = classRoomDetailsEntity.getEnd_time();
                            is_rules_leave = classRoomDetailsEntity.getIs_rules_leave();
                            is_supply = classRoomDetailsEntity.getIs_supply();
                            is_rules_lack = classRoomDetailsEntity.getIs_rules_lack();

                            // Only the view state is switched; imgStr stays empty and no stored
                            // image is loaded into the cover view here.
                            setUpClassFengmianSmallIv.setVisibility(View.GONE);
                            setUpClassFengmianIv.setVisibility(View.VISIBLE);
                            // A missing introduction becomes "" so the introduction screen and the
                            // request get an empty text instead of null.
                            if (classRoomDetailsEntity.getIntroduction() == null) {
                                introduction = "";
                            } else {
                                introduction = classRoomDetailsEntity.getIntroduction();
                            }

                            // Numbers are shown with string concatenation, so a price of 12.0
                            // appears as "12.0" and then passes the price filter on further edits.
                            setUpClassCountEt.setText(classRoomDetailsEntity.getTimes() + "");
                            setUpClassPriceEt.setText(classRoomDetailsEntity.getOriginal_price() + "");
                            setUpClassPeopleEt.setText(classRoomDetailsEntity.getMax_num() + "");
                            setUpClassBanzhurenTv.setText(classRoomDetailsEntity.getHeadmasterName());
                            setUpClassTeacherTv.setText(classRoomDetailsEntity.getTeacherName());
                            setUpClassStartTimeTv.setText(classRoomDetailsEntity.getStart_time());
                            setUpClassEndTimeTv.setText(classRoomDetailsEntity.getEnd_time());
                            // Each switch is set from its stored 0/1 flag. Any nonzero value
                            // counts as on.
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
                            // The leave and absence rules are locked in edit mode, though their
                            // values are still sent by modifyData.
                            setUpClassQingjiaSb.setEnabled(false);
                            setUpClassQuekeSb.setEnabled(false);
                        } else {
                            Toast.makeText(SetUpClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialogUtils.dismiss();
                        Toast.makeText(SetUpClassRoomActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Called by the tier adapter with the current tier count. With 4 tiers the add row stays
     * visible, and at 5 it is hidden.
     */
    @Override
    public void onShuaXin(int size) {
        if (size >= 5) {
            setUpClassPintuanAddLl.setVisibility(View.GONE);
        } else {
            setUpClassPintuanAddLl.setVisibility(View.VISIBLE);

        }
    }




    /**
     * Same field mapping as setData, plus classroom_key, posted to /classroom/editClassroom. No
     * group-buy tier fields are sent.
     */
    private void modifyData(String classroom_key, int type, String title, int billing_method, String times, double original_price, int max_num, String start_time, String end_time, int is_rules_leave, int is_rules_lack, String fengmian, String introduction) {
        DialogUtils dialogUtils = new DialogUtils(this,R.style.CustomDialog);
        dialogUtils.show();
        HttpParams params = new HttpParams();
        // The key from the "setUpClassKey" extra identifies which class the server updates.
        params.put("classroom_key", classroom_key);
        params.put("school_key", MyApplication.UserPF.readSchoolKey());
        params.put("type", type);
        params.put("title", title);
        params.put("billing_method", billing_method);
        // Like setData, an empty count is sent as 0.
        if (times.isEmpty()){
            params.put("times", 0);
        }else {
            params.put("times", times);
        }
        params.put("original_price", original_price);
        params.put("max_num", max_num);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("is_rules_leave", is_rules_leave);
        params.put("is_rules_lack", is_rules_lack);

        params.put("introduction", introduction);
        params.put("is_supply", getStudentOpen());
        // Uses the same token header and activity tag as the add request. Success closes the
        // screen and failure keeps it open.
        PostRequest<String> stringPostRequest = OkGo.<String>post(AppConst.appUrl() + "/classroom/editClassroom")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(params);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialogUtils.dismiss();
                // Status 1 closes the screen after toasting the server msg. Other statuses only
                // toast it.
                int status = FastJsonUtils.getJsonInt(response.body(), "status");
                String msg = FastJsonUtils.getStr(response.body(), "msg");

                if (status == 1) {
                    Toast.makeText(SetUpClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    Toast.makeText(SetUpClassRoomActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialogUtils.dismiss();
                Toast.makeText(SetUpClassRoomActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取学生是否可见
    private String getStudentOpen() {
        // Returns a string flag because the request sends it as text, unlike the int rule flags.
        if (setUpClassStudentOpen.isChecked()) {
            return "1";
        } else {
            return "0";
        }
    }
}
