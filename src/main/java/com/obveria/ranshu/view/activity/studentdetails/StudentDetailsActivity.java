/*
 * Shows one student's details: a header with name, phone, avatar, gender icon and two tag labels,
 * above a four-page tab pager of fragments. The student key comes from the "student_key" intent
 * extra and is sent with each request. initData fetches the three tag option lists, while onResume
 * refetches the detail each time the screen comes back, so edits made on the screens it opens show
 * up on return. Replies from MyOkGo all arrive in the shared onSuccess, which tells them apart by
 * bean class and, for tag lists, by request URL. Tag taps open a popup whose choice is posted at
 * once through modifyFollowUp, and deletion asks for confirmation first.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.obveria.ranshu.base.adapter.FragmentAdapter;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.student.StudentDetailsBean;
import com.obveria.ranshu.entity.student.TagBean;
import com.obveria.ranshu.entity.student.TagData;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.ImageBigPopWindow;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.PopupUtils;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员详情
 */
public class StudentDetailsActivity extends BaseActivity implements CircleDialogUtils.DefaultInterface, MyOkGo.NetResultCallback, PopupUtils.OnClickTagListener {

    /**
     * Points at the most recently initialised screen so other code can reach it statically;
     * nothing in this class resets it.
     */
    public static StudentDetailsActivity instance;

