/*
 * Creates or edits one student record. When the intent carries a "data" parcel, the form is filled
 * from it and the backing ids are kept. Two label lists (follow-up status and channel source) are
 * fetched from the server. The user picks gender, status and channel from bottom popups, a
 * birthday from a date dialog, an advisor from another screen, and an avatar through an image
 * picker, cropping and runtime camera/storage permission prompts. Those choices live in fields
 * that the submit branch reads. Submit then posts to the add or edit endpoint, chosen by the title
 * extra that initView shows.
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
import android.provider.Settings;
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.UCrop;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.FollowUpQuDaoLableEntity;
import com.obveria.ranshu.entity.FollowUpStatusLableEntity;
import com.obveria.ranshu.entity.student.StudentDetailsBean;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.GlideEngine;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.CursorEditText;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 创建或编辑学员信息
 */
public class AddStudentActivity extends BaseActivity {

    /**
     * Its text comes from the "addStudentActivityTitle" extra in initView. The submit branch
     * compares that same extra to decide between adding and editing.
     */
    @BindView(R.id.add_student_titlebar)
    TitleBar addStudentTitlebar;
    @BindView(R.id.add_student_head_riv)
    RoundImageView addStudentHeadRiv;
    @BindView(R.id.add_student_name_et)
    CursorEditText addStudentNameEt;
    @BindView(R.id.add_student_phone_et)
    CursorEditText addStudentPhoneEt;
    @BindView(R.id.add_student_gender_tv)
    TextView addStudentGenderTv;
    @BindView(R.id.add_student_genjin_tv)
    TextView addStudentGenjinTv;
    @BindView(R.id.add_student_qudao_tv)
    TextView addStudentQudaoTv;
    /**
     * Shows the chosen course advisor's name, or "自己" when the key returned from the advisor
     * screen equals the signed-in user's key.
     */
    @BindView(R.id.add_student_guwen_tv)
    TextView addStudentGuwenTv;
    /**
     * Tapping this view runs the submit branch of onViewClicked.
     */
    @BindView(R.id.add_student_tv)
    TextView addStudentTv;
    @BindView(R.id.add_student_lable_et)
    CursorEditText addStudentLableEt;
    @BindView(R.id.add_student_qinshu_guanxi_et)
    CursorEditText addStudentQinshuGuanxiEt;
    @BindView(R.id.add_student_qinshu_name_et)
    CursorEditText addStudentQinshuNameEt;
    @BindView(R.id.add_student_qinshu_phone_et)
    CursorEditText addStudentQinshuPhoneEt;
    /**
     * Filled either by the edit prefill or by the date picker callback, which also sets
     * birthdayTime.
     */
    @BindView(R.id.add_student_birthday_tv)
    TextView addStudentBirthdayTv;
    @BindView(R.id.add_student_address_et)
    CursorEditText addStudentAddressEt;
    @BindView(R.id.add_student_wechat_et)
    CursorEditText addStudentWechatEt;
    @BindView(R.id.add_student_qq_et)
    CursorEditText addStudentQqEt;
    @BindView(R.id.add_student_email_et)
    CursorEditText addStudentEmailEt;
    @BindView(R.id.add_student_beizhu_et)
    CursorEditText addStudentBeizhuEt;
    /**
     * Not passed to Utils.inputEt in initView. The add and edit requests read its raw, untrimmed
     * text directly instead of receiving it as a parameter.
     */
    @BindView(R.id.add_student_age_et)
    CursorEditText addStudentAgeEt;
    /**
     * Local file path of the cropped avatar, set only by the crop result in onActivityResult.
     * While empty, the requests leave out headPortrait whenever the encoded value comes back
     * empty. In edit mode the existing portrait is only displayed, so no new portrait is sent
     * unless the user crops one.
     */
    private String imgUrl = "";
    /**
     * Request code given to the image picker and matched in onActivityResult to start cropping the
     * chosen image.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;

    /**
     * The gender popup, built on the first selectGender call and reused after that.
     */
    private PopupWindow popupWindow1;
    /**
     * The follow-up status popup. It is built lazily, and getGenJinLabel sets it back to null when
     * new labels arrive so that the next open rebuilds it from the fresh list.
     */
    private PopupWindow popupWindow2;
    //  渠道popu
    private PopupWindow popupWindow4;
    /**
     * Each popup builder assigns a fresh slide-up animation here. Every show starts whichever
     * instance was assigned last, and since all of them are identical, sharing one is harmless.
     */
    private TranslateAnimation animation;
    /**
     * Holds the go-to-settings dialog so that onActivityResult can dismiss it once both
     * permissions turn out to be granted after the settings page returns.
     */
    private AlertDialog dialog;
    /**
     * Built by setTimePicker during initData. The birthday tap calls show() on it, so it must
     * exist before the form is clickable.
     */
    private TimePickerView pvTime;
    //    学员性别:1/男 2/女
    private int gender = 0;
    //    跟进状态
    private int genjinzhuangtai = 0;
    //    渠道来源
    private int qudaolaiyuan = 0;
    //    课程顾问
    private String kechengguwenKey = MyApplication.UserPF.readUserKey();
    //   生日时间
    private String birthdayTime = "";

