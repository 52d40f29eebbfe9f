/*
 * Shows and edits the follow-up state of one student clue, identified by the "student_key" extra
 * of the launching intent. onResume reloads the clue detail each time, fills the header and passes
 * the parsed entity to the details page of a two-tab pager. initView starts three requests for
 * label lists: follow-up status, intention level and channel source. Each list feeds its own
 * bottom popup, and a tap on a label sends an edit whose parameter name depends on type code 0, 1
 * or 2. A time picker sets the next follow-up time. Each request sends the stored token header and
 * school key and is tagged with this activity.
 */
package com.obveria.ranshu.view.activity.followup;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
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

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.entity.FollowUpQuDaoLableEntity;
import com.obveria.ranshu.entity.FollowUpRecordEntity;
import com.obveria.ranshu.entity.FollowUpStatusLableEntity;
import com.obveria.ranshu.entity.FollowUpYiXiangLableEntity;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 跟进记录
 */

public class FollowUpRecordActivity extends BaseActivity {

    @BindView(R.id.follow_up_riv)
    RoundImageView followUpRiv;
    @BindView(R.id.follow_up_name_tv)
    TextView followUpNameTv;
    @BindView(R.id.follow_up_genjin_name_tv)
    TextView followUpGenjinNameTv;
    @BindView(R.id.follow_up_genjin_time_tv)
    TextView followUpGenjinTimeTv;
    @BindView(R.id.follow_up_yixiang_tv)
    TextView followUpYixiangTv;
    @BindView(R.id.follow_up_laiyuan_tv)
    TextView followUpLaiyuanTv;
    @BindView(R.id.follow_up_genjin_tv)
    TextView followUpGenjinTv;
    @BindView(R.id.follow_up_tablayout)
    TabLayout followUpTablayout;
    @BindView(R.id.follow_up_vp)
    ViewPager followUpVp;

    /**
     * Each label kind has its own popup, built on first open and reused after that. Its labels are
     * bound at build time and bound again on each later open.
     */
    private PopupWindow popupWindow1, popupWindow2, popupWindow3;
    /**
     * Shared by all three popups and replaced each time any of them is first built; every copy has
     * the same settings, so any popup can start whichever one is current.
     */
    private TranslateAnimation animation;
    /**
     * Built once in initView by setTimePicker, and only shown from onViewClicked, so it exists
     * before any click can reach it.
     */
    private TimePickerView pvTime;
    /**
     * Each label list starts empty in initData and is replaced as a whole by its label request;
     * the popups' click handlers read these fields by position.
     */
    private List<FollowUpStatusLableEntity> statusLableEntities;
    private List<FollowUpYiXiangLableEntity> yiXiangLableEntities;
    private List<FollowUpQuDaoLableEntity> quDaoLableEntities;
    /**
     * Sets the pager's page count and tab titles and its offscreen limit, so adding a title
     * without a matching getItem case gives that page a null fragment.
     */
    private String[] mTitles = new String[]{"跟进记录", "详细资料"};
    /**
     * Static handle to the most recently created instance, set in initView.
     */
    public static FollowUpRecordActivity instance;

    /**
     * Dispatches the five header views: three open label popups, the advisor name opens the
     * transfer screen, and the time opens the picker.
     */
    @OnClick({R.id.follow_up_genjin_tv, R.id.follow_up_genjin_name_tv, R.id.follow_up_genjin_time_tv,
            R.id.follow_up_yixiang_tv, R.id.follow_up_laiyuan_tv})
    public void onViewClicked(View view) {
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
                Intent intent = new Intent();
                intent.setClass(this, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "转给同事");
                // The transfer screen gets the same student key this screen was opened with,
                // passed on unchanged.
                intent.putExtra("student_key", getIntent().getStringExtra("student_key"));
                startActivity(intent);
                break;
            case R.id.follow_up_genjin_time_tv:
                // pvTime was built by setTimePicker during initView, before any click can arrive.
                pvTime.show();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_follow_up_record;
    }

    @Override
    protected void initView() {
        // setView runs first, so the pager and its pages are set up before onResume calls getData
        // and hands the entity to the details page. The three label requests are asynchronous, and
        // each list field is replaced only when its response arrives.
        super.initView();
        instance = this;
        setView();
        getGenJinLabel();
        getQuDaoLabel();
        getYiXiangLabel();
        setTimePicker();
    }

    @Override
    protected void initData() {
        super.initData();
        // Empty lists mean a popup opened before its label response arrives binds an empty list
        // and shows no labels.
        statusLableEntities = new ArrayList<>();
        quDaoLableEntities = new ArrayList<>();
        yiXiangLableEntities = new ArrayList<>();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here, not in initView, re-reads the header from the server each time the
        // screen comes back, for example after returning from the transfer screen or after local
        // edits.
        getData();
    }

