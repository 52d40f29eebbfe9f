/*
 * Shows one clue, picked by the "student_key" intent extra, as a header over a two-page pager of
 * follow-up records and personal details. From here the user changes the clue's follow-up status,
 * intention level, channel source and next follow-up time, or transfers, edits, converts, releases
 * or deletes it. getData runs on every onResume: it fills the header, hands the parsed entity to
 * clueDetailFragment and keeps clueData for editing. The three label lists are fetched in initView
 * and read by the bottom popups, whose label clicks each post one field through modifyFollowUp.
 * Convert, release and delete all set RESULT_CLUE_DETAIL and finish; delete reports back through
 * the MyOkGo callback methods at the end.
 */
package com.obveria.ranshu.view.activity.clue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.base.BaseFragment;
import com.obveria.ranshu.base.adapter.FragmentAdapter;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.FollowUpQuDaoLableEntity;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.entity.FollowUpStatusLableEntity;
import com.obveria.ranshu.entity.FollowUpYiXiangLableEntity;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.DisplayUtil;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsFURFragment;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as its own confirmation listener for the delete dialog (onAffirm, onCancel) and as the
 * result listener for the delete request sent through MyOkGo (onSuccess, onError). Every request
 * here is tagged with this activity and carries the stored user token as a header.
 */
public class ClueDetailActivity extends BaseActivity implements CircleDialogUtils.DefaultInterface, MyOkGo.NetResultCallback {
    @BindView(R.id.follow_up_riv)
    RoundImageView followUpRiv;
    @BindView(R.id.follow_up_name_tv)
    TextView followUpNameTv;
    @BindView(R.id.follow_up_genjin_name_tv)
    TextView followUpGenjinNameTv;
    @BindView(R.id.follow_up_yixiang_tv)
    TextView followUpYixiangTv;
    @BindView(R.id.follow_up_laiyuan_tv)
    TextView followUpLaiyuanTv;
    @BindView(R.id.follow_up_genjin_tv)
    TextView followUpGenjinTv;
    @BindView(R.id.follow_up_genjin_time_tv)
    TextView followUpGenjinTimeTv;
    @BindView(R.id.follow_up_tablayout)
    TabLayout followUpTablayout;
    @BindView(R.id.follow_up_vp)
    ViewPager followUpVp;