    /**
     * Index 0 is storage and index 1 is camera. The checks read by index, and
     * onRequestPermissionsResult looks at the first result only, so the order of this array
     * matters.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    //    跟进状态标签数据、渠道标签
    private List<FollowUpStatusLableEntity> statusLableEntities;
    /**
     * Starts as an empty list in initData and is replaced whole by a successful response. A
     * channel popup opened before that response shows no labels.
     */
    private List<FollowUpQuDaoLableEntity> quDaoLableEntities;

    /**
     * Sets the screen title from the intent extra, then hands each editable field to Utils.inputEt
     * with its own numeric argument. The age field is left out.
     */
    @Override
    protected void initView() {
        super.initView();
        addStudentTitlebar.settitleContent(getIntent().getStringExtra("addStudentActivityTitle"));
        Utils.inputEt(this, addStudentNameEt, 10);
        Utils.inputEt(this, addStudentPhoneEt, 11);
        Utils.inputEt(this, addStudentLableEt, 45);
        Utils.inputEt(this, addStudentQinshuGuanxiEt, 20);
        Utils.inputEt(this, addStudentQinshuNameEt, 10);
        Utils.inputEt(this, addStudentQinshuPhoneEt, 11);
        Utils.inputEt(this, addStudentAddressEt, 25);
        Utils.inputEt(this, addStudentWechatEt, 20);
        Utils.inputEt(this, addStudentQqEt, 13);
        Utils.inputEt(this, addStudentEmailEt, 25);
        Utils.inputEt(this, addStudentBeizhuEt, 50);
    }

    @Override
    protected int getLayout() {
        // The layout whose view ids the @BindView fields above refer to.
        return R.layout.activity_add_student;
    }

    /**
     * Order matters here: the prefill runs first, then both lists are created empty before the
     * requests can fill them, and the date picker is built last.
     */
    @Override
    protected void initData() {
        super.initData();
        //        编辑学员回显数据
        StudentDetailsBean.DataBean dataBean = getIntent().getParcelableExtra("data");
        if (dataBean != null) {
            setData(dataBean);
        }
        // These assignments run before the requests start, so the callbacks can only replace these
        // empty lists, never be overwritten by them.
        statusLableEntities = new ArrayList<>();
        quDaoLableEntities = new ArrayList<>();
        // Both label requests are fired without waiting. Each popup is built again from its list
        // once that list arrives.
        getGenJinLabel();
        getQuDaoLabel();
//        设置生日选择器
        setTimePicker();
    }

