/*
 * Lets a user create a student clue or edit an existing one, then posts the form to the server. On
 * start, initData picks where prefilled values come from: a ClueDataBean passed in the intent, or
 * else a detail request by the student_key extra. Both paths end in setEditChoices, so the int and
 * string fields behind the choice views match what is shown. Three label requests fill the lists
 * that the bottom popups later show, and each pick writes a display text plus an id field.
 * Submission checks name, phone and email, then calls setData or modifyData according to the title
 * extra. The avatar goes from a permission check through Matisse and UCrop into imgUrl, and is
 * Base64-encoded only at submit time.
 */
package com.obveria.ranshu.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.obveria.ranshu.entity.FollowUpQuDaoLableEntity;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.entity.FollowUpStatusLableEntity;
import com.obveria.ranshu.entity.FollowUpYiXiangLableEntity;
import com.obveria.ranshu.utils.ClickUtils;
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

public class AddClueActivity extends BaseActivity {

    /**
     * Request code for the Matisse picker. onActivityResult acts on it only together with
     * RESULT_OK, and then starts the crop step. It must not collide with the other codes handled
     * in the same method: 123 for the settings screen, UCrop.REQUEST_CROP for the crop, and
     * requestCodeSetUpClass for the class list.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;

    @BindView(R.id.add_clue_titlebar)
    TitleBar addClueTitlebar;

    @BindView(R.id.add_clue_head_riv)
    RoundImageView addClueHeadRiv;
    @BindView(R.id.add_clue_student_name_et)
    CursorEditText addClueStudentNameEt;
    @BindView(R.id.add_clue_student_phone_et)
    CursorEditText addClueStudentPhoneEt;
    @BindView(R.id.add_clue_student_class_rl)
    RelativeLayout addClueStudentClassRl;
    @BindView(R.id.add_clue_student_gender_tv)
    TextView addClueStudentGenderTv;
    @BindView(R.id.add_clue_student_genjin_tv)
    TextView addClueStudentGenjinTv;
    @BindView(R.id.add_clue_student_qudao_tv)
    TextView addClueStudentQudaoTv;
    @BindView(R.id.add_clue_student_yixiang_tv)
    TextView addClueStudentYixiangTv;
    @BindView(R.id.add_clue_student_guwen_tv)
    TextView addClueStudentGuwenTv;
    @BindView(R.id.add_clue_tv)
    TextView addClueTv;
    @BindView(R.id.add_clue_lable_et)
    CursorEditText addClueLableEt;
    @BindView(R.id.add_clue_qinshu_guanxi_et)
    CursorEditText addClueQinshuGuanxiEt;
    @BindView(R.id.add_clue_qinshu_name_et)
    CursorEditText addClueQinshuNameEt;
    @BindView(R.id.add_clue_qinshu_phone_et)
    CursorEditText addClueQinshuPhoneEt;
    @BindView(R.id.add_clue_student_birthday_tv)
    TextView addClueStudentBirthdayTv;
    @BindView(R.id.add_clue_student_address_et)
    CursorEditText addClueStudentAddressEt;
    @BindView(R.id.add_clue_student_wechat_et)
    CursorEditText addClueStudentWechatEt;
    @BindView(R.id.add_clue_student_qq_et)
    CursorEditText addClueStudentQqEt;
    @BindView(R.id.add_clue_student_email_et)
    CursorEditText addClueStudentEmailEt;
    @BindView(R.id.add_clue_student_beizhu_et)
    CursorEditText addClueStudentBeizhuEt;
    @BindView(R.id.add_clue_student_class_tv)
    TextView addClueStudentClassTv;
    @BindView(R.id.add_student_age_et)
    CursorEditText addStudentAgeEt;

    /**
     * Each popup field is non-null only while its popup is alive. The dismiss listener installed
     * on every show sets the field back to null, so the next click builds a new window around a
     * freshly inflated view and fresh labels.
     */
    private PopupWindow popupWindow1;//选择性别的
    private PopupWindow popupWindow2;//选择跟进状态的
    private PopupWindow popupWindow3;//选择意向级别的
    private PopupWindow popupWindow4;//选择渠道来源的
    private PopupWindow popupWindow5;//选择课程顾问的

    /**
     * Slide-up animation shared by all five popups. Whichever popup method builds a window
     * replaces it, and each show then starts it on the content view inflated by that call.
     */
    private TranslateAnimation animation;

    /**
     * Label lists start empty in initData and are replaced whole when the matching label request
     * succeeds. The popups read these fields when they build their label views and again when a
     * label is clicked.
     */
    private List<FollowUpStatusLableEntity> statusLableEntities;
    private List<FollowUpQuDaoLableEntity> quDaoLableEntities;
    private List<FollowUpYiXiangLableEntity> yiXiangLableEntities;

    /**
     * Request code for ClassListActivity and the result code that activity has to finish with.
     * onActivityResult reads the class title and classroomKey only when both numbers match.
     */
    private int requestCodeSetUpClass = 1000;
    private int callBackCodeSetUpClass = 1002;

    /**
     * Filesystem path of the cropped avatar. It stays empty until a crop succeeds. At submit it
     * goes through Utils.imgToBase64String, and headPortrait is added to the request only when
     * that result is not empty.
     */
    private String imgUrl = "";

    /**
     * Class to join. It is set from the edited clue or from the ClassListActivity result, and sent
     * as classroomKey only when it is not empty.
     */
    private String classroomKey = "";
    /**
     * Clue passed in through the data extra for prefilling. It is null when the form starts blank
     * or is loaded by student_key.
     */
    private FollowUpRecordEntity.ClueDataBean intentClueDataBean;

