/*
 * Shows one live session's details and drives the actions on it. initData posts the intent's live
 * key to the detail endpoint, and onSuccess fills the views. For the session's creator, when live
 * state is not 2, onSuccess also asks for remaining traffic; that reply enables or disables the
 * enter button. Once the user presses the button and grants camera, phone-state and audio
 * permissions, the same reply opens LiveActivity. State 1 also loads online students and stacks
 * their avatars. A title-bar popup offers share, edit and delete; edit and LiveActivity results
 * reload the details, and a delete finishes with RESULT_LIVE_DETAIL.
 */
package com.obveria.ranshu.view.activity.live;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.request.PostRequest;
import com.permissionx.guolindev.callback.RequestCallback;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.FluxInfoBean;
import com.obveria.ranshu.entity.live.LiveDetailsBean;
import com.obveria.ranshu.entity.live.LiveOnLineBean;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.PermissionXUtils;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.utils.WeChatUtils;
import com.obveria.ranshu.utils.popupwindow.CommonPopuUtils;
import com.obveria.ranshu.utils.popupwindow.CommonPopupWindow;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情
 */

public class LiveDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, View.OnClickListener, RequestCallback, MyOkGo.NetResultCallback, CircleDialogUtils.DefaultInterface {


    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.iv_detail_picture)
    ImageView ivDetailPicture;
    @BindView(R.id.iv_liveing)
    ImageView ivLiveing;
    @BindView(R.id.tv_live_detail_time)
    TextView tvLiveDetailTime;
    @BindView(R.id.tv_on_line_student)
    TextView tvOnLineStudent;
    @BindView(R.id.rl_student_head)
    RelativeLayout rlStudentHead;
    @BindView(R.id.iv_arrows_right)
    ImageView ivArrowsRight;
    @BindView(R.id.rl_on_line_student)
    RelativeLayout rlOnLineStudent;
    @BindView(R.id.v_live_detail)
    View vLiveDetail;
    @BindView(R.id.tv_live_detail_txt)
    TextView tvLiveDetailTxt;
    @BindView(R.id.tv_not_details_txt)
    TextView tvNotDetailsTxt;
    @BindView(R.id.bt_into_live)
    Button btIntoLive;
    @BindView(R.id.tv_live_name)
    TextView tvLiveName;
    @BindView(R.id.tv_live_teacher)
    TextView tvLiveTeacher;
    @BindView(R.id.tv_live_description)
    TextView tvLiveDescription;
    /**
     * Built afresh whenever the popup is not showing, and reused only while it is on screen.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Last detail response, null until the detail request succeeds; share, edit, delete and
     * startLive all read from it.
     */
    private LiveDetailsBean.LiveDetailsInfo liveDetailsInfo;
    /**
     * Filled only when Glide finishes loading the cover, so a share or start made before that
     * sends null.
     */
    private byte[] thumbData;
    /**
     * True only after the enter button is pressed, so a traffic reply can open the live room
     * instead of only updating the button. initData resets it, so a reload alone never starts a
     * session.
     */
    private boolean isCheckIntoLive;
    private FluxInfoBean.FluxInfo fluxInfo;
    /**
     * Taken from the last online reply; the student row opens the full list only when this holds
     * at least one entry.
     */
    private List<LiveOnLineBean.LiveOnLineInfo.ContentBean> onLineInfoContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_detail;
    }


    @Override
    protected void initView() {
        tbTitle.setRightIconColor(R.color.color_black);
        // The showing check keeps a second popup from stacking on top of one already open below
        // the title bar.
        tbTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
                    commonPopupWindow = CommonPopuUtils.showPopForViewDown(LiveDetailActivity.this, R.layout.layout_live_details_more, tbTitle, LiveDetailActivity.this);
                }
            }
        });

    }

    @Override
    protected void initData() {
        isCheckIntoLive = false;
        // Without a key no request is sent, and the views keep their layout defaults.
        String liveKey = getIntent().getStringExtra("liveKey");
        if (TextUtils.isEmpty(liveKey)) {
            return;
        }
        // The reply comes back to onSuccess as a LiveDetailsBean, or to onError.
        PostRequest post = MyOkGo.getPostRequest("/live/getLiveInfo", this).params("liveKey", liveKey);
        MyOkGo.send(post, this, new LiveDetailsBean());
    }

    private void getSurplusFlux() {
        // Traffic is asked for the institution key stored in preferences; the reply is handled in
        // the FluxInfoBean branch of onSuccess.
        PostRequest post = MyOkGo.getPostRequest("/live/getLeftFlow", this).params("institution_key", MyApplication.UserPF.readInstitutionKey());
        MyOkGo.send(post, this, new FluxInfoBean());
    }

    /**
     * Clears the strip, then adds at most five avatars (indices 0 to 4), each a square whose side
     * equals the strip's height, all aligned to the right edge.
     */
    private void initStudentHeadView(final List<LiveOnLineBean.LiveOnLineInfo.ContentBean> content) {
        if (rlStudentHead.getChildCount() > 0) {
            rlStudentHead.removeAllViews();
        }
        // Posted so the height is read after layout; this runs from a network reply, when the
        // strip may not be measured yet and getHeight would return 0.
        rlStudentHead.post(new Runnable() {
            @Override
            public void run() {
                int avatarSize = rlStudentHead.getHeight();
                for (int i = 0; i < content.size(); i++) {
                    if (i >= 5) {
                        return;
                    }
                    LiveOnLineBean.LiveOnLineInfo.ContentBean contentBean = content.get(i);
                    RoundImageView roundImageView = new RoundImageView(LiveDetailActivity.this);
                    roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The placeholder icon stays if Glide cannot load the head portrait.
                    roundImageView.setImageResource(R.mipmap.icon_live_head);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // 头像依次向左错开叠放
                    if (i > 0) {
                        // With avatarSize 100, avatars 1, 2 and 4 get right margins 82, 164 and
                        // 328, so each steps left by 82% of its size and overlaps its neighbour by
                        // 18.
                        layoutParams.rightMargin = ((avatarSize * i * 82) / 100);
                    }
                    rlStudentHead.addView(roundImageView, layoutParams);
                    Glide.with(LiveDetailActivity.this).load(contentBean.getHeadPortrait()).into(roundImageView);
                }

            }
        });


    }


    @OnClick({R.id.rl_on_line_student, R.id.bt_into_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_into_live://进入直播间
                // Set before the permission request so the traffic reply that onResult triggers
                // goes on to startLive.
                isCheckIntoLive = true;
                // PermissionX reports the outcome through onResult on this activity.
                PermissionXUtils.request(this, this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
                break;

            case R.id.rl_on_line_student:
                if (onLineInfoContent != null && onLineInfoContent.size() > 0) {
                    Intent onLineIntent = new Intent(this, LiveOnLineActivity.class);
                    // Copied into an ArrayList because putParcelableArrayListExtra takes that
                    // type; LiveOnLineActivity reads it under "data".
                    onLineIntent.putParcelableArrayListExtra("data", new ArrayList<LiveOnLineBean.LiveOnLineInfo.ContentBean>(onLineInfoContent));
                    startActivity(onLineIntent);
                }
                break;
        }

    }


    private void closePopup() {
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            commonPopupWindow.dismiss();
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called with the inflated popup layout; all three items are routed to this activity's
        // onClick.
        View tv_live_detail_shared = view.findViewById(R.id.tv_live_detail_shared);
        View tv_live_detail_del = view.findViewById(R.id.tv_live_detail_del);
        View tv_live_detail_edit = view.findViewById(R.id.tv_live_detail_edit);
        tv_live_detail_shared.setOnClickListener(this);
        tv_live_detail_del.setOnClickListener(this);
        tv_live_detail_edit.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CREATE_LIVE is the edit request sent below, so details are reloaded. REQUEST_LIVE
        // comes from LiveActivity. In both cases result RESULT_LIVE_DETAIL is passed on to the
        // caller, the same code used after a delete, so its list reloads too.
        if (requestCode == IntentCode.REQUEST_CREATE_LIVE && resultCode == IntentCode.RESULT_CREATE_LIVE) {
            setResult(IntentCode.RESULT_LIVE_DETAIL);
            initData();
        } else if (requestCode == IntentCode.REQUEST_LIVE && resultCode == IntentCode.RESULT_LIVE) {
            setResult(IntentCode.RESULT_LIVE_DETAIL);
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_live_detail_shared://分享
                closePopup();
                if (liveDetailsInfo == null) {
                    return;
                }
                // Shares a WeChat mini-program card built from the name, description, cover bytes
                // and live key.
                WeChatUtils.sharedWXMiniProgramObject(this, liveDetailsInfo.getLive_name(), liveDetailsInfo.getLive_description(), thumbData, liveDetailsInfo.getLive_key());
                break;
            case R.id.tv_live_detail_del://删除
                // The dialog answers through onAffirm or onCancel; the popup closes either way.
                CircleDialogUtils.showAffirm(this, "确定删除该直播间吗？", this);
                closePopup();
                break;
            case R.id.tv_live_detail_edit://编辑

                closePopup();
                if (liveDetailsInfo == null) {
                    return;
                }
                Intent intent = new Intent(this, CreateLiveActivity.class);
                intent.putExtra("data", liveDetailsInfo);
                // A RESULT_CREATE_LIVE result for this request reloads the details in
                // onActivityResult.
                startActivityForResult(intent, IntentCode.REQUEST_CREATE_LIVE);
                break;
        }
    }


    @Override
    public void onAffirm(View view) {
        // Guard needed because delLive reads the live key from this object.
        if (liveDetailsInfo == null) {
            return;
        }
        delLive();
    }


    @Override
    public void onCancel(View view) {

    }

    /**
     * 获取权限后回调
     */
    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        // If any permission is denied nothing happens, and the user must press again. For the
        // creator a fresh traffic request is sent, and because isCheckIntoLive is now true its
        // reply starts the session.
        if (allGranted) {
            if (liveDetailsInfo == null) {
                return;
            }
            String readUserKey = MyApplication.UserPF.readUserKey();
            if (readUserKey.equals(liveDetailsInfo.getUser_key()) && liveDetailsInfo.getLive_state() != 2) {//创建人
                getSurplusFlux();
            } else {
                btIntoLive.setEnabled(false);
            }
        }
    }

    /**
     * msg is non-empty only in the low-traffic case and travels as the "msg" extra. REQUEST_LIVE
     * lets onActivityResult reload on return.
     */
    private void startLive(String msg) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("data", liveDetailsInfo);
        intent.putExtra("thumbData", thumbData);
        if (!TextUtils.isEmpty(msg)) {
            intent.putExtra("msg", msg);
        }
        startActivityForResult(intent, IntentCode.REQUEST_LIVE);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean instanceof LiveDetailsBean) {//详情
            // The delete reply is a plain BaseBean, so it fails every instanceof check here and
            // reaches the URL comparison at the end.
            liveDetailsInfo = ((LiveDetailsBean) baseBean).getData();
            if (liveDetailsInfo == null) {
                return;
            }
            tvLiveName.setText(liveDetailsInfo.getLive_name());
            tvLiveTeacher.setText("主讲教师:  " + liveDetailsInfo.getTeacherName());
            tvLiveDetailTime.setText("开播时间：" + liveDetailsInfo.getStart_time());
            // An empty description shows the placeholder and leaves the description text as it
            // was.
            if (TextUtils.isEmpty(liveDetailsInfo.getLive_description())) {
                tvNotDetailsTxt.setVisibility(View.VISIBLE);
            } else {
                tvNotDetailsTxt.setVisibility(View.GONE);
                tvLiveDescription.setText(liveDetailsInfo.getLive_description());
            }

            String readUserKey = MyApplication.UserPF.readUserKey();
            // Only the creator of a session not in state 2 gets a traffic check; everyone else
            // sees the button disabled. Only a traffic reply of state 0 or 1 enables it again.
            if (readUserKey.equals(liveDetailsInfo.getUser_key()) && liveDetailsInfo.getLive_state() != 2) {//创建人
                getSurplusFlux();
            } else {
                btIntoLive.setEnabled(false);
            }

            // Online students are fetched only for live state 1.
            if (liveDetailsInfo.getLive_state() == 1) {
                getOnLineInfo(liveDetailsInfo.getLive_key());
            }

            // A SimpleTarget receives the Drawable itself, so it can be shown and also converted
            // to bytes for thumbData.
            Glide.with(this).load(liveDetailsInfo.getLive_img()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    ivDetailPicture.setImageDrawable(resource);
                    thumbData = Utils.drawableToByte(resource);
                }

            });

        } else if (baseBean instanceof FluxInfoBean) {//流量提示
            fluxInfo = ((FluxInfoBean) baseBean).getData();
            if (fluxInfo == null) {
                return;
            }
            // A state other than 0, 1 or 2 leaves the button as it was.
            switch (fluxInfo.getState()) {
                case 0://正常
                    btIntoLive.setEnabled(true);
                    if (isCheckIntoLive) {
                        startLive(null);
                    }
                    break;
                case 1://过低
                    ToastUtil.showShort("流量过低，请及时充值");
                    btIntoLive.setEnabled(true);
                    if (isCheckIntoLive) {
                        // Low traffic still allows entry, and the server's message is passed along
                        // to LiveActivity.
                        startLive(fluxInfo.getMsg());
                    }
                    break;
                case 2://用尽
                    ToastUtil.showShort("流量已用尽，请充值");
                    btIntoLive.setEnabled(false);
                    break;
            }
        } else if (baseBean instanceof LiveOnLineBean) {//在线学员

            LiveOnLineBean.LiveOnLineInfo data = ((LiveOnLineBean) baseBean).getData();
            if (data == null) {
                return;
            }
            // Shows the server's total count, which can exceed the five avatars drawn.
            tvOnLineStudent.setText("在线学员(" + data.getTotalElements() + ")");
            onLineInfoContent = data.getContent();
            initStudentHeadView(onLineInfoContent);

        } else if ((AppConst.appUrl() + "/live/delLive").equals(baseBean.getRequestUrl())) {
            ToastUtil.showShort("删除成功");
            setResult(IntentCode.RESULT_LIVE_DETAIL);
            finish();
        }
    }


    @Override
    public void onError(int code, String msg, String requestUrl) {
        // A failed delete shows the server's message. Any other failure only matches the
        // placeholder to whether the description already has text.
        if ((AppConst.appUrl() + "/live/delLive").equals(requestUrl)) {
            ToastUtil.showShort(msg);
        } else {
            if (TextUtils.isEmpty(tvLiveDescription.getText())) {
                tvNotDetailsTxt.setVisibility(View.VISIBLE);
            } else {
                tvNotDetailsTxt.setVisibility(View.GONE);
            }
        }
    }

    private void delLive() {
        // onAffirm has already checked that liveDetailsInfo is non-null before this runs.
        PostRequest post = MyOkGo.getPostRequest("/live/delLive", this).params("liveKey", liveDetailsInfo.getLive_key());
        MyOkGo.send(post, this, new BaseBean());
    }

    private void getOnLineInfo(String liveKey) {
        // Uses SOCKET_CONNECT_URI plus ONLINEINFO instead of the app URL, with the live key sent
        // as the room key.
        PostRequest post = MyOkGo.getPostRequest(AppConst.SOCKET_CONNECT_URI + AppConst.ONLINEINFO, this, true).params("roomKey", liveKey);
        MyOkGo.send(post, this, new LiveOnLineBean());
    }

}