    /**
     * Fills every form field from the record. Note that this overload fills the form, while the
     * seventeen-argument setData sends the add request.
     */
    private void setData(StudentDetailsBean.DataBean dataBean) {
        // Shows the stored portrait URL but leaves imgUrl empty, so saving an edit leaves the
        // headPortrait field out unless a new crop replaces it.
        Glide.with(this).load(dataBean.getHead_portrait()).into(addStudentHeadRiv);
        addStudentNameEt.setText(dataBean.getStu_name());
        addStudentPhoneEt.setText(dataBean.getStu_phone());
        // The displayed gender text is also the source for the gender code derived below, so it
        // must be exactly "男" or "女" to map to 1 or 2.
        addStudentGenderTv.setText(dataBean.get_sex());
        addStudentGenjinTv.setText(dataBean.getGjzt_name());
        addStudentQudaoTv.setText(dataBean.getQdly_name());
        addStudentGuwenTv.setText(dataBean.getKcgw_name());
        addStudentLableEt.setText(dataBean.getLabel());
        addStudentQinshuGuanxiEt.setText(dataBean.getRelationship());
        addStudentQinshuNameEt.setText(dataBean.getParent_name());
        addStudentQinshuPhoneEt.setText(dataBean.getParent_phone());
        addStudentBirthdayTv.setText(dataBean.getStu_birthday());
        addStudentAddressEt.setText(dataBean.getAddress());
        addStudentWechatEt.setText(dataBean.getWechat());
        addStudentQqEt.setText(dataBean.getQq());
        addStudentEmailEt.setText(dataBean.getMail());
        addStudentBeizhuEt.setText(dataBean.getRemark());
        // The age field is filled from the record here, and the requests read it back as typed.
        addStudentAgeEt.setText(dataBean.getAge());
        // The values behind the shown gender, labels, advisor and birthday, so that a save keeps
        // them unless they are picked again.
        gender = "男".equals(dataBean.get_sex()) ? 1 : "女".equals(dataBean.get_sex()) ? 2 : 0;
        // An empty id maps to 0, which the requests send as an empty string. A non-numeric id
        // makes Integer.parseInt throw NumberFormatException. For example, "3" becomes 3 and ""
        // becomes 0.
        genjinzhuangtai = TextUtils.isEmpty(dataBean.getFollow_up_status_id()) ? 0 : Integer.parseInt(dataBean.getFollow_up_status_id());
        qudaolaiyuan = TextUtils.isEmpty(dataBean.getChannel_sources_id()) ? 0 : Integer.parseInt(dataBean.getChannel_sources_id());
        // Replaces the default advisor, the signed-in user's key, with the record's advisor, so an
        // unchanged edit keeps the same advisor.
        kechengguwenKey = dataBean.getConsultant();
        birthdayTime = dataBean.getStu_birthday();
    }