    /**
     * Ids sent on submit. gender is 0 for none, 1 for 男 and 2 for 女. The three label ids use 0 for
     * nothing picked, which setData and modifyData send as an empty string. kechengguwen is 0 for
     * 自己 and 1 for 公海 and is sent as it stands.
     */
    private int gender = 0;
    private int genjinzhuangtai = 0;
    private int qudaolaiyuan = 0;
    private int yixiangjibie = 0;
    private int kechengguwen = 0;

    /**
     * Settings prompt from showDialogTipUserGoToAppSettting. It is kept so that a return from the
     * app settings screen with both permissions granted can close it.
     */
    private AlertDialog dialog;
    /**
     * Order matters. Index 0 is storage write and index 1 is camera. The permission checks and the
     * rationale check read them by index, not by name.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private TimePickerView pvTime;//时间选择器
    /**
     * Filled by the time picker, or by an edit's stored birthday, in the format that is shown in
     * the birthday view.
     */
    private String birthdayTime = "";

    /**
     * @param title 1.添加线索   2.修改线索
     */
    public static void startMine(Context context, String title, Parcelable data, String studentKey) {
        // The title extra also chooses the request at submit time. 添加线索 posts to addClues, 修改线索
        // posts to editClues, and any other text makes the add button do nothing after validation.
        // To prefill, data is expected to be a FollowUpRecordEntity.ClueDataBean. student_key is
        // what modifyData sends as studentkey and what getDetails loads by.
        Intent intent = new Intent(context, AddClueActivity.class);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("clueActivityTitle", title);
        }
        if (data != null) {
            intent.putExtra("data", data);
        }
        if (studentKey != null) {
            intent.putExtra("student_key", studentKey);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it the platform refuses to start it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // After the base setup, the title bar shows the title extra. Each edit field is then
        // passed to Utils.inputEt with its own number: 10 for the student and relative names, 11
        // for both phone numbers, 45 for the label, 20 for the relationship, 25 for address and
        // email, 13 for QQ and 50 for the remark. The WeChat and age fields are not passed.
        super.initView();
        //标题
        addClueTitlebar.settitleContent(getIntent().getStringExtra("clueActivityTitle"));
        //填写学生姓名
        Utils.inputEt(this, addClueStudentNameEt, 10);
        //学生手机号
        Utils.inputEt(this, addClueStudentPhoneEt, 11);
        //标签
        Utils.inputEt(this, addClueLableEt, 45);
        //亲属关系
        Utils.inputEt(this, addClueQinshuGuanxiEt, 20);
        //亲属姓名
        Utils.inputEt(this, addClueQinshuNameEt, 10);
        //亲属手机号
        Utils.inputEt(this, addClueQinshuPhoneEt, 11);
        //住址
        Utils.inputEt(this, addClueStudentAddressEt, 25);
        //QQ
        Utils.inputEt(this, addClueStudentQqEt, 13);
        //邮箱
        Utils.inputEt(this, addClueStudentEmailEt, 25);
        //备注
        Utils.inputEt(this, addClueStudentBeizhuEt, 50);

    }

    @Override
    protected void initData() {
        super.initData();
        // A ClueDataBean switches the form into prefilled mode. Without one, a student_key loads
        // the clue from the server instead; with neither, the form stays blank.
        final Parcelable intentClueData = getIntent().getParcelableExtra("data");
        if(intentClueData instanceof FollowUpRecordEntity.ClueDataBean) {
            intentClueDataBean = (FollowUpRecordEntity.ClueDataBean) intentClueData;
            // This fills the texts and the choices behind them, so that an edit sends back what
            // the user does not pick again.
            setEditData(intentClueDataBean);
        } else if (getIntent().getStringExtra("student_key") != null) {
            // The detail reply arrives later on the main thread through the OkGo callback. Until
            // then the form is blank and the choice fields hold their defaults, so a save made
            // before the reply sends those defaults.
            getDetails();
        }

        //跟进状态、渠道、意向标签
        statusLableEntities = new ArrayList<>();
        quDaoLableEntities = new ArrayList<>();
        yiXiangLableEntities = new ArrayList<>();

        //获取标签数据
        getGenJinLabel();//获取跟进标签
        // The three requests run independently, and each reply replaces only its own list, so the
        // order in which they arrive does not matter. The birthday picker is built right after, so
        // pvTime exists before any click can reach the birthday view.
        getQuDaoLabel();//获取渠道标签
        getYiXiangLabel();//获取意向标签

        //获取选择生日的
        setTimePicker();

    }

    /**
     * Copies the clue into the views and keeps its classroomKey and choices so that what is left
     * unchanged is sent back on submit.
     */
    private void setEditData(FollowUpRecordEntity.ClueDataBean clueDataBean){
        // Glide loads the stored portrait URL into the round avatar. imgUrl stays empty, so a save
        // without a new pick sends no headPortrait key.
        Glide.with(AddClueActivity.this).load(clueDataBean.getHead_portrait()).into(addClueHeadRiv);
        addClueStudentNameEt.setText(clueDataBean.getStu_name());
        addClueStudentPhoneEt.setText(clueDataBean.getStu_phone());
        addClueStudentGenderTv.setText(clueDataBean.get_sex());
        addClueStudentGenjinTv.setText(clueDataBean.getGjzt_name());
        addClueStudentQudaoTv.setText(clueDataBean.getQdly_name());
        addClueStudentYixiangTv.setText(clueDataBean.getYxjb_name());
        addClueStudentGuwenTv.setText(clueDataBean.getKcgw_name());
        addClueLableEt.setText(clueDataBean.getLabel());
        addClueQinshuGuanxiEt.setText(clueDataBean.getRelationship());
        addClueQinshuNameEt.setText(clueDataBean.getParent_name());
        addClueQinshuPhoneEt.setText(clueDataBean.getParent_phone());
        // The stored birthday text is shown as it is. setEditChoices also copies it into
        // birthdayTime, so an edit sends it back even if the picker is never opened.
        addClueStudentBirthdayTv.setText(clueDataBean.getStu_birthday());
        addClueStudentAddressEt.setText(clueDataBean.getAddress());
        addClueStudentWechatEt.setText(clueDataBean.getWechat());
        addClueStudentQqEt.setText(clueDataBean.getQq());
        addClueStudentEmailEt.setText(clueDataBean.getMail());
        addClueStudentBeizhuEt.setText(clueDataBean.getRemark());
        addStudentAgeEt.setText(clueDataBean.getAge());
        addClueStudentClassTv.setText(clueDataBean.getTitle());
        // Keeping the class key means an edit sends the current class again even if the user never
        // opens the class list.
        classroomKey = clueDataBean.getClassroomKey();
        setEditChoices(clueDataBean);
    }