    private void setView() {
        // getCount returns mTitles.length, which is 2, so getItem is asked only for positions 0
        // and 1. Position 0 is the record page and position 1 the details page; the default branch
        // is never reached.
        followUpVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public androidx.fragment.app.Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return FollowUpRecordFragment.getInstance();
                    case 1:
                        return FollowUpDetailsFragment.getInstance();
                    default:
                        break;
                }
                return null;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        followUpTablayout.setupWithViewPager(followUpVp);
        // With a limit equal to the page count, both pages stay attached after creation instead of
        // being destroyed when the user swipes away.
        followUpVp.setOffscreenPageLimit(mTitles.length);
    }

    private void getData() {
        // Posts the school, user and student keys, then reads "status" from the response body.
        // Only status 1 parses "data" into the entity and fills the header; any other status shows
        // the server's "msg".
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
                            FollowUpRecordEntity followUpRecordEntity = FastJsonUtils.parseObject(data, FollowUpRecordEntity.class);
                            // Every header field comes from the entity's clue data object.
                            Glide.with(FollowUpRecordActivity.this)
                                    .load(followUpRecordEntity.getClueData().getHead_portrait())
                                    .into(followUpRiv);
                            followUpNameTv.setText(followUpRecordEntity.getClueData().getStu_name());
                            followUpGenjinNameTv.setText(followUpRecordEntity.getClueData().getKcgw_name());

                            // An empty next time shows placeholder text instead of a value; the
                            // same empty check applies to the three label fields below.
                            if (followUpRecordEntity.getClueData().getNext_follow_up_time().isEmpty()) {
                                followUpGenjinTimeTv.setText("下次跟进时间");
                            } else {
                                followUpGenjinTimeTv.setText(followUpRecordEntity.getClueData().getNext_follow_up_time());
                            }

                            if (followUpRecordEntity.getClueData().getYxjb_name().isEmpty()) {
                                followUpYixiangTv.setText("请选择意向级别");
                            } else {
                                // Intention and channel values get a fixed prefix, the same one
                                // the popups write, so the header reads alike after a reload or a
                                // local pick. Status and time are shown bare.
                                followUpYixiangTv.setText("意向：" +followUpRecordEntity.getClueData().getYxjb_name());
                            }

                            if (followUpRecordEntity.getClueData().getQdly_name().isEmpty()) {
                                followUpLaiyuanTv.setText("请选择渠道来源");
                            } else {
                                followUpLaiyuanTv.setText("渠道来源："+followUpRecordEntity.getClueData().getQdly_name());
                            }

                            if (followUpRecordEntity.getClueData().getGjzt_name().isEmpty()) {
                                followUpGenjinTv.setText("选择跟进状态");
                            } else {
                                followUpGenjinTv.setText(followUpRecordEntity.getClueData().getGjzt_name());
                            }

                            // The details page gets the whole entity each time the detail request
                            // succeeds.
                            FollowUpDetailsFragment.getInstance().setData(followUpRecordEntity);
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show one fixed message, whatever the cause.
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setTimePicker() {
        // selectedDate becomes both the picker's initial value and the lower end of its range, so
        // the user can't scroll before the present minute.
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Calendar months start at 0, so 11 is December. This sets the last day the picker can
        // reach, ten years from now.
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 31);

        // Date.getYear counts from 1900 and Date.getMonth is zero-based like Calendar, so the set
        // call below gives the current year, month, day, hour and minute. Seconds are not set and
        // keep the value from Calendar.getInstance.
        final Date nowDate = new Date(System.currentTimeMillis());

        selectedDate.set(nowDate.getYear() + 1900, nowDate.getMonth(), nowDate.getDate(),
                nowDate.getHours(), nowDate.getMinutes());
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Rejects picks earlier than this moment in milliseconds. A valid pick updates the
                // header text right away and sends the same formatted string to the server,
                // without waiting for the reply.
                if (date.getTime() < System.currentTimeMillis()) {
                    Toast.makeText(FollowUpRecordActivity.this, "下次跟进时间不得小于当前时间", Toast.LENGTH_SHORT).show();
                } else {
                    // Utils.dateToString supplies both the shown text and the sent value, so they
                    // always match.
                    followUpGenjinTimeTv.setText(Utils.dateToString(date));
                    modifyFollowUpTime(Utils.dateToString(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(16)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("请选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)//如果不设置的话，默认是系统时间
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)//是否显示为对话框样式
                .build();
        // The dialog's settings are changed only when the built picker has a dialog; without one
        // the picker keeps the library's defaults.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // A full-width container with zero side margins, held at the bottom of the dialog.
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
                // A low dim amount keeps the screen behind the picker mostly visible.
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Changes the opacity of the whole activity window: 0.5 dims it while a popup is open, and
     * each popup's dismiss listener sets it back to 1.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The first call builds the popup with its title, labels and handlers, and later calls only
     * rebind the current status list. Both paths then show it at the bottom and start the slide-in
     * animation.
     */
    private void showGenJinPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);//设置屏幕透明度

        if (popupWindow1 == null) {
            popupWindow1 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Every way of closing, whether the close button, a label tap, a tap outside or back,
            // goes through dismiss, so this listener always restores full opacity.
            popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            // A background drawable, focus and outside-touch together let a tap outside the popup
            // or the back key dismiss it.
            popupWindow1.setBackgroundDrawable(new BitmapDrawable());
            popupWindow1.setFocusable(true);
            popupWindow1.setOutsideTouchable(true);
            // 动画效果 从底部弹起
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            // Y moves from 1.0 to 0.0 of the parent height over 200 ms, speeding up, so the
            // content slides up from below.
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            Button follow_up_btn = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            LabelsView labelsView = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            TextView popupFollowUpTitleTv = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);

            popupFollowUpTitleTv.setText("请选择跟进状态");

            labelsView.setLabels(statusLableEntities, new LabelsView.LabelTextProvider<FollowUpStatusLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpStatusLableEntity data) {
                    return data.getName();
                }
            });

            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Type 0 sends the id as follow_up_status_id. The position indexes the current
                    // field, which matches the labels shown because every open rebinds that field.
                    modifyFollowUp(statusLableEntities.get(position).getFollow_up_status_id(), 0);

                    // The header shows the choice at once, whatever the server replies; the next
                    // getData overwrites it with the stored value.
                    followUpGenjinTv.setText(statusLableEntities.get(position).getName());
                    popupWindow1.dismiss();
                }
            });

            // The close button only dismisses; the dismiss listener does the opacity restore.
            follow_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow1.dismiss();
                }
            });
        } else {
            // A reused popup binds the current list, which the label request may have replaced.
            LabelsView labelsView = (LabelsView) popupWindow1.getContentView().findViewById(R.id.popup_follow_up_lv);
            labelsView.setLabels(statusLableEntities, new LabelsView.LabelTextProvider<FollowUpStatusLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpStatusLableEntity data) {
                    return data.getName();
                }
            });
        }
        // 如果窗口存在，先隐藏
        if (popupWindow1.isShowing()) {
            popupWindow1.dismiss();
            bgAlpha(1f);
        }
        // 参照父组件，放到底部
        popupWindow1.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        contentView.startAnimation(animation);
    }

    /**
     * Same flow as the follow-up status popup, but with the intention list, its own title, edit
     * type 1 and a prefixed header text.
     */
    private void showYiXiangPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);//设置屏幕透明度

        if (popupWindow2 == null) {
            popupWindow2 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            popupWindow2.setBackgroundDrawable(new BitmapDrawable());
            popupWindow2.setFocusable(true);
            popupWindow2.setOutsideTouchable(true);
            // 动画效果 从底部弹起
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            LabelsView labelsView = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            Button follow_up_btn = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            TextView popupFollowUpTitleTv = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);

            popupFollowUpTitleTv.setText("请选择意向级别");

            labelsView.setLabels(yiXiangLableEntities, new LabelsView.LabelTextProvider<FollowUpYiXiangLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpYiXiangLableEntity data) {
                    return data.getName();
                }
            });

            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {

                    // Type 1 sends the id as intention_level_id.
                    modifyFollowUp(yiXiangLableEntities.get(position).getIntention_level_id(), 1);
                    // Uses the same prefix as getData, so the header looks the same whether the
                    // value came from a pick or a reload.
                    followUpYixiangTv.setText("意向："+yiXiangLableEntities.get(position).getName());
                    popupWindow2.dismiss();
                }
            });

            follow_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow2.dismiss();
                }
            });
        } else {
            // Rebinds the current intention list on each later open, so positions clicked match
            // the field read in the handler.
            LabelsView labelsView = (LabelsView) popupWindow2.getContentView().findViewById(R.id.popup_follow_up_lv);
            labelsView.setLabels(yiXiangLableEntities, new LabelsView.LabelTextProvider<FollowUpYiXiangLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpYiXiangLableEntity data) {
                    return data.getName();
                }
            });
        }
        // 如果窗口存在，先隐藏
        if (popupWindow2.isShowing()) {
            popupWindow2.dismiss();
            bgAlpha(1f);
        }
        // 参照父组件，放到底部
        popupWindow2.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        contentView.startAnimation(animation);
    }

    /**
     * Same flow as the other two popups, but with the channel list, its own title, edit type 2 and
     * a prefixed header text.
     */
    private void showQuDaoPopupWindow() {
        View contentView = View.inflate(this, R.layout.popup_follow_up_genjin, null);
        bgAlpha(0.5f);//设置屏幕透明度

        if (popupWindow3 == null) {
            popupWindow3 = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    bgAlpha(1f);
                }
            });
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            // 动画效果 从底部弹起
            animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 1.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            LabelsView labelsView = (LabelsView) contentView.findViewById(R.id.popup_follow_up_lv);
            Button follow_up_btn = (Button) contentView.findViewById(R.id.popup_follow_up_btn);
            TextView popupFollowUpTitleTv = (TextView) contentView.findViewById(R.id.popup_follow_up_title_tv);

            popupFollowUpTitleTv.setText("请选择渠道来源");

            labelsView.setLabels(quDaoLableEntities, new LabelsView.LabelTextProvider<FollowUpQuDaoLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpQuDaoLableEntity data) {
                    return data.getName();
                }
            });

            labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    // Type 2 sends the id as channel_sources_id.
                    modifyFollowUp(quDaoLableEntities.get(position).getChannel_sources_id(), 2);
                    followUpLaiyuanTv.setText("渠道来源："+quDaoLableEntities.get(position).getName());
                    popupWindow3.dismiss();
                }
            });

            follow_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                }
            });
        } else {
            // Rebinds the current channel list on each later open, keeping click positions aligned
            // with quDaoLableEntities.
            LabelsView labelsView = (LabelsView) popupWindow3.getContentView().findViewById(R.id.popup_follow_up_lv);
            labelsView.setLabels(quDaoLableEntities, new LabelsView.LabelTextProvider<FollowUpQuDaoLableEntity>() {
                @Override
                public CharSequence getLabelText(TextView label, int position, FollowUpQuDaoLableEntity data) {
                    return data.getName();
                }
            });
        }

        // 如果窗口存在，先隐藏
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            bgAlpha(1f);
        }
        // 参照父组件，放到底部
        popupWindow3.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        contentView.startAnimation(animation);
    }

    /**
     * Sends only the school key. A status-1 reply replaces statusLableEntities; any other reply or
     * a failure leaves the previous list, which is empty until the first success.
     */
    private void getGenJinLabel() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getFollowUpStatus")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            // The list object is swapped here. A popup that is already built
                            // binds the new list on its next open.
                            statusLableEntities = FastJsonUtils.getObjectsList(data, FollowUpStatusLableEntity.class);
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads intention levels for the school; on success it replaces yiXiangLableEntities, and on
     * failure it keeps the current list.
     */
    private void getYiXiangLabel() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getEmsIntentionLevel")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            yiXiangLableEntities = FastJsonUtils.getObjectsList(data, FollowUpYiXiangLableEntity.class);
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Loads channel sources for the school; on success it replaces quDaoLableEntities, and on
     * failure it keeps the current list.
     */
    private void getQuDaoLabel() {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/getChannelSources")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            String data = FastJsonUtils.getStr(response.body(), "data");
                            quDaoLableEntities = FastJsonUtils.getObjectsList(data, FollowUpQuDaoLableEntity.class);
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * type picks the parameter name for labelId: 0 gives follow_up_status_id, 1 gives
     * intention_level_id and 2 gives channel_sources_id. For example, modifyFollowUp(7, 1) sends
     * intention_level_id=7. Any other type sends only the school and student keys.
     */
    private void modifyFollowUp(int labelId, int type) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("school_key", MyApplication.UserPF.readSchoolKey());
        httpParams.put("student_key", getIntent().getStringExtra("student_key"));
        switch (type) {
            case 0:
                httpParams.put("follow_up_status_id", labelId);
                break;
            case 1:
                httpParams.put("intention_level_id", labelId);
                break;
            case 2:
                httpParams.put("channel_sources_id", labelId);
                break;
        }

        // One endpoint serves all three label kinds; the server tells them apart by which id
        // parameter is present.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editInfo")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // Both branches show the server's message, so success and refusal differ
                        // only in that text.
                        if (status == 1) {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * time is the string from Utils.dateToString, already checked in the picker callback to be no
     * earlier than the moment of selection.
     */
    private void modifyFollowUpTime(String time) {
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editNextFollowUpTime")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", getIntent().getStringExtra("student_key"))
                .params("next_follow_up_time", time)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        // As in modifyFollowUp, the server's message is shown whether or not
                        // status is 1; the header was already changed before this request.
                        if (status == 1) {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FollowUpRecordActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(FollowUpRecordActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
