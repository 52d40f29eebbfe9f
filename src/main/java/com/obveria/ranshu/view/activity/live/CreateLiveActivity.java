/*
 * Builds or edits a live broadcast. The screen collects a name, an open-or-class mode, a class, a
 * date, a time, a teacher, a cover image, a resolution and a description, checks them, and posts
 * them to the server. When the intent carries a LiveDetailsInfo under "data", initData fills every
 * field from it. Unless that live's state is 0, the resolution buttons, the open switch and the
 * date, time, teacher and class rows are locked. Every network call goes through MyOkGo with this
 * activity as callback, so onSuccess and onError tell the teacher list, cover upload and save
 * apart by bean type or request URL.
 */
package com.obveria.ranshu.view.activity.live;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lzy.okgo.request.PostRequest;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.live.LiveSelectTeacherAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.base.adapter.interf.rv_adapter.OnRecyclerItemListener;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.LiveDetailsBean;
import com.obveria.ranshu.entity.live.TeacherBean;
import com.obveria.ranshu.utils.MatisseChooseUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.PickerUtils;
import com.obveria.ranshu.utils.QMUIUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.utils.popupwindow.CommonPopuUtils;
import com.obveria.ranshu.utils.popupwindow.CommonPopupWindow;
import com.obveria.ranshu.widget.TitleBar;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * The activity is itself the listener for both pickers, the popup, teacher list clicks, network
 * results, the resolution group and the switch, so each callback relies on fields shared across
 * the class.
 */