    /**
     * Every bound clickable view routes here and is dispatched by its view id.
     */
    @OnClick({R.id.add_student_gender_tv, R.id.add_student_tv, R.id.add_student_qudao_tv, R.id.add_student_birthday_tv, R.id.add_student_genjin_tv, R.id.add_student_head_riv, R.id.add_student_guwen_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_student_head_riv:
                // Below API 23 the permissions come with installation, so the picker opens
                // directly without any runtime check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
//                    Android6.0以上权限需要动态申请
                    int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
                    // The picker is opened only when both the camera and the storage permission
                    // are granted; otherwise the user is guided toward granting them.
                    int storagePermission = ContextCompat.checkSelfPermission(this, permissions[0]);
//                   拍照与写sd卡权限都开启时才启动
                    if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {
//                        上传 选择头像
                        choosePic(REQUEST_CODE_CHOOSE);
                    } else {
//                    判断魅族手机
                        if (Build.BRAND.toUpperCase().equals("MEIZU")) {
                            // For this device brand the code skips the in-app prompt and opens the
                            // app's system settings page directly. Its return is handled by
                            // request code 123.
                            goToAppSetting();
                        } else {
//                  提示用户申请权限
                            showDialogTipUserRequestPermission();
                        }
                    }
                } else {
//                    上传 选择头像
                    choosePic(REQUEST_CODE_CHOOSE);
                }
                break;
            case R.id.add_student_gender_tv:
//                学员性别
                selectGender();
                break;
            case R.id.add_student_genjin_tv:
//                跟进状态
                showGenJinPopupWindow();
                break;
            case R.id.add_student_qudao_tv:
//                渠道来源
                showQuDaoPopupWindow();
                break;
            case R.id.add_student_birthday_tv:
//                出生日期
                pvTime.show();
                break;
            case R.id.add_student_guwen_tv:
//                课程顾问
                Intent intent = new Intent();
                intent.setClass(AddStudentActivity.this, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "课程顾问");
                startActivityForResult(intent, 10001);
                break;
            case R.id.add_student_tv:
//                submit
                String name = addStudentNameEt.getText().toString().trim();
                String phone = addStudentPhoneEt.getText().toString().trim();
                String guanxi = addStudentQinshuGuanxiEt.getText().toString().trim();
                String lable = addStudentLableEt.getText().toString().trim();
                String qinshuName = addStudentQinshuNameEt.getText().toString().trim();
                String qinshuPhone = addStudentQinshuPhoneEt.getText().toString().trim();
                String address = addStudentAddressEt.getText().toString().trim();
                String wechat = addStudentWechatEt.getText().toString().trim();
                String qq = addStudentQqEt.getText().toString().trim();
                String email = addStudentEmailEt.getText().toString().trim();
                String beizhu = addStudentBeizhuEt.getText().toString().trim();
                // Validation order: name first, then phone, then the email format, which is
                // checked only when an email was typed. An empty email passes, and the empty
                // string is sent.
                if (name.isEmpty()) {
                    Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT).show();
                } else if (phone.isEmpty()) {
                    Toast.makeText(this, "请输入学生手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the two exact title strings lead to a request. With any other title the
                    // tap validates the input and then sends nothing.
                    if (getIntent().getStringExtra("addStudentActivityTitle").equals("添加学员")) {
                        if (email.isEmpty()) {
                            // The avatar is encoded at submit time from imgUrl. Gender, status,
                            // channel, advisor and birthday come from fields that the pickers or
                            // the prefill have set.
                            setData(name, phone, Utils.imgToBase64String(imgUrl), gender, genjinzhuangtai, qudaolaiyuan, kechengguwenKey, lable, guanxi, qinshuName, qinshuPhone, birthdayTime, address, wechat, qq, email, beizhu);
                        } else {
                            if (Utils.isEmail(email)) {
                                setData(name, phone, Utils.imgToBase64String(imgUrl), gender, genjinzhuangtai, qudaolaiyuan, kechengguwenKey, lable, guanxi, qinshuName, qinshuPhone, birthdayTime, address, wechat, qq, email, beizhu);
                            } else {
                                Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else if (getIntent().getStringExtra("addStudentActivityTitle").equals("编辑学员")) {
                        if (email.isEmpty()) {
                            // Same arguments as the add call. modifyData adds the student_key
                            // extra and posts to the edit endpoint instead.
                            modifyData(name, phone, Utils.imgToBase64String(imgUrl), gender, genjinzhuangtai, qudaolaiyuan, kechengguwenKey, lable, guanxi, qinshuName, qinshuPhone, birthdayTime, address, wechat, qq, email, beizhu);
                        } else {
                            if (Utils.isEmail(email)) {
                                modifyData(name, phone, Utils.imgToBase64String(imgUrl), gender, genjinzhuangtai, qudaolaiyuan, kechengguwenKey, lable, guanxi, qinshuName, qinshuPhone, birthdayTime, address, wechat, qq, email, beizhu);
                            } else {
                                Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Opens a single-image picker that can also take a photo through the app's file provider
     * authority. The chosen path comes back to onActivityResult under the given request code.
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
     * 获取跟进状态标签
     */
    private void getGenJinLabel() {
        // POSTs with the user token and the school and institution keys. A "status" of 1 counts as
        // success; any other status shows the server's "msg".
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getFollowUpStatus")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // Replaces the list whole instead of adding to it, so a repeated
                            // response never duplicates labels.
                            statusLableEntities = FastJsonUtils.getObjectsList(data, FollowUpStatusLableEntity.class);
                            // A popup that is open was built from the old empty list. Dismissing
                            // it also restores the window alpha through its dismiss listener.
                            if (popupWindow2 != null && popupWindow2.isShowing()) {
                                popupWindow2.dismiss();
                            }
                            // Forces showGenJinPopupWindow to rebuild with the new labels on its
                            // next call, because the LabelsView binds its list only when the popup
                            // is built.
                            popupWindow2 = null;
                        } else {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any request failure, whatever its cause, shows the same no-network
                        // message, and the list stays as it was.
                        Toast.makeText(AddStudentActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取渠道标签数据
     */
    private void getQuDaoLabel() {
        // Same request shape and success handling as getGenJinLabel, but aimed at the
        // channel-source endpoint and filling quDaoLableEntities and popupWindow4.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getChannelSources")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // As with the status labels, the list is replaced whole and the popup
                            // is dropped so that it rebuilds on its next open.
                            quDaoLableEntities = FastJsonUtils.getObjectsList(data, FollowUpQuDaoLableEntity.class);
                            if (popupWindow4 != null && popupWindow4.isShowing()) {
                                popupWindow4.dismiss();
                            }
                            popupWindow4 = null;
                        } else {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the channel list keeps its previous contents, which are empty
                        // when no earlier request succeeded.
                        Toast.makeText(AddStudentActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 学员性别
     */
    private void selectGender() {
        // The window is dimmed to half alpha before showing. The dismiss listener set on first
        // build puts it back to full opacity however the popup closes.
        View view = View.inflate(this, R.layout.popup_selector_gender, null);
        bgAlpha(0.5f);
        // Listeners, texts and the animation are set up only once, when the popup is first
        // created. Later calls reuse that popup and its views.
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        监听消失事件，设置成不透明
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1.0f);
                }
            });
            TextView title = view.findViewById(R.id.popup_gender_title);
            TextView nan = view.findViewById(R.id.popup_gender_nan);
            TextView nv = view.findViewById(R.id.popup_gender_nv);

            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the popup or the back key close it.
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);

            // Moves from one full parent height below to its resting place, so the content slides
            // up from the bottom edge.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            animation.setInterpolator(new AccelerateInterpolator());
            // The slide lasts 200 ms, with an accelerate interpolator that starts slow and speeds
            // up.
            animation.setDuration(200);

            title.setText("请选择性别");
            nan.setText("男");
            nv.setText("女");

            // Choosing "男" stores code 1, and "女" below stores code 2. Code 0 means nothing was
            // chosen and is sent as an empty sex value.
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    addStudentGenderTv.setText("男");
                    gender = 1;
                }
            });

            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow1.dismiss();
                    addStudentGenderTv.setText("女");
                    gender = 2;
                }
            });
        }
        // If the popup is already open it is closed first, so that showAtLocation is not called on
        // a showing window, and then it is shown again.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            bgAlpha(1.0f);
        }
        // Anchored to the decor view at the bottom, full width, so it sits above the whole
        // activity window.
        popupWindow1.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);
    }

    /**
     * 跟进状态
     */
    private void showGenJinPopupWindow() {
        // Same mechanics as the gender popup, but the labels come from statusLableEntities as they
        // are at the time the popup is built.
        View view = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);
        if (popupWindow2 == null) {
            popupWindow2 = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
//        监听消失事件，设置成不透明
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1.0f);
                }
            });

            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            Button popup_follow_up_btn = view.findViewById(R.id.popup_follow_up_btn);
            LabelsView lv = view.findViewById(R.id.popup_follow_up_lv);
            TextView title = view.findViewById(R.id.popup_follow_up_title_tv);

            title.setText("请选择跟进状态");

            // Each label's text is the entity's name. The list captured here stays bound until the
            // popup is set back to null and rebuilt.
            lv.setLabels(statusLableEntities, new LabelsView.LabelTextProvider<FollowUpStatusLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpStatusLableEntity followUpLableEntity) {
                    return followUpLableEntity.getName();
                }
            });

            lv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // position indexes the same list the labels were built from. That holds
                    // because the list is only replaced together with dropping this popup. Picking
                    // the label at index 2, for example, stores that entry's status id.
                    addStudentGenjinTv.setText(statusLableEntities.get(position).getName());
                    popupWindow2.dismiss();