    /**
     * Page titles in pager order: index 0 is the follow-up record page and index 1 the personal
     * info page, matching the order setView adds fragments. The array length also sets the pager's
     * offscreen limit.
     */
    private String[] mTitles = {"跟进记录", "个人信息"};

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.rl_bg)
    View rl_bg;

    /**
     * Single ButterKnife click handler for the header fields and the bottom action buttons. Each
     * branch that talks to other screens reads "student_key" again from the launching intent, so
     * every action targets the clue this screen was opened for.
     */
    @OnClick({R.id.follow_up_genjin_tv, R.id.follow_up_yixiang_tv, R.id.follow_up_laiyuan_tv, R.id.follow_up_genjin_name_tv, R.id.follow_up_genjin_time_tv, R.id.fragment_follow_up_record_zwxy, R.id.fragment_follow_up_record_sfxs, R.id.fragment_follow_up_record_scxs, R.id.fragment_follow_up_record_gjjl, R.id.tv_edit_clue})
    public void onViewClicked(View view) {
        // Only the transfer branch fills and starts this intent; the other branches leave it
        // unused.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.follow_up_genjin_tv:
                showGenJinPopupWindow();
                break;
            case R.id.follow_up_yixiang_tv:
                showYiXiangPopupWindow();
                break;
            case R.id.follow_up_laiyuan_tv:
                showQuDaoPopupWindow();
                break;
            case R.id.follow_up_genjin_name_tv:
                // The transfer screen gets a fixed title and the clue's student_key. When it
                // closes, onResume reloads the clue, so the header shows the new advisor name.
                intent.setClass(this, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "转给同事");
                intent.putExtra("student_key", getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.follow_up_genjin_time_tv:
                // pvTime is built by setTimePicker during initView, with its range starting at the
                // moment of building.
                pvTime.show();
                break;
            case R.id.fragment_follow_up_record_zwxy:
                // Type 3 selects the convert-to-student wording and the zhuanWeiStudent action in
                // setPopDel.
                setPopDel(3);
                break;
            case R.id.fragment_follow_up_record_sfxs:
                // Type 4 falls to the final else in both the text choice and the OK handler of
                // setPopDel, giving the release wording and the shiFangXianSuo request.
                setPopDel(4);
                break;
            case R.id.fragment_follow_up_record_scxs:
                // Delete uses the shared circle dialog instead of setPopDel; confirming calls
                // onAffirm below, which sends the delete request.
                CircleDialogUtils.showAffirm(this, "确认删除该线索吗？", this);
                break;
            case R.id.fragment_follow_up_record_gjjl:
                // Opens the add-record screen for this clue. On return, onResume calls getData
                // again.
                AddFollowUpRecordActivity.startMine(this, "添加跟进记录", getIntent().getStringExtra("student_key"));
                break;
            case R.id.tv_edit_clue:
                //编辑线索
                if (clueData != null) {
                    // clueData stays null until the first successful getData, so a tap on edit
                    // before the details load does nothing.
                    AddClueActivity.startMine(this, "修改线索", clueData, getIntent().getStringExtra("student_key"));
                }
                break;
        }
    }

    private FragmentAdapter fragmentAdapter;

    /**
     * Pager pages in the order given by mTitles; the list is built once in setView.
     */
    private List<BaseFragment> baseFragments;
    /**
     * Kept as a field so getData can push each freshly loaded entity into the personal info page.
     */
    private ClueDetailFragment clueDetailFragment;

    /**
     * Builds a new centered confirmation popup on every call, 280 dp wide and wrapping its height.
     * type selects both the message text and what OK does: 0 deletes, 3 converts to a student, and
     * any other value reaches the release branch. The activity window is dimmed to 0.5 while the
     * popup shows, and the dismiss listener restores it.
     */
    private void setPopDel(int type) {
        PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_student, null);
        popupWindow.setContentView(view);

        // Focusable and outside-touchable, so the back key or a touch outside closes the popup and
        // still runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);

        if (type == 0) {
            TextView textView = view.findViewById(R.id.txt);
            textView.setText("线索将被删除，并且无\n法恢复");
        } else if (type == 1) {
            TextView textView = view.findViewById(R.id.txt);
            textView.setText("选择跟进记录将被\n删除，且无法恢复");
        } else if (type == 3) {
            TextView textView = view.findViewById(R.id.txt);
            textView.setText("转为学员后该条线索将\n在列表中删除");
            TextView textView2 = view.findViewById(R.id.txt2);
            textView2.setText("确认转为学员吗？");
        } else {
            TextView textView = view.findViewById(R.id.txt);
            textView.setText("线索释放后将不能再对\n此线索进行操作");
            TextView textView2 = view.findViewById(R.id.txt2);
            textView2.setText("确定释放线索吗？");
        }

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(DisplayUtil.dip2px(ClueDetailActivity.this, 280));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The close icon and the No button only dismiss; neither sends a request.
        view.findViewById(R.id.img_colse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the window alpha is restored before the request runs,
                // whatever that request then does with the screen.
                popupWindow.dismiss();
                if (type == 0) {
                    //删除线索
                    deleteXianSuo();
                } else if (type == 3) {
                    //转为学员
                    zhuanWeiStudent();
                } else {
                    //释放线索
                    shiFangXianSuo();
                }
            }
        });

        // Every way of closing (close icon, No, OK, outside touch, back key) passes through here
        // and returns the window to full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });

        // Dims before showing. rl_bg is only the anchor that supplies the window token;
        // Gravity.CENTER places the popup in the middle of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        popupWindow.showAtLocation(rl_bg, Gravity.CENTER, 0, 0);
    }

    /**
     * 转为学员
     */
    private void zhuanWeiStudent() {
        // Posts the school, student and user keys. A status of 1 in the JSON body counts as
        // success; any other status shows the server's "msg" text and leaves the screen open.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/turnStudent")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // Converting closes this screen with the same result code as release
                        // and delete, so the clue list reloads without it.
                        if (status == 1) {
                            setResult(IntentCode.RESULT_CLUE_DETAIL);
                            finish();
                            // The toast is shown after finish, using the activity as its context.
                            Toast.makeText(ClueDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClueDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every failure that reaches onError, whatever its cause, shows the same
                        // fixed no-network text.
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 删除线索
     */
    private void deleteXianSuo() {
        // Unlike the other requests, this one goes through MyOkGo: getPostRequest builds the post
        // for the delete path, and send takes this activity as the callback with an empty BaseBean
        // as the result type. The outcome arrives in onSuccess(BaseBean) or onError(int, String,
        // String) at the end of the class.
        MyOkGo.send(MyOkGo.getPostRequest("/stuClue/delClue", this)
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key")), this, new BaseBean<>());

    }

    /**
     * 释放线索
     */
    private void shiFangXianSuo() {
        // Same request shape as the convert request, with school, student and user keys. On status
        // 1 it toasts before setting RESULT_CLUE_DETAIL and finishing, so the caller can react to
        // the clue leaving this user.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/releaseClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("user_key", MyApplication.UserPF.readUserKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(ClueDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                            setResult(IntentCode.RESULT_CLUE_DETAIL);
                            finish();
                        } else {
                            Toast.makeText(ClueDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_follow_up_record;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back icon is tinted white and finishes without setting a result, unlike convert,
        // release and delete.
        ivBack.setColorFilter(Utils.getColor(R.color.colorWhite));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The pager must be set up before getData first runs, because a successful load pushes
        // data into clueDetailFragment.
        setView();
        // The three label requests run independently of each other and of getData. Each popup
        // shows whatever list has arrived by the time it opens.
        getGenJinLabel();
        getQuDaoLabel();
        getYiXiangLabel();
        // The picker is built once here and reused on every tap of the next follow-up time field.
        setTimePicker();
    }

    /**
     * Each list is replaced as a whole when its label request succeeds. A label click uses its
     * position as an index into the list the popup last bound, so list order and label order
     * match.
     */
    private List<FollowUpStatusLableEntity> statusLableEntities;
    private List<FollowUpQuDaoLableEntity> quDaoLableEntities;
    private List<FollowUpYiXiangLableEntity> yiXiangLableEntities;

    @Override
    protected void initData() {
        super.initData();
        // The lists start empty, so a popup opened before its labels arrive binds an empty list
        // and shows no labels.
        statusLableEntities = new ArrayList<>();
        quDaoLableEntities = new ArrayList<>();
        yiXiangLableEntities = new ArrayList<>();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so changes made in the edit, add-record
        // and transfer screens show when the user comes back.
        getData();
    }

    /**
     * Builds the two pager fragments once and wires the tab layout to the pager, so tab titles
     * come from the adapter's page titles.
     */
    private void setView() {
        StudentDetailsFURFragment studentDetailsFURFragment = StudentDetailsFURFragment.getInstance();

        clueDetailFragment = ClueDetailFragment.getInstance();

        baseFragments = new ArrayList<>();
        baseFragments.add(studentDetailsFURFragment);
        baseFragments.add(clueDetailFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), baseFragments);
        fragmentAdapter.setPageTitle(mTitles);
        followUpVp.setAdapter(fragmentAdapter);
        followUpTablayout.setupWithViewPager(followUpVp);
        // A limit of mTitles.length, that is 2, keeps both pages retained while the user swipes,
        // so clueDetailFragment is not destroyed between loads.
        followUpVp.setOffscreenPageLimit(mTitles.length);
    }

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    /**
     * Detail bean from the most recent successful getData, passed to the edit screen. It stays
     * null until the first load succeeds.
     */
    private FollowUpRecordEntity.ClueDataBean clueData;

    /**
     * Sends the school, institution, user and student keys. On status 1 it parses the "data" field
     * as a FollowUpRecordEntity, stores its clue bean, loads the avatar with Glide and fills the
     * name, phone, advisor, next time and three label fields. It then passes the whole entity to
     * clueDetailFragment and sets the gender icon. Any other status shows the server message and
     * leaves the header unchanged.
     */
    private void getData() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getClueDetail")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("user_key", MyApplication.UserPF.readUserKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String str = FastJsonUtils.getStr(response.body(), "data");
                            FollowUpRecordEntity entity = FastJsonUtils.parseObject(str, FollowUpRecordEntity.class);
                            clueData = entity.getClueData();
                            Glide.with(ClueDetailActivity.this).load(entity.getClueData().getHead_portrait()).into(followUpRiv);
                            tvUserName.setText(entity.getClueData().getStu_name());
                            tvUserPhone.setText(entity.getClueData().getStu_phone());
                            followUpGenjinNameTv.setText(entity.getClueData().getKcgw_name());
                            // An empty value shows the field's placeholder caption, so the tap
                            // target still reads as the next follow-up time field.
                            if (entity.getClueData().getNext_follow_up_time().isEmpty()) {
                                followUpGenjinTimeTv.setText("下次跟进时间");
                            } else {
                                followUpGenjinTimeTv.setText(entity.getClueData().getNext_follow_up_time());
                            }
                            // The three label fields are made visible only after a successful
                            // load, so they cannot be tapped before the detail data exists.
                            followUpYixiangTv.setVisibility(View.VISIBLE);
                            followUpLaiyuanTv.setVisibility(View.VISIBLE);
                            followUpGenjinTv.setVisibility(View.VISIBLE);
                            // Intention level, channel source and follow-up status each follow the
                            // same rule: an empty name shows the field's caption, and otherwise
                            // the server's name is shown.
                            if (entity.getClueData().getYxjb_name().isEmpty()) {
                                followUpYixiangTv.setText("意向级别");
                            } else {
                                followUpYixiangTv.setText(entity.getClueData().getYxjb_name());
                            }

                            if (entity.getClueData().getQdly_name().isEmpty()) {
                                followUpLaiyuanTv.setText("渠道来源");
                            } else {
                                followUpLaiyuanTv.setText(entity.getClueData().getQdly_name());
                            }

                            if (entity.getClueData().getGjzt_name().isEmpty()) {
                                followUpGenjinTv.setText("跟进状态");
                            } else {
                                followUpGenjinTv.setText(entity.getClueData().getGjzt_name());
                            }

                            clueDetailFragment.setData(entity);

                            // Gender drives the icon. Empty or null hides it, "男" shows the male
                            // icon, and any other non-empty text shows the female icon. Visibility
                            // changes only when it differs from the current state.
                            String gender = clueData.get_sex();
                            if (TextUtils.isEmpty(gender)) {
                                if (ivGender.getVisibility() != View.GONE) {
                                    ivGender.setVisibility(View.GONE);
                                }
                            } else {
                                if (ivGender.getVisibility() != View.VISIBLE) {
                                    ivGender.setVisibility(View.VISIBLE);
                                }
                                ivGender.setImageResource("男".equals(gender) ? R.mipmap.icon_man : R.mipmap.icon_woman);
                            }
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Next follow-up time picker, shown as a bottom dialog. It is built once by setTimePicker.
     */
    private TimePickerView pvTime;

    /**
     * Configures the picker to show year, month, day, hour and minute, with seconds hidden. The
     * selectable range runs from the moment of building to December 31 ten years later. The picker
     * opens on the current time, and its dialog window is moved to the bottom of the screen.
     */
    private void setTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        // Calendar months are 0-based, so 11 is December. The range ends ten years from now.
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);

        Date date = new Date(System.currentTimeMillis());
        // Date.getYear counts years from 1900, so 1900 is added back. Date.getMonth and Calendar
        // both number months from 0, so the month passes through unchanged. Seconds keep the value
        // Calendar.getInstance gave.
        selectedDate.set(1900 + date.getYear(), date.getMonth(), date.getDate(), date.getHours(), date.getMinutes());

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // A choice earlier than now is rejected with a toast; nothing is shown in the
                // field and no request is sent.
                if (date.getTime() < System.currentTimeMillis()) {
                    Toast.makeText(ClueDetailActivity.this, "下次跟进时间不得小于当前时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The field shows the new time before the server replies, and the same string
                    // is sent to modifyFollowUpTime.
                    followUpGenjinTimeTv.setText(Utils.dateToString(date));
                    modifyFollowUpTime(Utils.dateToString(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(20)
                .setTitleText("请选择时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setDate(selectedDate)
                .setRangDate(selectedDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();

        // In dialog mode the picker supplies a Dialog. The null check skips the bottom placement
        // when none exists.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The container fills the width, wraps its height and sits at the bottom, with zero
            // side margins, so the picker spans the full screen width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A light 0.1 dim behind the picker dialog, much lighter than the 0.5 used for the
                // popups.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Slide-up animation shared by the three label popups. The first creation of each popup
     * assigns a new one with the same settings.
     */
    private TranslateAnimation animation;
    /**
     * Lazily created popups for follow-up status (1), intention level (2) and channel source (3).
     * Each is built on its first show and reused afterwards.
     */
    private PopupWindow popupWindow1;
    private PopupWindow popupWindow2;
    private PopupWindow popupWindow3;

    /**
     * Sets the alpha of the whole activity window: 0.5 dims it behind a popup, and 1 restores it.
     */
    private void bgAlpha(float alpha) {//添加黑色半透明背景
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Shows the follow-up status picker at the bottom of the screen. On first use it creates the
     * popup, its dismiss listener, its title and its click handlers. On every call it binds the
     * current statusLableEntities as labels. Picking a label sends that status id with label type
     * 0 and closes the popup.
     */
    private void showGenJinPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);
        LabelsView labelsView;
        Button button;
        TextView textView;

        // Click handlers are bound only here, on first creation. Label texts are bound on every
        // call below, to the current list.
        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popupWindow1.setFocusable(true);
            // 设置PopupWindow可触摸补充框外区域
            popupWindow1.setOutsideTouchable(true);

            // Moves the content from one parent height below its place (y from 1 to 0, relative to
            // the parent) over 200 ms, accelerating, so the sheet rises from the bottom edge.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            button = contentView.findViewById(R.id.popup_follow_up_btn);
            labelsView = contentView.findViewById(R.id.popup_follow_up_lv);
            textView = contentView.findViewById(R.id.popup_follow_up_title_tv);
            textView.setText("请选择跟进状态");
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // The position comes from the labels bound from statusLableEntities. The
                    // header text changes at once, before modifyFollowUp's response arrives.
                    modifyFollowUp(statusLableEntities.get(position).getFollow_up_status_id(), 0);
                    followUpGenjinTv.setText(statusLableEntities.get(position).getName());
                    popupWindow1.dismiss();
                }
            });

            // The bottom button only closes the popup, which restores the window alpha through the
            // dismiss listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                }
            });

        }
        // Bound on every show, so labels that arrived after the popup was first built still
        // appear.
        labelsView = popupWindow1.getContentView().findViewById(R.id.popup_follow_up_lv);
        labelsView.setLabels(statusLableEntities, new LabelsView.LabelTextProvider<FollowUpStatusLableEntity>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, FollowUpStatusLableEntity data) {
                return data.getName();
            }
        });
        // A popup that is already open is closed and the window is brightened before it is shown
        // again.
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            bgAlpha(1f);
        }
        // Anchored on the decor view at the bottom, horizontally centered, with no offset.
        popupWindow1.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);
    }

    /**
     * Same flow as the follow-up status popup, using popupWindow2, the yiXiangLableEntities list,
     * the intention level title, and label type 1 with the intention level id.
     */
    private void showYiXiangPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);

        bgAlpha(0.5f);
        LabelsView labelsView;
        Button button;
        TextView textView;

        if (popupWindow2 == null) {
            popupWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popupWindow2.setFocusable(true);
            // 设置PopupWindow可触摸补充框外区域
            popupWindow2.setOutsideTouchable(true);

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            labelsView = contentView.findViewById(R.id.popup_follow_up_lv);
            button = contentView.findViewById(R.id.popup_follow_up_btn);
            textView = contentView.findViewById(R.id.popup_follow_up_title_tv);
            textView.setText("请选择意向级别");
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Sends the intention level id of the clicked position and updates the
                    // intention header field at once.
                    modifyFollowUp(yiXiangLableEntities.get(position).getIntention_level_id(), 1);
                    followUpYixiangTv.setText(yiXiangLableEntities.get(position).getName());
                    popupWindow2.dismiss();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                }
            });

        }
        labelsView = popupWindow2.getContentView().findViewById(R.id.popup_follow_up_lv);
        labelsView.setLabels(yiXiangLableEntities, new LabelsView.LabelTextProvider<FollowUpYiXiangLableEntity>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, FollowUpYiXiangLableEntity data) {

                return data.getName();
            }
        });
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            bgAlpha(1f);
        }
        popupWindow2.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);
    }

    /**
     * Same flow again with popupWindow3, the quDaoLableEntities list, the channel source title,
     * and label type 2 with the channel source id.
     */
    private void showQuDaoPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);
        LabelsView labelsView;
        Button button;
        TextView textView;

        if (popupWindow3 == null) {
            popupWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow可获得焦点
            popupWindow3.setFocusable(true);
            // 设置PopupWindow可触摸补充框外区域
            popupWindow3.setOutsideTouchable(true);

            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                    , Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0F);

            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            labelsView = contentView.findViewById(R.id.popup_follow_up_lv);
            button = contentView.findViewById(R.id.popup_follow_up_btn);
            textView = contentView.findViewById(R.id.popup_follow_up_title_tv);
            textView.setText("请选择渠道来源");
            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Sends the channel source id of the clicked position and updates the source
                    // header field at once.
                    modifyFollowUp(quDaoLableEntities.get(position).getChannel_sources_id(), 2);
                    followUpLaiyuanTv.setText(quDaoLableEntities.get(position).getName());
                    popupWindow3.dismiss();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    popupWindow3.dismiss();

                }
            });

        }
        labelsView = popupWindow3.getContentView().findViewById(R.id.popup_follow_up_lv);
        labelsView.setLabels(quDaoLableEntities, new LabelsView.LabelTextProvider<FollowUpQuDaoLableEntity>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, FollowUpQuDaoLableEntity data) {

                return data.getName();
            }
        });
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            bgAlpha(1f);
        }
        popupWindow3.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        contentView.startAnimation(animation);
    }

    /**
     * 获取跟进状态标签
     */
    private void getGenJinLabel() {
        // Loads the follow-up status labels for the institution and school. On status 1 the "data"
        // array replaces statusLableEntities. On any other status, or on error, the previous list
        // stays as it was and a toast is shown.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getFollowUpStatus")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            statusLableEntities = FastJsonUtils.getObjectsList(data, FollowUpStatusLableEntity.class);
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取意向级别标签
     */
    private void getYiXiangLabel() {
        // Loads the intention level labels into yiXiangLableEntities, with the same rules for
        // success and failure as the status labels.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getEmsIntentionLevel")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            yiXiangLableEntities = FastJsonUtils.getObjectsList(data, FollowUpYiXiangLableEntity.class);
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取渠道来源标签
     */
    private void getQuDaoLabel() {
        // Loads the channel source labels into quDaoLableEntities, with the same rules for success
        // and failure.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getChannelSources")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("institution_key", MyApplication.UserPF.readInstitutionKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            quDaoLableEntities = FastJsonUtils.getObjectsList(data, FollowUpQuDaoLableEntity.class);
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * @param label_id      所选标签的id
     * @param label         label= 0； 跟进状态
     *                      label = 1：意向级别
     *                      label = 2: 渠道来源
     */
    private void modifyFollowUp(int label_id, int label) {
        // Each request always carries the school and student keys plus exactly one label id chosen
        // by label. A label value outside 0 to 2 adds no id and sends only the two keys.
        HttpParams params = new HttpParams();
        params.put("school_key", MyApplication.UserPF.readSchoolKey());
        params.put("student_key", getIntent().getStringExtra("student_key"));

        switch (label) {
            case 0:
                //跟进状态
                params.put("follow_up_status_id", label_id);
                break;
            case 1:
                //意向级别
                params.put("intention_level_id", label_id);
                break;
            case 2:
                //渠道来源
                params.put("channel_sources_id", label_id);
                break;
        }

        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editInfo")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        // Both branches show the server message. The header field was already
                        // changed at click time and is not reverted when the status is not 1.
                        if (status == 1) {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改下次跟进时间
     *
     * @param follow_up_time
     */
    private void modifyFollowUpTime(String follow_up_time) {
        // Posts the formatted time string as next_follow_up_time for this clue. As with label
        // edits, the field was already updated before this call, and only a toast reports the
        // outcome.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editNextFollowUpTime")
                .tag(this)//
                .headers("token", MyApplication.UserPF.readUserToken())//
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("next_follow_up_time", follow_up_time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String message = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClueDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(ClueDetailActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onAffirm(View view) {
        // Confirmation from the circle delete dialog. The request's result comes back to onSuccess
        // or onError below.
        deleteXianSuo();
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Reached when the MyOkGo delete request succeeds. The screen closes with
        // RESULT_CLUE_DETAIL, the same code that convert and release use.
        setResult(IntentCode.RESULT_CLUE_DETAIL);
        finish();
    }

    @Override
    public void onError(int code, String errorInfo, String e) {

    }
}