    /**
     * Keeps the values behind the shown sex, labels, advisor and birthday, so that a save sends
     * them back unless they are picked again. An empty advisor name is the public sea (公海).
     */
    private void setEditChoices(FollowUpRecordEntity.ClueDataBean clueDataBean) {
        // Maps the shown sex text back to its code: 男 gives 1, 女 gives 2, and anything else, null
        // included, gives 0, which is later sent as an empty sex. The literal comes first in
        // equals, so a null sex does not throw.
        gender = "男".equals(clueDataBean.get_sex()) ? 1 : "女".equals(clueDataBean.get_sex()) ? 2 : 0;
        // Ids arrive as strings. An empty or null string becomes 0, otherwise Integer.parseInt is
        // applied, so "3" gives 3. A non-numeric id would throw NumberFormatException here, during
        // prefill.
        genjinzhuangtai = TextUtils.isEmpty(clueDataBean.getFollow_up_status_id()) ? 0 : Integer.parseInt(clueDataBean.getFollow_up_status_id());
        qudaolaiyuan = TextUtils.isEmpty(clueDataBean.getChannel_sources_id()) ? 0 : Integer.parseInt(clueDataBean.getChannel_sources_id());
        yixiangjibie = TextUtils.isEmpty(clueDataBean.getIntention_level_id()) ? 0 : Integer.parseInt(clueDataBean.getIntention_level_id());
        // Only the advisor name decides this value. An empty or null name gives 1 (公海), and any
        // name at all gives 0 (自己).
        kechengguwen = TextUtils.isEmpty(clueDataBean.getKcgw_name()) ? 1 : 0;
        birthdayTime = TextUtils.isEmpty(clueDataBean.getStu_birthday()) ? "" : clueDataBean.getStu_birthday();
    }

    @Override
    protected int getLayout() {
        // Layout resource handed to BaseActivity for this screen.
        return R.layout.activity_add_clue;
    }