public class CreateLiveActivity extends BaseActivity implements OnTimeSelectListener, CommonPopupWindow.ViewInterface,
        View.OnClickListener, OnRecyclerItemListener, MyOkGo.NetResultCallback, RadioGroup.OnCheckedChangeListener, SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TitleBar tvTitle;
    @BindView(R.id.set_up_class_count_et)
    EditText setUpClassCountEt;
    @BindView(R.id.tv_selected_class)
    TextView tvSelectedClass;
    @BindView(R.id.rl_selected_class)
    RelativeLayout rlSelectedClass;
    @BindView(R.id.tv_selected_date)
    TextView tvSelectedDate;
    @BindView(R.id.tv_selected_time)
    TextView tvSelectedTime;
    @BindView(R.id.tv_selected_teacher)
    TextView tvSelectedTeacher;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.et_liv_explain)
    EditText etLivExplain;
    @BindView(R.id.sb_open_class)
    SwitchButton sbOpenClass;
    @BindView(R.id.rg_resolution)
    RadioGroup rgResolution;
    @BindView(R.id.v_class_line)
    View vClassLine;

    /**
     * Assigned only when the popup inflates the teacher layout in getChildView; onItemClick reads
     * it to walk the visible rows.
     */
    private RecyclerView rv_teacher_select_list;
    private TimePickerView datePicker;
    private TimePickerView timePicker;
    private LiveSelectTeacherAdapter liveSelectTeacherAdapter;
    private CommonPopupWindow commonPopupWindow;
    private QMUITipDialog qmuiTipDialog;
    /**
     * Set from edit data or from the class selection result. saveData requires this and
     * classroomPeriodKey only while the open switch is off, and sends empty strings while it is
     * on.
     */
    private String classroomKey;
    private String classroomPeriodKey;
    /**
     * dateString and hourString come from onTimeSelect or edit data and are joined with one space
     * in saveData to form startTime, so Utils.StringToDate must accept that joined form.
     */
    private String dateString;
    private String hourString;
    /**
     * Latest list from the server, handed to a fresh adapter each time the popup inflates.
     */
    private List<TeacherBean.DataBean> teacherData;
    /**
     * Current choice, compared with equals against each fetched teacher in onSuccess so the
     * matching entry starts marked as selected.
     */
    private TeacherBean.DataBean teacherDataBean;
    /**
     * The only teacher value that saveData validates and sends.
     */
    private String teacherUserKey;
    /**
     * Server URL of the cover, set from edit data or a successful upload; onError clears it, so
     * saveData refuses to save until another upload succeeds.
     */
    private String imageUrl;
    /**
     * Null while creating; when present, its live state gates editing and its key is added to the
     * save request.
     */
    private LiveDetailsBean.LiveDetailsInfo liveDetailsInfo;

    @Override
    protected int getLayout() {
        return R.layout.activity_create_live;
    }

    @Override
    protected void initView() {
        // Both pickers report to onTimeSelect, which uses isSelectedDate to tell which one fired.
        datePicker = PickerUtils.getDatePicker(this, this);
        timePicker = PickerUtils.getTimePicker(this, this);
        tvTitle.setRightTvOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        // Posted so it runs after layout, when getWidth returns the measured width; the height
        // becomes 40 percent of it, e.g. a width of 1000 px gives 400 px.
        rlCover.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = rlCover.getLayoutParams();
                layoutParams.height = rlCover.getWidth() * 4 / 10;
                rlCover.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The reply arrives in onSuccess as a TeacherBean, which fills teacherData and opens the
     * selection popup.
     */
    private void getTeacherList() {
        MyOkGo.send(MyOkGo.getPostRequest("/live/getInstitutionTeacherList", this).params("institution_key", MyApplication.UserPF.readInstitutionKey()), this, new TeacherBean());
    }

    /**
     * Set by the row click just before its picker is shown, because a single onTimeSelect serves
     * both pickers.
     */
    boolean isSelectedDate = true;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Parcelable data = intent.getParcelableExtra("data");
        if (data instanceof LiveDetailsBean.LiveDetailsInfo) {
            liveDetailsInfo = (LiveDetailsBean.LiveDetailsInfo) data;
            tvTitle.settitleContent("编辑直播");
            setUpClassCountEt.setText(liveDetailsInfo.getLive_name());
            // live_type 0 means an open class and checks the switch, matching the liveType value
            // saveData sends.
            sbOpenClass.setChecked(liveDetailsInfo.getLive_type() == 0);
            // An open class needs no class, so the class row and its divider are hidden.
            rlSelectedClass.setVisibility(sbOpenClass.isChecked() ? View.GONE : View.VISIBLE);
            vClassLine.setVisibility(sbOpenClass.isChecked() ? View.GONE : View.VISIBLE);
            classroomKey = liveDetailsInfo.getClassroom_key();
            classroomPeriodKey = liveDetailsInfo.getClassroom_period_key();
            tvSelectedClass.setText(liveDetailsInfo.getTitle());
            // If start_time does not parse, date and time stay empty and saveData stops until both
            // are picked again.
            Date dateTime = Utils.StringToDate(liveDetailsInfo.getStart_time());
            if (dateTime != null) {
                dateString = Utils.dateToString2(dateTime);
                hourString = Utils.hourToString(dateTime);
                tvSelectedDate.setText(dateString);
                tvSelectedTime.setText(hourString);
            }
            // A teacher bean is built from edit data so that a later teacher list can mark the
            // current teacher, and so that saveData passes the teacher check without reopening the
            // list.
            teacherDataBean = new TeacherBean.DataBean();
            teacherUserKey = liveDetailsInfo.getUser_key();
            teacherDataBean.setUser_key(liveDetailsInfo.getUser_key());
            teacherDataBean.setName(liveDetailsInfo.getTeacherName());
            tvSelectedTeacher.setText(liveDetailsInfo.getTeacherName());
            imageUrl = liveDetailsInfo.getLive_img();
            if (!TextUtils.isEmpty(imageUrl)) {
                Glide.with(this).load(imageUrl).into(ivCover);
            }
            // The stored value is used as a child index, e.g. 2 checks the third button; an
            // out-of-range value checks nothing but is still kept in resolvingPower.
            if (liveDetailsInfo.getResolving_power() < rgResolution.getChildCount()) {
                RadioButton radioButton = (RadioButton) rgResolution.getChildAt(liveDetailsInfo.getResolving_power());
                radioButton.setChecked(true);
            }
            // Assigned directly because the radio listener is attached only below, so the
            // setChecked call above does not update it.
            resolvingPower = liveDetailsInfo.getResolving_power();
            etLivExplain.setText(liveDetailsInfo.getLive_description());
        }
        // Listeners are attached only while creating or while the live state is 0; otherwise the
        // buttons and the switch are disabled, so the loaded resolution and mode are sent
        // unchanged.
        if (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0) {
            rgResolution.setOnCheckedChangeListener(this);
            sbOpenClass.setOnCheckedChangeListener(this);
        } else {
            for (int i = 0; i < rgResolution.getChildCount(); i++) {
                View childAt = rgResolution.getChildAt(i);
                childAt.setEnabled(false);
            }
            sbOpenClass.setEnabled(false);
        }
    }

    /**
     * Checks name, class (only when not open), date, time, teacher and cover in that order. It
     * stops at the first missing value and toasts that field's hint. It then runs the past-time
     * check, shows the loading dialog and posts.
     */
    private void saveData() {
        String liveName = setUpClassCountEt.getText().toString();
        if (TextUtils.isEmpty(liveName)) {
            ToastUtil.showShort(setUpClassCountEt.getHint());
            return;
        }
        if (!sbOpenClass.isChecked() && (TextUtils.isEmpty(classroomKey) || TextUtils.isEmpty(classroomPeriodKey))) {
            ToastUtil.showShort(tvSelectedClass.getHint());
            return;
        }
        if (TextUtils.isEmpty(dateString)) {
            ToastUtil.showShort(tvSelectedDate.getHint());
            return;
        }

        if (TextUtils.isEmpty(hourString)) {
            ToastUtil.showShort(tvSelectedTime.getHint());
            return;
        }
        if (TextUtils.isEmpty(teacherUserKey)) {
            ToastUtil.showShort(tvSelectedTeacher.getHint());
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtil.showShort("请上传封面");
            return;
        }

        String time = dateString + " " + hourString;// 开课的日期和时间

        // If the combined string fails to parse, the past-time check is skipped and the request is
        // still sent. It is also skipped for a live that has started, whose time rows are locked.
        Date date = Utils.StringToDate(time);
        if (date != null && date.getTime() < System.currentTimeMillis() && (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0)) {
            ToastUtil.showShort("开课时间不能早于当前时间，请重新选择");
            return;
        }

        // Kept in qmuiTipDialog so that onSuccess or onError can dismiss it when the reply
        // arrives.
        qmuiTipDialog = QMUIUtils.showDialog(this, "保存中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
        PostRequest postRequest = MyOkGo.getPostRequest("/live/addOrEditLive", this);
        // liveType is 0 for an open class and 1 otherwise; in open mode the class keys go out
        // empty even if a class was picked earlier.
        postRequest.params("institutionKey", MyApplication.UserPF.readInstitutionKey())
                .params("liveName", liveName)
                .params("liveType", sbOpenClass.isChecked() ? 0 : 1)
                .params("classroomKey", sbOpenClass.isChecked() ? "" : classroomKey)
                .params("classroomPeriodKey", sbOpenClass.isChecked() ? "" : classroomPeriodKey)
                .params("startTime", time)
                .params("userKey", teacherUserKey).params("resolvingPower", resolvingPower)
                .params("liveDescription", etLivExplain.getText().toString());
        // liveKey is sent only when editing an existing live.
        if (liveDetailsInfo != null) {
            postRequest.params("liveKey", liveDetailsInfo.getLive_key());
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            postRequest.params("liveImg", imageUrl);
        }
        MyOkGo.send(postRequest, this, new BaseBean());
    }

    /**
     * The cover row always responds; the date, time, teacher and class rows respond only while
     * creating or while the live state is 0.
     */
    @OnClick({R.id.rl_cover, R.id.rl_selected_date, R.id.rl_selected_time, R.id.rl_selected_teacher, R.id.rl_selected_class})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cover:
                // Camera permission is requested first; when it is not fully granted, the picker
                // is not opened.
                PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "确定", "取消");
                            }
                        }).onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消"))
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    // Request code REQUEST_CHOOSE_PIC is matched in
                                    // onActivityResult to hand the picked image to cropping.
                                    MatisseChooseUtils.startPic(CreateLiveActivity.this, IntentCode.REQUEST_CHOOSE_PIC, 1);
                                }
                            }
                        });
                break;
            case R.id.rl_selected_date:
                if (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0) {
                    isSelectedDate = true;
                    // The isShowing check stops the picker from being shown twice, and the focused
                    // field's keyboard is hidden first so it does not cover the picker.
                    if (datePicker != null && !datePicker.isShowing()) {
                        View focusView = getWindow().getDecorView().findFocus();
                        if (focusView != null)
                            KeyboardUtils.hideSoftInput(focusView);
                        datePicker.show();
                    }
                }
                break;
            case R.id.rl_selected_time:
                if (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0) {
                    isSelectedDate = false;
                    if (timePicker != null && !timePicker.isShowing()) {
                        View focusView = getWindow().getDecorView().findFocus();
                        if (focusView != null)
                            KeyboardUtils.hideSoftInput(focusView);
                        timePicker.show();
                    }
                }
                break;
            case R.id.rl_selected_teacher:
                if (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0) {
                    getTeacherList();
                }
                break;
            case R.id.rl_selected_class:
                if (liveDetailsInfo == null || liveDetailsInfo.getLive_state() == 0) {
                    // Request code REQUEST_CLASS_SELECT; the selection comes back only with result
                    // code RESULT_CLASS_SELECT.
                    startActivityForResult(new Intent(this, LiveClassSelectActivity.class), IntentCode.REQUEST_CLASS_SELECT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * E.g. after a tap on the time row, isSelectedDate is false, so only hourString and its label
     * change.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        if (isSelectedDate) {
            dateString = Utils.dateToString2(date);
            tvSelectedDate.setText(dateString);
        } else {
            hourString = Utils.hourToString(date);
            tvSelectedTime.setText(hourString);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentCode.REQUEST_CHOOSE_PIC && resultCode == RESULT_OK) {
            List<String> pathResult = Matisse.obtainPathResult(data);
            // The picker was started with a count of 1, so only the first path is used.
            String path = pathResult.get(0);
            Utils.startUCrop(CreateLiveActivity.this, path, UCrop.REQUEST_CROP, 1, 1);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri resultUri = UCrop.getOutput(data);
            final String pathAvatar = String.valueOf(resultUri);
            if (!TextUtils.isEmpty(pathAvatar)) {
                uploadPic(pathAvatar.substring("file://".length()));
            }
        } else if (requestCode == IntentCode.REQUEST_CLASS_SELECT && resultCode == IntentCode.RESULT_CLASS_SELECT) {
            classroomKey = data.getStringExtra("classroomKey");
            classroomPeriodKey = data.getStringExtra("classroomPeriodKey");
            tvSelectedClass.setText(data.getStringExtra("className"));
        }
    }

    /**
     * The reply is matched in onSuccess by the uploadImg URL, and its String data becomes
     * imageUrl.
     */
    private void uploadPic(String pathAvatar) {
        qmuiTipDialog = QMUIUtils.showDialog(this, "上传中...", QMUITipDialog.Builder.ICON_TYPE_LOADING);
        PostRequest postRequest = MyOkGo.getPostRequest("/common/uploadImg", this).params("file", new File(pathAvatar));
        MyOkGo.send(postRequest, this, new BaseBean());
    }

    /**
     * Called when the popup inflates the teacher layout. It builds a new adapter from the current
     * teacherData, so the list must be loaded before showPop runs.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.layout_live_select_teacher) {
            view.findViewById(R.id.rl_teacher_select_close).setOnClickListener(this);
            rv_teacher_select_list = view.findViewById(R.id.rv_teacher_select_list);
            rv_teacher_select_list.setLayoutManager(new LinearLayoutManager(this));
            liveSelectTeacherAdapter = new LiveSelectTeacherAdapter();
            rv_teacher_select_list.setAdapter(liveSelectTeacherAdapter);
            liveSelectTeacherAdapter.setOnItemClickListener(this);
            liveSelectTeacherAdapter.refreshData(teacherData);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_teacher_select_close:
                if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                    commonPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only rows currently on screen are updated. The tapped row's icon is selected and the others
     * are cleared, and each flag is copied into the data by adapter position. Off-screen items
     * keep their old flag.
     */
    @Override
    public void onItemClick(RecyclerBaseAdapter adapter, View view, Object o) {
        if (o instanceof TeacherBean.DataBean) {
            teacherDataBean = (TeacherBean.DataBean) o;
            teacherUserKey = teacherDataBean.getUser_key();
            tvSelectedTeacher.setText(teacherDataBean.getName());
            List<TeacherBean.DataBean> datas = adapter.getDatas();
            for (int i = 0; i < rv_teacher_select_list.getChildCount(); i++) {
                View childAt = rv_teacher_select_list.getChildAt(i);
                View ivTeacherSelect = childAt.findViewById(R.id.iv_teacher_select);
                ivTeacherSelect.setSelected(view == childAt);
                datas.get(rv_teacher_select_list.getChildAdapterPosition(childAt)).setSelected(ivTeacherSelect.isSelected());
            }
            if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
                commonPopupWindow.dismiss();
            }
        }
    }

    /**
     * The dialog is dismissed for every reply. Teacher lists are recognised by bean type; saves
     * and uploads by comparing the full URL, base plus path, with the request URL.
     */
    @Override
    public void onSuccess(BaseBean baseBean) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        if (baseBean instanceof TeacherBean) {
            teacherData = ((TeacherBean) baseBean).getData();
            // A null or empty list opens no popup and shows no message.
            if (teacherData != null && teacherData.size() > 0) {

                if (teacherDataBean != null) {
                    for (int i = 0; i < teacherData.size(); i++) {
                        TeacherBean.DataBean dataBean = teacherData.get(i);
                        if (dataBean.equals(teacherDataBean)) {
                            dataBean.setSelected(true);
                        }
                    }
                }
                // A new popup is created only when none is showing, so repeated taps do not stack
                // popups.
                if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
                    commonPopupWindow = CommonPopuUtils.showPop(this, ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.layout_live_select_teacher, Gravity.BOTTOM, this);
                }
            }
        } else if ((AppConst.appUrl() + "/live/addOrEditLive").equals(baseBean.getRequestUrl())) {
            // Result code RESULT_CREATE_LIVE tells the caller that the live was saved.
            setResult(IntentCode.RESULT_CREATE_LIVE);
            finish();
        } else if ((AppConst.appUrl() + "/common/uploadImg").equals(baseBean.getRequestUrl())) {
            ToastUtil.showShort("图片上传成功");
            Object img = baseBean.getData();
            // If the data is not a String, imageUrl stays unchanged even though the success toast
            // has already been shown.
            if (img instanceof String) {
                imageUrl = (String) img;
                Glide.with(this).load(imageUrl).into(ivCover);
            }
        }
    }

    /**
     * Teacher list failures only dismiss the dialog; save failures toast the server's message.
     */
    @Override
    public void onError(int code, String error, String requestUrl) {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            qmuiTipDialog.dismiss();
        }
        if ((AppConst.appUrl() + "/common/uploadImg").equals(requestUrl)) {
            // Cleared even if an earlier cover was uploaded, so saveData asks for a cover again
            // while ivCover may still show the old image.
            imageUrl = null;
            ToastUtil.showShort("图片上传失败，请重新选择");
        } else if ((AppConst.appUrl() + "/live/addOrEditLive").equals(requestUrl)) {
            ToastUtil.showShort(error);
        }
    }

    /**
     * Index of the checked button, not its view id; 2 is sent when the group is never touched.
     */
    private int resolvingPower = 2;

    /**
     * checkedId is a view id, so the children are scanned for the checked one to get its position,
     * e.g. the second button gives 1.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) group.getChildAt(i);
            if (radioButton.isChecked()) {
                resolvingPower = i;
                break;
            }
        }
    }

    /**
     * Only visibility changes here; the class keys are kept, but saveData ignores them while the
     * switch is on.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        rlSelectedClass.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        vClassLine.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }
}