    @BindView(R.id.student_details_riv)
    RoundImageView studentDetailsRiv;
    @BindView(R.id.student_details_name)
    TextView studentDetailsName;
    @BindView(R.id.student_details_phone)
    TextView studentDetailsPhone;
    @BindView(R.id.student_details_tablayout)
    TabLayout studentDetailsTablayout;
    @BindView(R.id.student_details_vp)
    ViewPager studentDetailsVp;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.tv_tag_channel)
    TextView tvTagChannel;
    @BindView(R.id.tv_tag_follow_up)
    TextView tvTagFollowUp;
    /**
     * Null if the launching intent did not carry the extra; it is then sent as-is in every
     * request.
     */
    private String student_key;
    private FragmentAdapter fragmentAdapter;
    /**
     * Order must match the fragment order built in setView; its length also sets the pager's
     * offscreen page limit.
     */
    private String[] mTitles = new String[]{"报名班级", "跟进记录", "个人信息", "二维码"};
    private ImageBigPopWindow popWindow;
    /**
     * Latest detail from the server, null until the first detail reply; the edit button does
     * nothing while it is null.
     */
    private StudentDetailsBean.DataBean studentDetailsData;
    private String qrUrl = "";
    /**
     * Kept as fields so onSuccess can push new detail data into these two pages.
     */
    private StudentDetailsFragment studentDetailsFragment;
    private StudentDetailsQRCodeFragment studentDetailsQRCodeFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_student_details;
    }

    @Override
    protected void initView() {
        super.initView();
        instance = this;
        // Read once here and reused by getDetails, deleteStudent and the screens started from
        // onViewClicked.
        student_key = getIntent().getStringExtra("student_key");
        setView();
        // Tints the back arrow white.
        ivBack.setColorFilter(Utils.getColor(R.color.colorWhite));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the whole window's alpha, from 0.0 (fully transparent) to 1.0 (opaque).
     */
    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private StudentDetailsApplyClassFragment applyClassFragment;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not only once, is what refreshes the header after returning
        // from the edit or follow-up screens.
        getDetails();
    }

    @Override
    protected void initData() {
        // The three requests run independently; each list stays null until its reply arrives, and
        // a popup opened earlier receives null.
        getIntentionTag();
        getChannelTag();
        getFollowUpTag();
    }

    /**
     * Filled in onSuccess when the reply's URL is the intention-level one.
     */
    private List<TagData> intentionData;

    private void getIntentionTag() {
        // onSuccess matches the reply by comparing AppConst.appUrl() plus this same path with the
        // bean's request URL, so a changed path must be changed there too; the same holds for the
        // other two tag requests.
        PostRequest postRequest = MyOkGo.getPostRequest("/stuClue/getEmsIntentionLevel", this);
        postRequest.params("institution_key", MyApplication.UserPF.readInstitutionKey());
        postRequest.params("school_key", MyApplication.UserPF.readSchoolKey());
        MyOkGo.send(postRequest, this, new TagBean());
    }

    private List<TagData> channelData;

    private void getChannelTag() {
        PostRequest postRequest = MyOkGo.getPostRequest("/stuClue/getChannelSources", this);
        postRequest.params("institution_key", MyApplication.UserPF.readInstitutionKey());
        postRequest.params("school_key", MyApplication.UserPF.readSchoolKey());
        MyOkGo.send(postRequest, this, new TagBean());
    }

    private List<TagData> followUpData;

    private void getFollowUpTag() {
        PostRequest postRequest = MyOkGo.getPostRequest("/stuClue/getFollowUpStatus", this);
        postRequest.params("institution_key", MyApplication.UserPF.readInstitutionKey());
        postRequest.params("school_key", MyApplication.UserPF.readSchoolKey());
        MyOkGo.send(postRequest, this, new TagBean());
    }

    /**
     * Page order is apply class, follow-up records, personal info, QR code; only the first, third
     * and fourth are kept in fields.
     */
    private void setView() {
        List<Fragment> list = new ArrayList<>();

        // 报名班级
        applyClassFragment = StudentDetailsApplyClassFragment.getInstance();
        // 个人信息
        studentDetailsFragment = StudentDetailsFragment.getInstance();
        // 报名班级
        list.add(applyClassFragment);
        // 跟进记录
        list.add(StudentDetailsFURFragment.getInstance());
        // 个人信息
        list.add(studentDetailsFragment);
        // 二维码
        studentDetailsQRCodeFragment = (StudentDetailsQRCodeFragment) StudentDetailsQRCodeFragment.getInstance();
        // The cast is needed because getInstance is declared with a wider type than
        // StudentDetailsQRCodeFragment.
        list.add(studentDetailsQRCodeFragment);
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), list);
        fragmentAdapter.setPageTitle(mTitles);
        studentDetailsVp.setAdapter(fragmentAdapter);
        studentDetailsTablayout.setupWithViewPager(studentDetailsVp);
        // A limit equal to the title count (4) keeps every page alive once created, so the
        // fragments updated by onSuccess are not torn down when the user swipes away.
        studentDetailsVp.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * 请求获取数据
     */
    private void getDetails() {
        // The reply is delivered as a StudentDetailsBean and handled by the first branch of
        // onSuccess.
        PostRequest postRequest = MyOkGo.getPostRequest("/stu/getStuDetail", this);
        postRequest.params("school_key", MyApplication.UserPF.readSchoolKey());
        postRequest.params("student_key", student_key);
        postRequest.params("institution_key", MyApplication.UserPF.readInstitutionKey());
        MyOkGo.send(postRequest, this, new StudentDetailsBean());
    }

    /**
     * All seven clickable views route here and are told apart by id; the Intent is built on every
     * click but used only by the three navigation branches.
     */
    @OnClick({R.id.tv_follow_up, R.id.tv_edit_student, R.id.tv_del_student, R.id.tv_tag_intention, R.id.tv_transmit, R.id.tv_tag_channel, R.id.tv_tag_follow_up})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_tag_intention:
                // Selection comes back through onClickTag; the list passed here may still be null
                // if its request has not answered.
                PopupUtils.showTagPopupWindow(StudentDetailsActivity.this, "请选择意向级别", this, intentionData);
                break;
            // 转给同事
            case R.id.tv_transmit:
                intent.setClass(StudentDetailsActivity.this, TransferColleagueActivity.class);
                intent.putExtra("TransferColleagueTitle", "转给同事");
                intent.putExtra("student_key", student_key);
                startActivity(intent);
                break;
            case R.id.tv_tag_channel:
                PopupUtils.showTagPopupWindow(StudentDetailsActivity.this, "请选择渠道来源", this, channelData);
                break;
            case R.id.tv_tag_follow_up:
                PopupUtils.showTagPopupWindow(StudentDetailsActivity.this, "请选择跟进状态", this, followUpData);
                break;
            // 编辑学员
            case R.id.tv_edit_student:
                // Editing is allowed only after details have loaded, since the edit screen is
                // prefilled from the bean passed as the "data" extra.
                if (studentDetailsData != null) {
                    intent.setClass(StudentDetailsActivity.this, AddStudentActivity.class);
                    intent.putExtra("addStudentActivityTitle", "编辑学员");
                    intent.putExtra("student_key", student_key);
                    intent.putExtra("data", studentDetailsData);
                    startActivity(intent);
                }
                break;
            // 添加跟进记录
            case R.id.tv_follow_up:
                intent.setClass(StudentDetailsActivity.this, AddFollowUpRecordActivity.class);
                intent.putExtra("addFollowUpRecord", "添加跟进记录");
                intent.putExtra("student_key", student_key);
                startActivity(intent);
                break;
            // 删除学员
            case R.id.tv_del_student:
                setPopStudentDel();
                break;
        }
    }

    /**
     * 请求删除学员
     */
    private void deleteStudent() {
        // Sends the request directly through OkGo, adding the token header by hand; tag(this)
        // groups it with this screen's other requests for cancellation by tag.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/delClue")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params("school_key", MyApplication.UserPF.readSchoolKey())
                .params("student_key", student_key)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Status 1 means deleted: the server message is shown and the screen
                        // closes; any other status shows the message and keeps the screen open.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(StudentDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(StudentDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Every transport failure shows the same no-network message, whatever the
                        // actual cause.
                        Toast.makeText(StudentDetailsActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 让用户确定是否删除学员
     */
    private void setPopStudentDel() {
        // This activity is the dialog's listener, so confirming reaches onAffirm and only then
        // deleteStudent.
        CircleDialogUtils.showAffirm(StudentDetailsActivity.this,
                "学员将被删除，并且无法恢复",
                this);
    }

    /**
     * Cancelling needs no action beyond the dialog closing.
     */
    @Override
    public void onCancel(View v) {
    }

    @Override
    public void onAffirm(View v) {
        deleteStudent();
    }

    /**
     * Shared success callback for the detail request and all three tag requests sent through
     * MyOkGo.
     */
    @Override
    public void onSuccess(BaseBean bean) {
        if (bean instanceof StudentDetailsBean) {
            this.studentDetailsData = ((StudentDetailsBean) bean).getData();
            // A reply without data leaves the header and pages as they were.
            if (studentDetailsData != null) {
                studentDetailsName.setText(studentDetailsData.getStu_name());
                studentDetailsPhone.setText(studentDetailsData.getStu_phone());
                Glide.with(StudentDetailsActivity.this)
                        .load(studentDetailsData.getHead_portrait())
                        .into(studentDetailsRiv);
                studentDetailsFragment.setData(studentDetailsData);
                studentDetailsQRCodeFragment.setQrCodeUrl(studentDetailsData.getQRCodeUrl());
                // Both tag labels appear only once a detail reply with data has arrived.
                tvTagChannel.setVisibility(View.VISIBLE);
                tvTagFollowUp.setVisibility(View.VISIBLE);
                // Falls back to the label's name when the student has no channel; the next line
                // does the same for follow-up status.
                tvTagChannel.setText(TextUtils.isEmpty(studentDetailsData.getQdly_name()) ? "渠道来源" : studentDetailsData.getQdly_name());
                tvTagFollowUp.setText(TextUtils.isEmpty(studentDetailsData.getGjzt_name()) ? "跟进状态" : studentDetailsData.getGjzt_name());
                //性别
                String sex = studentDetailsData.get_sex();
                // An empty sex value hides the icon; "男" shows the man icon and any other
                // non-empty value shows the woman icon.
                if (TextUtils.isEmpty(sex)) {
                    // Visibility is changed only when it differs, avoiding redundant layout work
                    // on each resume.
                    if (ivGender.getVisibility() != View.GONE)
                        ivGender.setVisibility(View.GONE);
                } else {
                    if (ivGender.getVisibility() != View.VISIBLE)
                        ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource("男".equals(sex) ? R.mipmap.icon_man : R.mipmap.icon_woman);
                }
            }
        } else if (bean instanceof TagBean) {
            TagBean tagBean = (TagBean) bean;
            // Full URLs are compared because all three tag replies share the TagBean class; a
            // reply matching none of them is ignored.
            if ((AppConst.appUrl() + "/stuClue/getEmsIntentionLevel").equals(tagBean.getRequestUrl())) {
                this.intentionData = tagBean.getData();
            } else if ((AppConst.appUrl() + "/stuClue/getChannelSources").equals(tagBean.getRequestUrl())) {
                this.channelData = tagBean.getData();
            } else if ((AppConst.appUrl() + "/stuClue/getFollowUpStatus").equals(tagBean.getRequestUrl())) {
                this.followUpData = tagBean.getData();
            }
        }
    }

    /**
     * Failed detail or tag requests are silent here, leaving any earlier values on screen.
     */
    @Override
    public void onError(int code, String msg, String requestUrl) {

    }

    @Override
    public void onClickTag(TagData tagData) {
        // The tag kind is inferred from which id is positive, channel first, then follow-up
        // status, otherwise intention; e.g. channel id 0 and follow-up id 5 sets the follow-up
        // label and calls modifyFollowUp(5, 0). The intention branch updates no label.
        if (tagData.getChannel_sources_id() > 0) {
            tvTagChannel.setText(tagData.getName());
            modifyFollowUp(tagData.getChannel_sources_id(), 2);
        } else if (tagData.getFollow_up_status_id() > 0) {
            tvTagFollowUp.setText(tagData.getName());
            modifyFollowUp(tagData.getFollow_up_status_id(), 0);
        } else {
            modifyFollowUp(tagData.getIntention_level_id(), 1);
        }
    }

    /**
     * type selects the id field sent: 0 follow-up status, 1 intention level, 2 channel source; any
     * other value sends only the two keys.
     */
    private void modifyFollowUp(int tagId, int type) {
        HttpParams params = new HttpParams();
        params.put("school_key", MyApplication.UserPF.readSchoolKey());
        params.put("student_key", getIntent().getStringExtra("student_key"));
        switch (type) {
            case 1:// 意向级别 id
                params.put("intention_level_id", tagId);
                break;
            case 2:// 渠道来源 id
                params.put("channel_sources_id", tagId);
                break;
            case 0:// 跟进状态 id
                params.put("follow_up_status_id", tagId);
                break;
        }
        // The label has already been changed by onClickTag before this request, and neither
        // failure path below restores it.
        OkGo.<String>post(AppConst.appUrl() + "/stuClue/editInfo")
                .tag(this)
                .headers("token", MyApplication.UserPF.readUserToken())
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both outcomes show the server's message; nothing else differs between
                        // success and failure.
                        int status = FastJsonUtils.getJsonInt(response.body(), "status");
                        String msg = FastJsonUtils.getStr(response.body(), "msg");
                        if (status == 1) {
                            Toast.makeText(StudentDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(StudentDetailsActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show the generic no-network message.
                        Toast.makeText(StudentDetailsActivity.this, "暂无网络连接", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