    /**
     * ButterKnife sends clicks on these nine views to this method. Each case either opens a
     * picker, starts another screen, or submits the form.
     */
    @OnClick({R.id.add_clue_head_riv, R.id.add_clue_student_gender_tv, R.id.add_clue_student_genjin_tv,
            R.id.add_clue_tv, R.id.add_clue_student_birthday_tv, R.id.add_clue_student_qudao_tv,
            R.id.add_clue_student_class_rl, R.id.add_clue_student_yixiang_tv,R.id.add_clue_student_guwen_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_clue_head_riv://修改头像
                // Runtime permissions exist from Android 6.0 (M). Below that level both are
                // granted at install, so the picker opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int mPermission = ContextCompat.checkSelfPermission(this, permissions[1]);
                    int mWritePermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                    // Camera and storage write must both be granted, because Matisse is set up
                    // with capture on and saves taken photos through a FileProvider.
                    if (mPermission == PackageManager.PERMISSION_GRANTED && mWritePermission == PackageManager.PERMISSION_GRANTED) {
                        choosePic(REQUEST_CODE_CHOOSE);
                    } else {
                        // On devices whose Build.BRAND upper-cases to the string checked here, the
                        // user goes straight to the app settings screen instead of the in-app
                        // prompt. The return from settings arrives under request code 123.
                        if (Build.BRAND.toUpperCase().equals("MEIZU")) {
                            goToAppSetting();
                        } else {
                            // Otherwise a confirm dialog comes first, and only its positive button
                            // calls requestPermissions.
                            showDialogTipUserRequestPermission();
                        }
                    }
                } else {
                    choosePic(REQUEST_CODE_CHOOSE);
                }

                break;
            case R.id.add_clue_student_genjin_tv://跟进状态
                showGenJinPopupWindow();
                break;
            case R.id.add_clue_student_qudao_tv://渠道
                showQuDaoPopupWindow();
                break;
            case R.id.add_clue_student_class_rl://组班
                Intent intent = new Intent(AddClueActivity.this, ClassListActivity.class);
                intent.putExtra("source", "AddClueActivity");
                // ClassListActivity is given source=AddClueActivity. onActivityResult accepts its
                // answer only with result code callBackCodeSetUpClass (1002) and then reads title
                // and classroomKey from it.
                startActivityForResult(intent, requestCodeSetUpClass);
                break;
            case R.id.add_clue_student_gender_tv://选择学生性别
                selectGender();
                break;
            case R.id.add_clue_student_yixiang_tv://意向
                showYiXiangPopupWindow();
                break;
            case R.id.add_clue_student_birthday_tv://出生日期
                // pvTime is built in initData by setTimePicker, so this click needs initData to
                // have run first.
                pvTime.show();
                break;
            case R.id.add_clue_tv://添加按钮
                // The submit is ignored unless ClickUtils.isNotFastClick() returns true.
                if (ClickUtils.isNotFastClick()) {
                    // All texts are trimmed, so a field holding only spaces counts as empty and is
                    // sent as an empty string.
                    String name = addClueStudentNameEt.getText().toString().trim();//学生姓名
                    String phone = addClueStudentPhoneEt.getText().toString().trim();//学生电话
                    String qinshuGuanxi = addClueQinshuGuanxiEt.getText().toString().trim();//亲属关系
                    String label = addClueLableEt.getText().toString().trim();//标签
                    String qinshuName = addClueQinshuNameEt.getText().toString().trim();//亲属姓名
                    String qinshuPhone = addClueQinshuPhoneEt.getText().toString().trim();//亲属手机号
                    String studentAddress = addClueStudentAddressEt.getText().toString().trim();//学生地址
                    String wechat = addClueStudentWechatEt.getText().toString().trim();//微信
                    String qq = addClueStudentQqEt.getText().toString().trim();//QQ
                    String email = addClueStudentEmailEt.getText().toString().trim();//邮件
                    String remark = addClueStudentBeizhuEt.getText().toString().trim();//备注

                    // Name is checked before phone, so with both empty only the name toast
                    // appears. Every other field is optional, and email is checked only when it is
                    // not empty.
                    if (name.isEmpty()) {
                        Toast.makeText(this, "请输入学生姓名", Toast.LENGTH_SHORT).show();
                    } else if (phone.isEmpty()) {
                        Toast.makeText(this, "请输入学生手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        //添加线索接口
                        if (getIntent().getStringExtra("clueActivityTitle").equals("添加线索")) {
                            // An empty email skips validation. A non-empty one must pass
                            // Utils.isEmail, or nothing is sent and a toast asks for a valid
                            // format.
                            if (email.isEmpty()) {
                                setData(name,
                                        phone,
                                        Utils.imgToBase64String(imgUrl),
                                        gender,
                                        genjinzhuangtai,
                                        qudaolaiyuan,
                                        yixiangjibie,
                                        kechengguwen,
                                        label,
                                        qinshuGuanxi,
                                        qinshuName,
                                        qinshuPhone,
                                        birthdayTime,
                                        studentAddress,
                                        wechat,
                                        qq,
                                        email,
                                        remark);
                            } else {
                                if (Utils.isEmail(email)) {
                                    setData(name,
                                            phone,
                                            Utils.imgToBase64String(imgUrl),
                                            gender,
                                            genjinzhuangtai,
                                            qudaolaiyuan,
                                            yixiangjibie,
                                            kechengguwen,
                                            label,
                                            qinshuGuanxi,
                                            qinshuName,
                                            qinshuPhone,
                                            birthdayTime,
                                            studentAddress,
                                            wechat,
                                            qq,
                                            email,
                                            remark);
                                } else {
                                    Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (getIntent().getStringExtra("clueActivityTitle").equals("修改线索")) {//修改线索接口
                            if (email.isEmpty()) {
                                modifyData(name,
                                        phone,
                                        Utils.imgToBase64String(imgUrl),
                                        gender,
                                        genjinzhuangtai,
                                        qudaolaiyuan,
                                        yixiangjibie,
                                        kechengguwen,
                                        label,
                                        qinshuGuanxi,
                                        qinshuName,
                                        qinshuPhone,
                                        birthdayTime,
                                        studentAddress,
                                        wechat,
                                        qq,
                                        email,
                                        remark);
                            } else {
                                if (Utils.isEmail(email)) {
                                    modifyData(name,
                                            phone,
                                            Utils.imgToBase64String(imgUrl),
                                            gender,
                                            genjinzhuangtai,
                                            qudaolaiyuan,
                                            yixiangjibie,
                                            kechengguwen,
                                            label,
                                            qinshuGuanxi,
                                            qinshuName,
                                            qinshuPhone,
                                            birthdayTime,
                                            studentAddress,
                                            wechat,
                                            qq,
                                            email,
                                            remark);
                                } else {
                                    Toast.makeText(this, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }

                break;
            case R.id.add_clue_student_guwen_tv://课程顾问
                selectGuWen();
                break;
        }
    }

    /**
     * Opens Matisse for a single image, locked to portrait, with a camera tile and 0.8 thumbnail
     * scale. Photos taken with the camera go through the FileProvider authority named here, which
     * has to match the provider declared in the manifest. The pick returns to onActivityResult
     * under requestCode.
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
     * 获取 跟进状态标签
     */
    private void getGenJinLabel() {
        // Posts the school and institution keys with the user token. On status 1 the data array
        // replaces statusLableEntities; any other status toasts the server msg. A network failure
        // toasts the no-connection text and leaves the list as it was.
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
                            // The parsed list replaces the empty one made in initData.
                            // showGenJinPopupWindow reads this field when it builds its labels and
                            // when a label is clicked.
                            statusLableEntities = FastJsonUtils.getObjectsList(data, FollowUpStatusLableEntity.class);
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取 意向级别标签
     */
    private void getYiXiangLabel() {
        // Same request pattern as getGenJinLabel against the intention-level endpoint; on status 1
        // the result replaces yiXiangLableEntities.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getEmsIntentionLevel")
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
                            yiXiangLableEntities = FastJsonUtils.getObjectsList(data, FollowUpYiXiangLableEntity.class);
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取 渠道来源标签
     */
    private void getQuDaoLabel() {
        // Same request pattern as getGenJinLabel against the channel-source endpoint; on status 1
        // the result replaces quDaoLableEntities.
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
                            quDaoLableEntities = FastJsonUtils.getObjectsList(data, FollowUpQuDaoLableEntity.class);
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 选择学生性别
     */
    private void selectGender() {
        // A fresh content view is inflated on every call. It ends up in a window only when
        // popupWindow1 is null and a new popup is built around it.
        View contentView = View.inflate(this, R.layout.popup_selector_gender, null);
        //设置背景色
        bgAlpha(0.5f);
        // The window was dimmed to half alpha just above. The listener set before showing restores
        // it to 1 on every dismiss, whether by a row, the back key or an outside touch.
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //监听器 (PopupWindow隐藏时)
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            //弹出显示标题
            TextView title = (TextView) contentView.findViewById(R.id.popup_gender_title);
            //弹出男
            TextView nan = (TextView) contentView.findViewById(R.id.popup_gender_nan);
            //弹出女
            TextView nv = (TextView) contentView.findViewById(R.id.popup_gender_nv);

            // 设置弹框外点击一下关闭
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点，否则无法点击
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);//点击外侧消失
            //设置弹框出现和消失时软键盘的样式
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //从底部上移动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            // The translation runs from one parent height below (Y delta 1.0) to rest (0.0) over
            // 200 ms, accelerating, so the sheet slides up from the bottom edge.
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            title.setText("请选择性别");
            nan.setText("男");
            nv.setText("女");
            //男--第一个item
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    addClueStudentGenderTv.setText("男");
                    // 1 is the code sent as sex for 男; the 女 row below sets 2.
                    gender = 1;
                }
            });
            //女--第二个item
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                    addClueStudentGenderTv.setText("女");
                    gender = 2;
                }
            });
        }
        //监听器 (PopupWindow隐藏时)
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field makes the next call build a new popup around its newly
                // inflated view. Restoring alpha to 1 undoes the dimming done at the start of the
                // call.
                popupWindow1 = null;
                bgAlpha(1f);
            }
        });
        //在底部显示
        popupWindow1.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The animation is the object built most recently by any popup method. It is started on
        // the view inflated by this call, which is the popup's own view when a new popup was
        // built.
        contentView.startAnimation(animation);//设置动画
    }