//                    更新跟进状态id
                    genjinzhuangtai = statusLableEntities.get(position).getFollow_up_status_id();
                }
            });
            // The button only closes the popup and leaves the current selection unchanged.
            popup_follow_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow2.dismiss();
                }
            });
        }
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            bgAlpha(1.0f);
        }
        popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);
    }

    /**
     * 渠道来源
     */
    private void showQuDaoPopupWindow() {
        // Reuses the status popup's layout, with a different title and with channel labels from
        // quDaoLableEntities.
        View view = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);
        if (popupWindow4 == null) {
            popupWindow4 = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1.0f);
                }
            });
            popupWindow4.setBackgroundDrawable(new BitmapDrawable());
            popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow4.setFocusable(true);
            popupWindow4.setOutsideTouchable(true);

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f
            );
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            LabelsView lv = view.findViewById(R.id.popup_follow_up_lv);
            Button popup_follow_up_btn = view.findViewById(R.id.popup_follow_up_btn);
            TextView title = view.findViewById(R.id.popup_follow_up_title_tv);
            title.setText("请选择渠道来源");

            // Built from the channel list as it is at this moment, so an open before the response
            // arrives shows an empty label area.
            lv.setLabels(quDaoLableEntities, new LabelsView.LabelTextProvider<FollowUpQuDaoLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpQuDaoLableEntity lableEntity) {
                    return lableEntity.getName();
                }
            });

            lv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Stores the picked entry's channel id, which the requests send as
                    // channelsourcesid, and shows its name.
                    addStudentQudaoTv.setText(quDaoLableEntities.get(position).getName());
                    popupWindow4.dismiss();