    /**
     * 选择课程顾问
     */
    private void selectGuWen() {
        // Reuses the two-row gender layout, with its rows relabelled 自己 and 公海 and the title
        // changed to the advisor prompt.
        View contentView = View.inflate(this, R.layout.popup_selector_gender, null);
        //设置背景色
        bgAlpha(0.5f);
        if (popupWindow5 == null) {
            popupWindow5 = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //监听器 (PopupWindow隐藏时)
            popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            //弹出显示标题
            TextView title = (TextView) contentView.findViewById(R.id.popup_gender_title);
            //弹出第一个
            TextView nan = (TextView) contentView.findViewById(R.id.popup_gender_nan);
            //弹出第二个
            TextView nv = (TextView) contentView.findViewById(R.id.popup_gender_nv);

            // 设置弹框外点击一下关闭
            popupWindow5.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点，否则无法点击
            popupWindow5.setFocusable(true);
            popupWindow5.setOutsideTouchable(true);//点击外侧消失
            //设置弹框出现和消失时软键盘的样式
            popupWindow5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow5.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //从底部上移动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            title.setText("请选择课程顾问");
            nan.setText("自己");
            nv.setText("公海");
            //第一个item
            nan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow5.dismiss();
                    addClueStudentGuwenTv.setText("自己");
                    // 0 keeps the clue with the user, while 公海 sets 1. The value is sent as
                    // consultantType without the empty-string mapping used for the other ids.
                    kechengguwen = 0;
                }
            });
            //第二个item
            nv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow5.dismiss();
                    addClueStudentGuwenTv.setText("公海");
                    kechengguwen = 1;
                }
            });
        }
        //监听器 (PopupWindow隐藏时)
        popupWindow5.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // As in selectGender, clearing the field makes the next click build a new popup,
                // and alpha goes back to 1.
                popupWindow5 = null;
                bgAlpha(1f);
            }
        });
        //在底部显示
        popupWindow5.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);//设置动画
    }

    /**
     * 跟进状态（跟进标签）
     */
    private void showGenJinPopupWindow() {
        // Same popup pattern as selectGender, but on the label layout: a LabelsView lists the
        // follow-up statuses by name, and a button closes without choosing.
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        //设置背景色
        bgAlpha(0.5f);
        if (popupWindow2 == null) {
            popupWindow2 = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //监听器 (PopupWindow隐藏时)
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            // 设置弹框外点击一下关闭
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点，否则无法点击
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);//点击外侧消失
            //设置弹框出现和消失时软键盘的样式
            popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //从底部上移动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            final Button button = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            final LabelsView follow_up_lv = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            TextView titleTv = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);
            titleTv.setText("请选择跟进状态");
            // Labels come from the list held by the field at this moment. An empty list, for
            // example before the label reply arrives, gives a popup with no labels.
            follow_up_lv.setLabels(statusLableEntities, new LabelsView.LabelTextProvider<FollowUpStatusLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpStatusLableEntity data) {
                    return data.getName();
                }
            });
            //设置监听
            follow_up_lv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // position indexes the list field as it stands at click time. The shown name
                    // and the follow_up_status_id both come from that entry, and the id replaces
                    // genjinzhuangtai.
                    addClueStudentGenjinTv.setText(statusLableEntities.get(position).getName());
                    popupWindow2.dismiss();
                    genjinzhuangtai = statusLableEntities.get(position).getFollow_up_status_id();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing through the button leaves the previous choice and its id unchanged.
                    popupWindow2.dismiss();
                }
            });
        }
        //监听器 (PopupWindow隐藏时)
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow2 = null;
                bgAlpha(1f);
            }
        });
        //在底部显示
        popupWindow2.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);//设置动画
    }

    /**
     * 意向级别（意向标签）
     */
    private void showYiXiangPopupWindow() {
        // Same label popup as showGenJinPopupWindow, filled from yiXiangLableEntities and writing
        // the intention level.
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        //设置背景色
        bgAlpha(0.5f);
        if (popupWindow3 == null) {
            popupWindow3 = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //监听器 (PopupWindow隐藏时)
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            // 设置弹框外点击一下关闭
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点，否则无法点击
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);//点击外侧消失
            //设置弹框出现和消失时软键盘的样式
            popupWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //从底部上移动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            final LabelsView follow_up_lv = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            final Button button = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            TextView title = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);
            title.setText("请选择意向级别");
            follow_up_lv.setLabels(yiXiangLableEntities, new LabelsView.LabelTextProvider<FollowUpYiXiangLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpYiXiangLableEntity data) {
                    return data.getName();
                }
            });
            //设置监听
            follow_up_lv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    addClueStudentYixiangTv.setText(yiXiangLableEntities.get(position).getName());
                    popupWindow3.dismiss();
                    // The picked intention id replaces any prefilled yixiangjibie and is sent as
                    // intentionlevelid.
                    yixiangjibie = yiXiangLableEntities.get(position).getIntention_level_id();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                }
            });
        }
        //监听器 (PopupWindow隐藏时)
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow3 = null;
                bgAlpha(1f);
            }
        });
        //在底部显示
        popupWindow3.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);//设置动画
    }

    /**
     * 渠道标签
     */
    private void showQuDaoPopupWindow() {
        // Same label popup as showGenJinPopupWindow, filled from quDaoLableEntities and writing
        // the channel source.
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        //设置背景色
        bgAlpha(0.5f);
        if (popupWindow4 == null) {
            popupWindow4 = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            //监听器 (PopupWindow隐藏时)
            popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            // 设置弹框外点击一下关闭
            popupWindow4.setBackgroundDrawable(new BitmapDrawable());
            // 设置此参数获得焦点，否则无法点击
            popupWindow4.setFocusable(true);
            popupWindow4.setOutsideTouchable(true);//点击外侧消失
            //设置弹框出现和消失时软键盘的样式
            popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            popupWindow4.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            //从底部上移动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
            final LabelsView follow_up_lv = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            final Button button = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            TextView title = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);
            title.setText("请选择渠道来源");
            follow_up_lv.setLabels(quDaoLableEntities, new LabelsView.LabelTextProvider<FollowUpQuDaoLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpQuDaoLableEntity data) {
                    return data.getName();
                }
            });
            //设置监听
            follow_up_lv.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    addClueStudentQudaoTv.setText(quDaoLableEntities.get(position).getName());
                    popupWindow4.dismiss();
                    // The picked channel id replaces any prefilled qudaolaiyuan and is sent as
                    // channelsourcesid.
                    qudaolaiyuan = quDaoLableEntities.get(position).getChannel_sources_id();
                }
            });
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow4.dismiss();
                }
            });
        }
        //监听器 (PopupWindow隐藏时)
        popupWindow4.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow4 = null;
                bgAlpha(1f);
            }
        });
        //在底部显示
        popupWindow4.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);//设置动画
    }

    /**
     * 时间选择器
     */
    private void setTimePicker() {
        // selectedDate becomes the current moment and startCalendar the lower bound given to
        // set(1900, 0, 1), month index 0 being the first month. Both are handed to setRangDate, so
        // no day after today can be picked, and the wheels open on today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts years from 1900, so 1900 is added back. getMonth is already
        // zero-based, like Calendar's month field.
        selectedDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());//系统当前时间
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is formatted by Utils.dateToString2 twice: once for the view and
                // once for birthdayTime, the value setData and modifyData send as stubirthday.
                addClueStudentBirthdayTv.setText(Utils.dateToString2(date));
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
                .setDate(selectedDate)// 默认选中当前时间
                .setRangDate(startCalendar, selectedDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，true只显示中间，false每项item后面都显示label标签
                .isDialog(true)//是否显示为对话框样式
                .build();
        // With isDialog(true) the picker has a dialog. Its container is stretched to full width
        // and anchored at the bottom, and the window gets the slide animation and a light 0.1 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    private void bgAlpha(float bgAlpha) {
        // alpha applies to the whole activity window, with a range of 0.0 to 1.0. 0.5 dims it
        // while a popup is open, and 1 restores it.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matisse result: maxSelectable is 1, so the first path is the single pick. It goes to
        // Utils.startUCrop with UCrop.REQUEST_CROP and the numbers 1 and 1, so the cropped image
        // returns to this method under the crop branch.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            Utils.startUCrop(this, pathResult.get(0), UCrop.REQUEST_CROP, 1, 1);
        } else if (requestCode == 123) //从应用设置返回主页面
        {
            // Back from app settings under code 123, both permissions are checked again. If both
            // are granted, the settings dialog is closed and a success toast shown; otherwise the
            // settings prompt appears again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int mPermission = ContextCompat.checkSelfPermission(this, permissions[0]);
                int mCamera = ContextCompat.checkSelfPermission(this, permissions[1]);
                if (mPermission == PackageManager.PERMISSION_GRANTED && mCamera == PackageManager.PERMISSION_GRANTED) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(this, "权限获取成功", Toast.LENGTH_SHORT).show();
                } else {
                    showDialogTipUserGoToAppSettting();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            String imgPath = String.valueOf(UCrop.getOutput(data));
            imgUrl = imgPath.substring(7, imgPath.length());
            // Glide shows the cropped file at once; the path stays in imgUrl until submit encodes
            // it.
            Glide.with(AddClueActivity.this).load(imgUrl).into(addClueHeadRiv);
        } else if(requestCode == requestCodeSetUpClass && resultCode == callBackCodeSetUpClass){
            // The class title is shown and its key stored. The key replaces any prefilled
            // classroomKey, so the new class is sent on save.
            String classNameStr = data.getStringExtra("title");
            addClueStudentClassTv.setText(classNameStr);
            classroomKey = data.getStringExtra("classroomKey");
        }
    }

    /**
     * Asks before the system prompt. 允许 starts the request with code 321, while 拒绝 only closes.
     * The dialog is not cancelable, so one of the two buttons must be used.
     */
    private void showDialogTipUserRequestPermission() {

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
                }).setCancelable(false).show();

    }

    private void startRequestPermission() {
        // Code 321 ties this request to the check in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome is judged by grantResults[0], which is storage write, the first entry of the
        // requested array.
        if (requestCode == 321 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                // shouldShowRequestPermissionRationale returns false after a denial with
                // never-ask-again, so the user is then pointed to the settings screen. When it
                // returns true, a toast asks the user to enable the permission.
                if (!showRequestPermission) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    Toast.makeText(this, "请开启权限", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddClueActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDialogTipUserGoToAppSettting() {

        // Stored in the dialog field so a return from settings can close it. 立即开启 opens app
        // settings, and 取消 finishes this activity, dropping whatever was typed in the form.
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
                        finish();
                    }
                }).setCancelable(false).show();
    }

    private void goToAppSetting() {
        // Opens the system details page for this package through
        // ACTION_APPLICATION_DETAILS_SETTINGS and a package: URI. Request code 123 brings the
        // return back to onActivityResult.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    /**
     * 添加线索接口
     *
     * @param studentName                 学生姓名
     * @param studentPhone                学生手机
     * @param headPortrait                学生头像
     * @param gender                      学生性别 1:男  2:女
     * @param followupstatusid            学生跟进状态
     * @param channelsourcesid            学生渠道来源
     * @param intentionLevel              学生意向级别
     * @param consultantType              学生课程顾问 0自己 1公海
     * @param label                  学生标签
     * @param qinshuGuanxi                学生亲属关系
     * @param qinshuName                  学生亲属姓名
     * @param qinshuPhone                 学生亲属手机号
     * @param birthdayTime                学生生日
     * @param studentAddress              学生地址
     * @param wechat                      学生微信
     * @param qq                          学生QQ
     * @param qMail                       学生邮箱
     * @param beizhu                      学生备注
     */
    private void setData(String studentName,
                         String studentPhone,
                         String headPortrait,
                         int gender,
                         int followupstatusid,
                         int channelsourcesid,
                         int intentionLevel,
                         int consultantType,
                         String label,
                         String qinshuGuanxi,
                         String qinshuName,
                         String qinshuPhone,
                         String birthdayTime,
                         String studentAddress,
                         String wechat,
                         String qq,
                         String qMail,
                         String beizhu) {
        // A DialogUtils loading dialog is shown for the request and dismissed in both the success
        // and the error callback.
        DialogUtils dialog = new DialogUtils(this, R.style.CustomDialog);
        dialog.show();
        HttpParams params = new HttpParams();
        params.put("age", addStudentAgeEt.getText().toString());
        params.put("schoolkey", MyApplication.UserPF.readSchoolKey());
        params.put("user_key", MyApplication.UserPF.readUserKey());
        params.put("stuname", studentName);
        params.put("stuphone", studentPhone);
        // headPortrait is the Base64 text of the cropped image. When non-empty it is sent with a
        // data:image/png;base64, prefix; when empty the key is left out.
        if (!headPortrait.isEmpty())
            params.put("headPortrait", "data:image/png;base64," + headPortrait);
        // Zero means nothing was picked: sex, followupstatusid, channelsourcesid and
        // intentionlevelid are then sent as empty strings, otherwise as the number. For example,
        // gender 2 is sent as sex 2 and a follow-up status 0 as an empty followupstatusid.
        if (gender == 0)
            params.put("sex", "");
        else
            params.put("sex", gender);
        if (followupstatusid == 0)
            params.put("followupstatusid", "");
        else
            params.put("followupstatusid", followupstatusid);
        if (channelsourcesid == 0)
            params.put("channelsourcesid", "");
        else
            params.put("channelsourcesid", channelsourcesid);
        if (intentionLevel == 0)
            params.put("intentionlevelid", "");
        else
            params.put("intentionlevelid", intentionLevel);
        // birthdayTime holds the dateToString2 text or the prefilled birthday; an empty value is
        // sent as an empty stubirthday.
        if (birthdayTime.isEmpty()) {
            params.put("stubirthday", "");
        } else {
            params.put("stubirthday", birthdayTime);
        }
        if (!classroomKey.equals("")) {
            params.put("classroomKey", classroomKey);
        }
        if(!addStudentAgeEt.getText().toString().equals("")) {
            params.put("age", addStudentAgeEt.getText().toString());
        }
        // The remaining fields are sent exactly as typed, empty strings included, so clearing a
        // field sends an empty value for it.
        params.put("consultantType", consultantType);
        params.put("label", label);
        params.put("relationship", qinshuGuanxi);
        params.put("parentname", qinshuName);
        params.put("parentphone", qinshuPhone);
        params.put("address", studentAddress);
        params.put("wechat", wechat);
        params.put("qq", qq);
        params.put("mail", qMail);
        params.put("remark", beizhu);
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/addClues")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // Status 1 toasts the server message and closes the form. Any other status
                        // toasts the message and keeps the form open for another try.
                        if (status == 1) {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The loading dialog is closed on a network failure too, before the
                        // no-connection toast.
                        dialog.dismiss();
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改线索接口
     *
     * @param studentName                 学生姓名
     * @param studentPhone                学生手机
     * @param headPortrait                学生头像
     * @param gender                      学生性别 1:男  2:女
     * @param followupstatusid            学生跟进状态
     * @param channelsourcesid            学生渠道来源
     * @param intentionLevel              学生意向级别
     * @param consultantType              学生课程顾问 0自己 1公海
     * @param label                  学生标签
     * @param qinshuGuanxi                学生亲属关系
     * @param qinshuName                  学生亲属姓名
     * @param qinshuPhone                 学生亲属手机号
     * @param birthdayTime                学生生日
     * @param studentAddress              学生地址
     * @param wechat                      学生微信
     * @param qq                          学生QQ
     * @param qMail                       学生邮箱
     * @param beizhu                      学生备注
     */
    private void modifyData(String studentName,
                            String studentPhone,
                            String headPortrait,
                            int gender,
                            int followupstatusid,
                            int channelsourcesid,
                            int intentionLevel,
                            int consultantType,
                            String label,
                            String qinshuGuanxi,
                            String qinshuName,
                            String qinshuPhone,
                            String birthdayTime,
                            String studentAddress,
                            String wechat,
                            String qq,
                            String qMail,
                            String beizhu) {
        // Builds the same parameters as setData, plus studentkey, and posts them to editClues.
        DialogUtils dialog = new DialogUtils(this, R.style.CustomDialog);
        dialog.show();
        HttpParams params = new HttpParams();
        params.put("age",addStudentAgeEt.getText().toString());
        params.put("schoolkey", MyApplication.UserPF.readSchoolKey());
        params.put("user_key", MyApplication.UserPF.readUserKey());
        // studentkey comes from the student_key extra, not from the passed ClueDataBean, so an
        // edit needs the caller to supply that extra.
        params.put("studentkey", getIntent().getStringExtra("student_key"));
        params.put("stuname", studentName);
        params.put("stuphone", studentPhone);
        if (!headPortrait.isEmpty())
            params.put("headPortrait", "data:image/png;base64," + headPortrait);
        if (gender == 0)
            params.put("sex", "");
        else
            params.put("sex", gender);
        if (followupstatusid == 0)
            params.put("followupstatusid", "");
        else
            params.put("followupstatusid", followupstatusid);
        if (channelsourcesid == 0)
            params.put("channelsourcesid", "");
        else
            params.put("channelsourcesid", channelsourcesid);
        if (intentionLevel == 0)
            params.put("intentionlevelid", "");
        else
            params.put("intentionlevelid", intentionLevel);
        if (birthdayTime.isEmpty()) {
            params.put("stubirthday", "");
        } else {
            params.put("stubirthday", birthdayTime);
        }
        if (!classroomKey.equals("")) {
            params.put("classroomKey", classroomKey);
        }
        if(!addStudentAgeEt.getText().toString().equals("")) {
            params.put("age", addStudentAgeEt.getText().toString());
        }
        params.put("consultantType", consultantType);
        params.put("label", label);
        params.put("relationship", qinshuGuanxi);
        params.put("parentname", qinshuName);
        params.put("parentphone", qinshuPhone);
        params.put("address", studentAddress);
        params.put("wechat", wechat);
        params.put("qq", qq);
        params.put("mail", qMail);
        params.put("remark", beizhu);
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editClues")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dialog.dismiss();
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // Same outcome handling as setData: status 1 closes the form, anything
                        // else keeps it open with the server message.
                        if (status == 1) {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.dismiss();
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 根据学生key 去请求详情
     *
     */
    private void getDetails() {
        // Loads one clue by the student_key extra, with the school and user keys. On status 1 it
        // fills every view the same way setEditData does and then calls setEditChoices; any other
        // status toasts the server msg.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getClueDetail")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // FollowUpRecordEntity wraps the clue; getClueData gives the bean that
                            // the views and the choice fields are filled from.
                            FollowUpRecordEntity followUpRecordEntity = FastJsonUtils.parseObject(data, FollowUpRecordEntity.class);
                            Glide.with(AddClueActivity.this).load(followUpRecordEntity.getClueData().getHead_portrait()).into(addClueHeadRiv);
                            addClueStudentNameEt.setText(followUpRecordEntity.getClueData().getStu_name());
                            addClueStudentPhoneEt.setText(followUpRecordEntity.getClueData().getStu_phone());
                            addClueStudentGenderTv.setText(followUpRecordEntity.getClueData().get_sex());
                            addClueStudentGenjinTv.setText(followUpRecordEntity.getClueData().getGjzt_name());
                            addClueStudentQudaoTv.setText(followUpRecordEntity.getClueData().getQdly_name());
                            addClueStudentYixiangTv.setText(followUpRecordEntity.getClueData().getYxjb_name());
                            addClueStudentGuwenTv.setText(followUpRecordEntity.getClueData().getKcgw_name());
                            addClueLableEt.setText(followUpRecordEntity.getClueData().getLabel());
                            addClueQinshuGuanxiEt.setText(followUpRecordEntity.getClueData().getRelationship());
                            addClueQinshuNameEt.setText(followUpRecordEntity.getClueData().getParent_name());
                            addClueQinshuPhoneEt.setText(followUpRecordEntity.getClueData().getParent_phone());
                            addClueStudentBirthdayTv.setText(followUpRecordEntity.getClueData().getStu_birthday());
                            addClueStudentAddressEt.setText(followUpRecordEntity.getClueData().getAddress());
                            addClueStudentWechatEt.setText(followUpRecordEntity.getClueData().getWechat());
                            addClueStudentQqEt.setText(followUpRecordEntity.getClueData().getQq());
                            addClueStudentEmailEt.setText(followUpRecordEntity.getClueData().getMail());
                            addClueStudentBeizhuEt.setText(followUpRecordEntity.getClueData().getRemark());
                            addStudentAgeEt.setText(followUpRecordEntity.getClueData().getAge());
                            addClueStudentClassTv.setText(followUpRecordEntity.getClueData().getTitle());
                            // Keeping the class key means an edit sends the current class again
                            // without the class list being opened.
                            classroomKey = followUpRecordEntity.getClueData().getClassroomKey();
                            setEditChoices(followUpRecordEntity.getClueData());
                        } else {
                            Toast.makeText(AddClueActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(AddClueActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