//                   更新渠道来源id
                    qudaolaiyuan = quDaoLableEntities.get(position).getChannel_sources_id();
                }
            });
            popup_follow_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow4.dismiss();
                }
            });
        }
        if (popupWindow4.isShowing()) {
            popupWindow4.dismiss();
            bgAlpha(1.0f);
        }
        popupWindow4.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        view.startAnimation(animation);
    }

    /**
     * 时间选择器
     */
    private void setTimePicker() {
//        时间选择器
        Calendar selectedDate = Calendar.getInstance();
//起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so this is 1 January 1900, the earliest date the picker
        // allows.
        startDate.set(1900, 0, 1);
//当前时间
        Date date = new Date(System.currentTimeMillis());
//        获取当前所需标准时间
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());
//时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The displayed text comes from Utils.dateToString2, and that same text is what
                // goes into the request.
                addStudentBirthdayTv.setText(Utils.dateToString2(date));
                // The same formatted text is shown and stored. birthdayTime stays empty until a
                // date is picked (an edit starts from the student's birthday), and an empty value
                // is sent as such.
                birthdayTime = Utils.dateToString2(date);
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
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, selectedDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();

        // A dialog exists here because isDialog(true) was set. Its content is stretched to full
        // width and pinned to the bottom, with a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            // Margins of zero keep the picker edge to edge inside the dialog container.
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * 设置窗口背景透明度，弹出popup时变得半透明
     *
     * @param alpha 透明度
     */
    private void bgAlpha(float alpha) {
        // Changes the alpha of the whole activity window; 0.5 while a popup is open and 1.0 to
        // restore it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Four results arrive here: the picked image, the return from the settings page, the
        // cropped image, and the chosen advisor. Only the first picked path is used, passed to
        // cropping under UCrop.REQUEST_CROP so that the crop result lands in the third branch.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
//                    上传 选择头像
            List<String> paths = Matisse.obtainPathResult(data);
//                    裁剪 编辑头像
            Utils.startUCrop(this, paths.get(0), UCrop.REQUEST_CROP, 1, 1);
        } else if (requestCode == 123) {
//                等设置页面返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The result code is ignored on return from the settings page; instead both
                // permissions are checked again directly.
                int storagePermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                int cameraPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
                if (storagePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
//                    权限申请成功
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                } else {
                    // When either permission is still missing, the settings dialog is shown again.
                    // Its cancel button closes the activity.
                    showDialogTipUserGoToAppSettting();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
//                  裁剪结果
            String path = String.valueOf(UCrop.getOutput(data));
            imgUrl = path.substring(7, path.length());
            Glide.with(this).load(imgUrl).into(addStudentHeadRiv);
        } else if (requestCode == 10001 && resultCode == 10002) {
//            转交课程顾问
            kechengguwenKey = data.getStringExtra("AddStudentUserKey");
            // Comparing with the signed-in user's key decides whether to show "自己" or the returned
            // name. The key itself is stored either way.
            if (data.getStringExtra("AddStudentUserKey").equals(MyApplication.UserPF.readUserKey())) {
                addStudentGuwenTv.setText("自己");
            } else {
                addStudentGuwenTv.setText(data.getStringExtra("AddStudentUserName"));
            }
        }
    }

    /**
     * The non-cancelable prompt requests the permissions only when the user agrees. Refusing just
     * closes it, and the picker stays closed.
     */
    private void showDialogTipUserRequestPermission() {

        new android.app.AlertDialog.Builder(this).setTitle("提示")
                .setMessage("要允许染书云拍摄照片和录制视频吗?")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startRequestPermission();
                    }
                }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    /**
     * 申请权限
     */
    private void startRequestPermission() {
        // Request code 321 is the one onRequestPermissionsResult accepts.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    /**
     * 重写权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only the first result, storage, is inspected. When it is denied and no rationale may
            // be shown, the user chose not to be asked again, so the settings dialog is shown
            // instead.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
//                判断是否勾选禁止后不再询问
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                if (showRequestPermission) {
                    Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                } else {
                    showDialogTipUserGoToAppSettting();
                }
            } else {
                Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 不再提示权限时的展示对话框
     */
    private void showDialogTipUserGoToAppSettting() {
        // Stored in the dialog field so that the settings return path can close it. Cancelling
        // finishes the whole activity and leaves the form.
        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许染书云使用存储权限与相机权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
//                        退出
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 跳转到设置界面
     */
    private void goToAppSetting() {
        // Opens this package's system details page. Request code 123 brings the user back to the
        // permission recheck in onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);//设置完成后返回到源程序
    }

    /**
     * 添加学员
     *
     * @param stuName         学员姓名
     * @param stuPhone        学员手机号
     * @param headPortrait    学员头像
     * @param gender          学员性别
     * @param follow          跟进状态
     * @param channelsources  渠道来源
     * @param consultant      课程顾问
     * @param label           标签
     * @param relationship    亲属关系
     * @param parentname      家长姓名
     * @param parentphone     家长手机号
     * @param stu_birthday    学员生日
     * @param address         地址
     * @param wechat          微信号
     * @param qq              QQ号
     * @param mail            邮箱
     * @param remark          备注
     */
    private void setData(String stuName, String stuPhone, String headPortrait,
                         int gender, int follow, int channelsources,
                         String consultant, String label, String relationship,
                         String parentname, String parentphone, String stu_birthday,
                         String address, String wechat, String qq, String mail, String remark) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        HttpParams httpParams = new HttpParams();
        // The age goes in as raw text, untrimmed, possibly empty.
        httpParams.put("age", addStudentAgeEt.getText().toString());
        httpParams.put("schoolkey", MyApplication.UserPF.readSchoolKey());
        httpParams.put("user_key", MyApplication.UserPF.readUserKey());
        httpParams.put("stuname", stuName);
        httpParams.put("stuphone", stuPhone);
        // The encoded image is wrapped as a PNG data URI. When the encoded value is empty the key
        // is left out entirely.
        if (!headPortrait.isEmpty()) {
            httpParams.put("headPortrait", "data:image/png;base64," + headPortrait);
        }
        // A value of 0 means not chosen. The code sends an empty string instead of 0 here, and the
        // same rule holds for the status, channel and birthday below.
        if (gender == 0) {
            httpParams.put("sex", "");
        } else {
            httpParams.put("sex", gender);
        }
//            跟进状态
        if (follow == 0) {
            httpParams.put("followupstatusid", "");
        } else {
            httpParams.put("followupstatusid", follow);
        }

        if (channelsources == 0) {
            httpParams.put("channelsourcesid", "");
        } else {
            httpParams.put("channelsourcesid", channelsources);
        }
        if (stu_birthday.isEmpty()) {
            httpParams.put("stubirthday", "");
        } else {
            httpParams.put("stubirthday", stu_birthday);
        }
//            课程顾问
        httpParams.put("consultant", consultant);
        httpParams.put("label", label);
        httpParams.put("relationship", relationship);
        httpParams.put("parentname", parentname);
        httpParams.put("parentphone", parentphone);
        httpParams.put("address", address);
        httpParams.put("wechat", wechat);
        httpParams.put("qq", qq);
        httpParams.put("mail", mail);
        httpParams.put("remark", remark);

        // POSTs to the add endpoint with the token header and all fields collected above.
        OkGo.<String>post(AppConst.appUrl() + "/stu/addStu")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // On success the screen returns RESULT_EDIT_STUDENT so the caller can
                        // refresh, then closes. On any other status it stays open with the form
                        // intact so the user can retry.
                        if (status == 1) {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
//                            刷新数据
                            setResult(IntentCode.RESULT_EDIT_STUDENT);
                            finish();
                        } else {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading dialog is dismissed on failure as well, so the form stays
                        // usable for another attempt.
                        loading.dismiss();
                        Toast.makeText(AddStudentActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 编辑学员
     * 与添加相比传递参数稍有不同
     *
     * @param stuName         学员姓名
     * @param stuPhone        学员手机号
     * @param headPortrait    学员头像
     * @param gender          学员性别
     * @param follow          跟进状态
     * @param channelsources  渠道来源
     * @param consultant      课程顾问
     * @param label           标签
     * @param relationship    亲属关系
     * @param parentname      家长姓名
     * @param parentphone     家长手机号
     * @param stu_birthday    学员生日
     * @param address         地址
     * @param wechat          微信号
     * @param qq              QQ号
     * @param mail            邮箱
     * @param remark          备注
     */
    private void modifyData(String stuName, String stuPhone, String headPortrait,
                            int gender, int follow, int channelsources,
                            String consultant, String label, String relationship,
                            String parentname, String parentphone, String stu_birthday,
                            String address, String wechat, String qq, String mail, String remark) {
        // Builds the same fields as the add request and adds the student key. The only other
        // difference is the edit endpoint.
        DialogUtils loading = new DialogUtils(this, R.style.CustomDialog);
        loading.show();
        HttpParams httpParams = new HttpParams();
        httpParams.put("age", addStudentAgeEt.getText().toString());
        httpParams.put("schoolkey", MyApplication.UserPF.readSchoolKey());
        httpParams.put("user_key", MyApplication.UserPF.readUserKey());
//            学生key
        httpParams.put("studentkey", getIntent().getStringExtra("student_key"));
        httpParams.put("stuname", stuName);
        httpParams.put("stuphone", stuPhone);
        if (!headPortrait.isEmpty()) {
            httpParams.put("headPortrait", "data:image/png;base64," + headPortrait);
        }
        if (gender == 0) {
            httpParams.put("sex", "");
        } else {
            httpParams.put("sex", gender);
        }
//            跟进状态
        if (follow == 0) {
            httpParams.put("followupstatusid", "");
        } else {
            httpParams.put("followupstatusid", follow);
        }

        if (channelsources == 0) {
            httpParams.put("channelsourcesid", "");
        } else {
            httpParams.put("channelsourcesid", channelsources);
        }
        if (stu_birthday.isEmpty()) {
            httpParams.put("stubirthday", "");
        } else {
            httpParams.put("stubirthday", stu_birthday);
        }
//            课程顾问
        httpParams.put("consultant", consultant);
        httpParams.put("label", label);
        httpParams.put("relationship", relationship);
        httpParams.put("parentname", parentname);
        httpParams.put("parentphone", parentphone);
        httpParams.put("address", address);
        httpParams.put("wechat", wechat);
        httpParams.put("qq", qq);
        httpParams.put("mail", mail);
        httpParams.put("remark", remark);

        // Success and failure are handled exactly as in the add request, including the result code
        // sent back to the caller.
        OkGo.<String>post(AppConst.appUrl() + "/stu/editStu")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        loading.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
//                            刷新数据
                            setResult(IntentCode.RESULT_EDIT_STUDENT);
                            finish();
                        } else {
                            Toast.makeText(AddStudentActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading.dismiss();
                        Toast.makeText(AddStudentActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
