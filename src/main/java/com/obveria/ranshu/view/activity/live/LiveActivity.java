/*
 * Runs the presenter's landscape live-broadcast screen, driven by a socket.io connection through
 * SocketManager and a camera pusher through LivePushManager. initData reads the room details from
 * the launching Intent, then registers six socket listeners, connects, and starts the camera
 * preview; without those details neither is set up. Tapping start only sends a request, and
 * ServerMessageListener, posting every server message to the UI thread, reacts to the server's
 * reply with a three-second countdown that ends in pushing and the chat panel. The same listener
 * updates chat, the online count (fetched over HTTP into onSuccess), balance reminders, and closes
 * the screen on the server's end message. onDestroy undoes the pusher, timer, layout listener and
 * socket registrations.
 */
package com.obveria.ranshu.view.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lzy.okgo.request.PostRequest;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.obveria.ranshu.R;
import com.obveria.ranshu.adapter.live.LiveMessageAdapter;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.live.LiveDetailsBean;
import com.obveria.ranshu.entity.live.LiveOnLineBean;
import com.obveria.ranshu.live.CameraPush;
import com.obveria.ranshu.live.LivePushManager;
import com.obveria.ranshu.manager.LoginManager;
import com.obveria.ranshu.socket.SocketCloseLiveInfo;
import com.obveria.ranshu.socket.SocketConnectQueryInfo;
import com.obveria.ranshu.socket.SocketManager;
import com.obveria.ranshu.socket.SocketMessageResult;
import com.obveria.ranshu.socket.SocketStartLiveInfo;
import com.obveria.ranshu.socket.SocketTextMessageInfo;
import com.obveria.ranshu.utils.CircleDialogUtils;
import com.obveria.ranshu.utils.MyOkGo;
import com.obveria.ranshu.utils.ToastUtil;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.utils.WeChatUtils;
import com.obveria.ranshu.widget.RoundImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.socket.emitter.Emitter;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own confirm-dialog callback (onAffirm, onCancel), HTTP result callback (onSuccess)
 * and pusher event callback, so all three flows land back on this activity's state.
 */
public class LiveActivity extends BaseActivity implements CircleDialogUtils.DefaultInterface, MyOkGo.NetResultCallback, CameraPush.OnLivePusherCallback {
    /**
     * Countdown length in seconds; startTimer takes TIMER_COUNT + 1 ticks, so with 3 the ticks 0,
     * 1, 2 show "3", "2", "1" and tick 3 starts the push.
     */
    private static final int TIMER_COUNT = 3;
    @BindView(R.id.tv_start_live_timer)
    TextView tvStartLiveTimer;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_on_line_num)
    TextView tvOnLineNum;
    @BindView(R.id.cl_student_head)
    ConstraintLayout clStudentHead;
    @BindView(R.id.tv_low_remind)
    TextView tvLowRemind;
    @BindView(R.id.tv_recharge_remind)
    TextView tvRechargeRemind;
    @BindView(R.id.rv_message_list)
    RecyclerView rv_message_list;
    @BindView(R.id.et_input_message)
    EditText etInputMessage;
    @BindView(R.id.ll_input_message)
    View llInputMessage;
    @BindView(R.id.ll_top_head)
    LinearLayout llTopHead;
    @BindView(R.id.iv_bullet_screen)
    ImageView ivBulletScreen;
    @BindView(R.id.iv_head_one)
    RoundImageView ivHeadOne;
    @BindView(R.id.iv_head_two)
    RoundImageView ivHeadTwo;
    @BindView(R.id.iv_head_three)
    RoundImageView ivHeadThree;
    @BindView(R.id.bt_start_live)
    Button btStartLive;
    @BindView(R.id.iv_camera_change)
    ImageView ivCameraChange;
    @BindView(R.id.tcvv_live)
    TXCloudVideoView tcvvLive;
    /**
     * Event names passed to openChannel and closeChannel in the same order as the six listener
     * arguments given next to them in both calls.
     */
    String[] channelName = {"connect", "disconnect", "connect_error", "connect_timeout", "server_channel", "client_channel"};
    private LiveDetailsBean.LiveDetailsInfo liveDetailsInfo;//直播详情数据
    private boolean isStartLive;//是否已开始直播
    private boolean isShowBulletScreen = true;//是否显示消息列表
    /**
     * Bytes from the optional "thumbData" extra, handed unchanged to the mini program share; null
     * when the extra is absent.
     */
    private byte[] thumbData;//微信分享图标数据源
    private LiveMessageAdapter liveMessageAdapter;//消息列表适配器
    private LinearLayoutManager linearLayoutManager;//消息列表布局管理器
    /**
     * Countdown subscription; its own consumer reads it, and onDestroy disposes and nulls it.
     */
    private Disposable timer;
    /**
     * Hides the recharge reminder ten seconds after a 2034 message; posted through delayHandler
     * and removed in onDestroy.
     */
    private DelayTask delayTask;
    private Handler delayHandler;
    private LivePushManager livePushManager;
    @BindView(R.id.v_log)
    View v_log;
    /**
     * Marks that the keyboard-closed state has already been handled, so the layout listener, which
     * runs on every layout pass, resets padding and scrolls only once per close.
     */
    private boolean isToTheBottom;

    //socket通道监听回调
    private ConnectListener connectListener;
    private DisConnectListener disConnectListener;
    private ConnectErrorListener connectErrorListener;
    private ConnectTimeOutListener connectTimeOutListener;
    private ClientMessageListener clientMessageListener;
    private ServerMessageListener newMessageListener;

    @Override
    protected void onResume() {
        super.onResume();
        // livePushManager stays null when initLivePush returned early for missing details, and the
        // resulting NullPointerException is caught and ignored.
        try {
            livePushManager.pushResume();
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.colorNull, false);
        // From API 28, short-edges cutout mode lets the window lay out into a display cutout on
        // the short edges, which are the sides in landscape.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initView() {
        // Cached for MyOnGlobalLayoutListener, which measures the decor view's visible frame and
        // pads the content view; the same listener instance is removed in onDestroy.
        decorView = getWindow().getDecorView();
        contentView = findViewById(android.R.id.content);
        myOnGlobalLayoutListener = new MyOnGlobalLayoutListener();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);
        etInputMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the cursor on touch down; returning false leaves the touch to the EditText
                // so it still takes focus and opens the keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    LiveActivity.this.etInputMessage.setCursorVisible(true);
                return false;
            }
        });
        etInputMessage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On release of the back key the cursor is hidden and the release is consumed;
                // every other key passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    LiveActivity.this.etInputMessage.setCursorVisible(false);
                    return true;
                }
                return false;
            }
        });
        etInputMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action posts the text and keeps the keyboard open; the field is cleared
                // only when the server echoes the message back as a 2001 with identity 201.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    KeyboardUtils.showSoftInput(LiveActivity.this.etInputMessage);
                    return true;
                }
                return false;
            }
        });
        initMessageList();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // If the "data" extra is not a LiveDetailsInfo, liveDetailsInfo stays null and both
        // initSocket and initLivePush return early, leaving the screen with no connection or
        // preview.
        Parcelable parcelableExtra = intent.getParcelableExtra("data");
        thumbData = intent.getByteArrayExtra("thumbData");
        if (parcelableExtra instanceof LiveDetailsBean.LiveDetailsInfo) {
            liveDetailsInfo = (LiveDetailsBean.LiveDetailsInfo) parcelableExtra;
            tvBack.setText(liveDetailsInfo.getLive_name());
        }
        // A non-empty "msg" extra shows the reminder in its low-balance style straight away.
        String msg = intent.getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            lowOrExhaustFluxDispose(msg, true);
        }
        // Created on the main thread, so delayTask runs there too.
        delayHandler = new Handler();
        delayTask = new DelayTask(this);
        initSocket();
        initLivePush();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (livePushManager != null)
            livePushManager.pushPause();
    }

    private void initLivePush() {
        // No details means no pusher; later calls on livePushManager must cope with null.
        if (liveDetailsInfo == null)
            return;
        livePushManager = LivePushManager.getInstance();
        // Passes this activity as the pusher callback; only the preview starts here, pushing
        // begins in startTimer or on a 1021 state of 1.
        livePushManager.initLivePush(this, liveDetailsInfo.getPushAddr(), liveDetailsInfo.getResolving_power(), tcvvLive, this);
        livePushManager.startPreview();
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        // Only LiveOnLineBean results, requested by getOnLineInfo, are handled; the total is shown
        // with a "人" suffix before the avatar slots are filled.
        if (baseBean instanceof LiveOnLineBean) {
            LiveOnLineBean.LiveOnLineInfo data = ((LiveOnLineBean) baseBean).getData();
            if (data == null)
                return;
            tvOnLineNum.setText(data.getTotalElements() + "人");
            List<LiveOnLineBean.LiveOnLineInfo.ContentBean> content = data.getContent();
            if (content != null && content.size() > 0) {
                // Each child slot i of clStudentHead gets the i-th viewer's avatar and is shown,
                // and leftover slots are hidden; with 3 slots and 2 viewers slots 0 and 1 show and
                // slot 2 hides, with 5 viewers only the first 3 appear. Every child is cast to
                // RoundImageView.
                for (int i = 0; i < clStudentHead.getChildCount(); i++) {
                    if (i < content.size()) {
                        LiveOnLineBean.LiveOnLineInfo.ContentBean contentBean = content.get(i);
                        showHideHead(i, true);
                        Glide.with(this).load(contentBean.getHeadPortrait()).into((RoundImageView) clStudentHead.getChildAt(i));
                    } else
                        showHideHead(i, false);
                }
            } else {
                for (int i = 0; i < clStudentHead.getChildCount(); i++) {
                    showHideHead(i, false);
                }
            }
        }
    }

    private void showHideHead(int position, boolean show) {
        View childAt = clStudentHead.getChildAt(position);
        // Changes visibility only when it differs from the target state.
        if (childAt.getVisibility() != (show ? View.VISIBLE : View.GONE))
            childAt.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 实例化通道监听
     */
    private void instantiationChannel() {
        // New listener objects on each call; these exact references are passed to closeChannel in
        // onDestroy so they can be unregistered.
        connectListener = new ConnectListener();
        disConnectListener = new DisConnectListener();
        connectErrorListener = new ConnectErrorListener();
        connectTimeOutListener = new ConnectTimeOutListener();
        newMessageListener = new ServerMessageListener();
        clientMessageListener = new ClientMessageListener();
    }

    private void initSocket() {
        if (liveDetailsInfo == null)
            return;
        instantiationChannel();
        //初始化socket基本配置
        SocketConnectQueryInfo socketConnectQueryInfo = new SocketConnectQueryInfo();
        // Identity "201" matches the 201 that ServerMessageListener checks before acting on
        // status, echo, room-query and login messages.
        socketConnectQueryInfo.setIdentity("201");
        socketConnectQueryInfo.setRoomKey(liveDetailsInfo.getLive_key());
        socketConnectQueryInfo.setUserKey(liveDetailsInfo.getLive_user_key());
        socketConnectQueryInfo.setRoomName(liveDetailsInfo.getLive_name());
        socketConnectQueryInfo.setUserName(liveDetailsInfo.getTeacherName());
        // Configure, then register listeners, then connect, so the listeners are in place before
        // any connect event can fire.
        SocketManager.getInstance().initSocketIo(socketConnectQueryInfo);
        //订阅监听
        SocketManager.getInstance().openChannel(channelName, connectListener, disConnectListener, connectErrorListener, connectTimeOutListener, newMessageListener, clientMessageListener);
        //连接socket
        SocketManager.getInstance().connect();
    }

    private void getOnLineInfo(String liveRoomsKey) {
        // POSTs roomKey to the socket server's online-info path; the response is parsed into a
        // LiveOnLineBean and delivered to onSuccess. Triggered by 1021 with identity 201 and by
        // 1031 or 1032.
        PostRequest postRequest = MyOkGo.getPostRequest(AppConst.SOCKET_CONNECT_URI + AppConst.ONLINEINFO, this, true);
        MyOkGo.send((PostRequest) postRequest.params("roomKey", liveRoomsKey), this, new LiveOnLineBean());
    }

    private void initMessageList() {
        liveMessageAdapter = new LiveMessageAdapter();
        linearLayoutManager = new LinearLayoutManager(this);
        rv_message_list.setLayoutManager(linearLayoutManager);
        rv_message_list.setAdapter(liveMessageAdapter);
    }

    @OnClick({R.id.iv_bullet_screen, R.id.iv_shared, R.id.tv_back, R.id.tv_message_send, R.id.bt_start_live, R.id.iv_camera_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //弹幕开关
            case R.id.iv_bullet_screen:
                // The chat toggle works only while live; it flips the icon and shows or hides both
                // the list and the input row together.
                if (isStartLive) {
                    isShowBulletScreen = !isShowBulletScreen;
                    ivBulletScreen.setImageResource(isShowBulletScreen ? R.mipmap.icon_live_bullet_screen : R.mipmap.icon_live_bullet_screen_close);
                    showBulletScreenPanel(isShowBulletScreen);
                }
                break;
            //发送文本消息
            case R.id.tv_message_send:
                sendMessage();
                break;
            //分享
            case R.id.iv_shared:
                if (liveDetailsInfo == null)
                    return;
                WeChatUtils.sharedWXMiniProgramObject(LiveActivity.this, liveDetailsInfo.getLive_name(), liveDetailsInfo.getLive_description(), thumbData, liveDetailsInfo.getLive_key());
                break;
            //开始直播
            case R.id.bt_start_live:
                // When not connected, the presenter gets a toast and a reconnect attempt and must
                // tap again. Otherwise a 2021 start request goes out, and nothing on screen
                // changes until the server's 2021 arrives in ServerMessageListener.
                if (!socketIsEnable()) {
                    ToastUtil.showShort("开始失败，请检查您的网络");
                    SocketManager.getInstance().connect();
                    return;
                }
                SocketStartLiveInfo startLiveInfo = new SocketStartLiveInfo();
                startLiveInfo.setRoomKey(liveDetailsInfo.getLive_key());
                startLiveInfo.setMessageType(2021);
                SocketManager.getInstance().sendStartLiveMessage(startLiveInfo);
                break;
            //返回
            case R.id.tv_back:
                // Before going live, back simply closes; once live, the confirm dialog appears and
                // its confirm button leads to onAffirm.
                if (!isStartLive) {
                    finish();
                    return;
                }
                CircleDialogUtils.showLiveAffirm(this, this);
                break;
            case R.id.iv_camera_change:
                livePushManager.switchCamera();
                break;
        }
    }

    /**
     * 发送文本消息
     */
    private void sendMessage() {
        // Not connected triggers a reconnect and a toast; text that is empty or only whitespace is
        // dropped, otherwise the untrimmed text is sent as a 2001 message.
        if (!socketIsEnable()) {
            SocketManager.getInstance().connect();
            ToastUtil.showShort("发送失败，请检查您的网络");
            return;
        }
        String s = this.etInputMessage.getText().toString();
        if (TextUtils.isEmpty(s.trim()))
            return;
        if (!TextUtils.isEmpty(s)) {
            SocketTextMessageInfo textMessage = new SocketTextMessageInfo();
            textMessage.setContent(s);
            textMessage.setMessageType(2001);
            textMessage.setRoomKey(liveDetailsInfo.getLive_key());
            textMessage.setSourceUserKey(liveDetailsInfo.getLive_user_key());
            // The sender name comes from the stored user profile, while room and user keys come
            // from the live details.
            textMessage.setSourceUserName(MyApplication.UserPF.readUserName());
            SocketManager.getInstance().sendTextMessage(textMessage);
        }
    }

    private boolean socketIsEnable() {
        // Also requires liveDetailsInfo, because every sender that checks this dereferences it.
        return liveDetailsInfo != null && SocketManager.getInstance().isConnected();
    }

    @Override
    public void onAffirm(View view) {
        // While connected and live, sends a 2022 close request and waits for the server's 2022 to
        // finish with RESULT_LIVE; otherwise the activity closes at once without setting that
        // result.
        if (SocketManager.getInstance().isConnected() && isStartLive) {
            SocketCloseLiveInfo closeLiveInfo = new SocketCloseLiveInfo();
            closeLiveInfo.setRoomKey(liveDetailsInfo.getLive_key());
            closeLiveInfo.setMessageType(2022);
            SocketManager.getInstance().sendCloseLiveMessage(closeLiveInfo);
        } else {
            finish();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_live_land;
    }

    @Override
    public void onCancel(View view) {
    }

    @Override
    protected void onDestroy() {
        // Removes the pending reminder hide, releases the pusher, stops the countdown, then
        // removes the layout listener and disconnects before unregistering the socket listeners;
        // decorView is set in initView.
        super.onDestroy();
        if (delayHandler != null)
            delayHandler.removeCallbacks(delayTask);
        if (livePushManager != null) {
            livePushManager.pushDestroy();
        }
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
            timer = null;
        }
        //移除监听
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(myOnGlobalLayoutListener);
        //断开连接
        SocketManager.getInstance().disConnect();
        //移除监听
        SocketManager.getInstance().closeChannel(channelName, connectListener, disConnectListener, connectErrorListener, connectTimeOutListener, newMessageListener, clientMessageListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as tv_back: plain exit before going live,
        // confirm dialog after.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isStartLive)
                return super.onKeyDown(keyCode, event);
            CircleDialogUtils.showLiveAffirm(this, this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPushStart(int code) {
        // Only code 0 gives visible feedback, a toast that the broadcast has started.
        switch (code) {
            case 0:
                Toast.makeText(this, "直播已开启", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Bundle bundle = new Bundle();
                bundle.putString("EVT_MSG", getString(R.string.livepusher_check_url));
                break;
            case -5:
                break;
        }
    }

    @Override
    public void onPushEvent(int code, Bundle bundle) {
        // Any negative event code ends the screen with a toast; code 1103 separately shows the
        // event's own EVT_MSG text.
        if (code < 0) {
            ToastUtil.showLong("直播已关闭，请重新进入");
            finish();
        }
        if (code == 1103) {
            Toast.makeText(getApplicationContext(), bundle.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityRotationObserverChange(boolean isVertical) {

    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    @Override
    public void onSnapshot(File file) {

    }

    @Override
    public void onError(int errCode, String errMsg, String errExtra) {

    }

    @Override
    public void onPushPause() {

    }

    @Override
    public void onPushResume() {

    }

    @Override
    public void onPushStop() {

    }

    /**
     * call runs on the socket library's thread, so all handling is posted to the UI thread; a
     * message that getMessageResult can't turn into a result is ignored.
     */
    public class ServerMessageListener implements Emitter.Listener {

        @Override
        public void call(final Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SocketMessageResult sm = SocketManager.getInstance().getMessageResult(args);
                    if (sm == null)
                        return;
                    switch (sm.getMessageType()) {
                        //直播状态
                        case 1021:
                            // Acts only on identity 201: refreshes the online list, then applies
                            // the state and any warning code carried in the same message.
                            if (sm.getIdentity() == 201) {
                                getOnLineInfo(sm.getRoomKey());

                                // State 1 sets live mode and pushes at once without the countdown.
                                // State 2 returns result RESULT_LIVE and closes.
                                switch (sm.getState()) {
                                    // State 0 shows the start button so the presenter can request
                                    // the start.
                                    case 0:
                                        showHideStartButton(true);
                                        break;
                                    case 1:
                                        isStartLive = true;
                                        showMessagePanel();
                                        livePushManager.startPush();
                                        break;
                                    case 2:
                                        ToastUtil.showLong("直播已结束");
                                        setResult(IntentCode.RESULT_LIVE);
                                        finish();
                                        break;
                                }
                                // The warning state reuses 2033 and 2035, styled the same as the
                                // standalone messages below.
                                switch (sm.getWarningState()) {
                                    case 2033:
                                        lowOrExhaustFluxDispose(sm.getWarningContent(), true);
                                        break;
                                    case 2035:
                                        lowOrExhaustFluxDispose(sm.getWarningContent(), false);
                                        break;
                                }
                            }
                            break;
                        //在线人数变化
                        case 1031:
                        case 1032:
                            getOnLineInfo(sm.getRoomKey());
                            break;
                        //文本消息
                        case 2001:
                            // The new message is appended, and the list jumps to it only when it
                            // could not scroll further down, so reading older messages is not
                            // interrupted. Integer.MIN_VALUE is LinearLayoutManager's
                            // INVALID_OFFSET, so this acts like a plain scrollToPosition.
                            liveMessageAdapter.add(sm);
                            if (!rv_message_list.canScrollVertically(1)) {
                                linearLayoutManager.scrollToPositionWithOffset(liveMessageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                            }
                            // An echo of the presenter's own message hides the keyboard and clears
                            // the input, completing sendMessage.
                            if (201 == sm.getIdentity()) {
                                //隐藏键盘
                                KeyboardUtils.hideSoftInput(LiveActivity.this.etInputMessage);
                                LiveActivity.this.etInputMessage.setText("");
                                LiveActivity.this.etInputMessage.setCursorVisible(false);
                            }
                            break;
                        //禁言
                        case 2014:
                            // Removes the matching message through the adapter, then keeps the
                            // same scroll rule as a new message.
                            liveMessageAdapter.remove(sm);
                            if (!rv_message_list.canScrollVertically(1)) {
                                linearLayoutManager.scrollToPositionWithOffset(liveMessageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                            }
                            break;
                        //余额不足
                        case 2034:
                            // Shows the text of each 2034 message and posts another ten-second
                            // hide; the earliest pending hide removes the reminder.
                            if (tvRechargeRemind.getVisibility() != View.VISIBLE)
                                tvRechargeRemind.setVisibility(View.VISIBLE);
                            tvRechargeRemind.setText(sm.getContent());
                            delayHandler.postDelayed(delayTask, 10000);
                            break;
                        //余额低
                        case 2033:
                            lowOrExhaustFluxDispose(sm.getContent(), true);
                            break;
                        //余额用完
                        case 2035:
                            lowOrExhaustFluxDispose(sm.getContent(), false);
                            break;
                        //操作频繁
                        case 2015:
                            ToastUtil.showShort("操作频繁");
                            break;
                        //消息内容过长
                        case 2016:
                            ToastUtil.showShort("消息内容过长");
                            break;
                        //查询房间信息
                        case 3002:
                            // return leaves the posted Runnable, so nothing else runs for this
                            // message.
                            if (liveDetailsInfo == null)
                                return;
                            // Answers a 201-identity room query with a 3002 message carrying this
                            // room's and user's keys.
                            if (sm.getIdentity() == 201) {
                                //发送查询到房间消息
                                SocketTextMessageInfo searchRoomInfo = new SocketTextMessageInfo();
                                searchRoomInfo.setIdentity(201);
                                searchRoomInfo.setRoomKey(liveDetailsInfo.getLive_key());
                                searchRoomInfo.setSourceUserKey(liveDetailsInfo.getLive_user_key());
                                searchRoomInfo.setMessageType(3002);
                                SocketManager.getInstance().sendTextMessage(searchRoomInfo);
                            }
                            break;
                        //账号在其他地方登录
                        case 3001:
                            if (sm.getIdentity() == 201) {
                                LoginManager.otherLoginFoToast(LiveActivity.this, "您的账号在其他地方登录");
                            }
                            break;
                        //开始直播
                        case 2021:
                            // Marks the broadcast live and hides the start button; the countdown
                            // starts only if the timer text is not already visible, so a repeated
                            // 2021 during a countdown does not start a second timer.
                            isStartLive = true;
                            showHideStartButton(false);
                            if (tvStartLiveTimer.getVisibility() != View.VISIBLE) {
                                tvStartLiveTimer.setVisibility(View.VISIBLE);
                                startTimer();
                            }
                            break;
                        //结束直播
                        case 2022:
                            // Ends with RESULT_LIVE; this is how the close request sent from
                            // onAffirm finishes the screen.
                            setResult(IntentCode.RESULT_LIVE);
                            finish();
                            break;
                    }
                }
            });


        }
    }

    /**
     * A low balance uses dark text on the low-balance background, an exhausted balance white text
     * on the exhausted background; the message is shown as received. Called from initData, from
     * 1021 warnings and from 2033 and 2035 messages.
     */
    private void lowOrExhaustFluxDispose(String msg, boolean isLow) {
        if (tvLowRemind.getVisibility() != View.VISIBLE)
            tvLowRemind.setVisibility(View.VISIBLE);
        tvLowRemind.setText(msg);
        tvLowRemind.setTextColor(Utils.getColor(isLow ? R.color.color_88570a : R.color.colorWhite));
        tvLowRemind.setBackgroundResource(isLow ? R.mipmap.icon_low_flux : R.mipmap.icon_exhaust_flux);
    }

    /**
     * Registered for the client channel but does nothing; connect, error and timeout listeners
     * only log, and only the disconnect listener is an inner class because it needs runOnUiThread.
     */
    public static class ClientMessageListener implements Emitter.Listener {
        @Override
        public void call(final Object... args) {

        }
    }

    public static class ConnectListener implements Emitter.Listener {

        @Override
        public void call(Object... args) {
            Log.e("LOGCAT", "ConnectSocket==" + args);
        }
    }

    public class DisConnectListener implements Emitter.Listener {

        @Override
        public void call(Object... args) {
            // The toast is posted to the UI thread because this callback comes from the socket
            // library's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort("连接已关闭");
                }
            });
        }
    }

    public static class ConnectErrorListener implements Emitter.Listener {

        @Override
        public void call(Object... args) {
            Log.e("LOGCAT", "ConnectErrorSocket==" + args);
        }
    }

    public static class ConnectTimeOutListener implements Emitter.Listener {

        @Override
        public void call(Object... args) {
            Log.e("LOGCAT", "ConnectTimeOutSocket");
        }
    }

    /**
     * Reads an integer system property through reflection on SystemProperties and returns true
     * only when it equals 1; any failure, including a missing class or method, yields false.
     */
    private static boolean isNotch() {
        boolean ret = false;
        try {
            Class<?> cl = Class.forName("android.os.SystemProperties");
            Method get = cl.getMethod("getInt", String.class, int.class);
            int mNotchProperty = (int) get.invoke(null, "ro.miui.notch", 0);
            if (mNotchProperty == 1)
                ret = true;
        } catch (Throwable e) {
        }
        return ret;
    }

    /**
     * Calls Window.addExtraFlags through reflection with a combined flag value; if the method
     * doesn't exist or the call fails, the exception is ignored and the window is left unchanged.
     */
    public void setDisplayInNotch(Activity activity) {
        try {
            Method method = Window.class.getMethod("addExtraFlags", int.class);
            method.invoke(activity.getWindow(), 0x00000100 | 0x00000400 | 0x00000700);
        } catch (Exception e) {
        }

    }

    /**
     * Holds the activity weakly so the ten-second post cannot keep a finished activity reachable;
     * a cleared reference makes run do nothing.
     */
    public static class DelayTask implements Runnable {
        Reference<LiveActivity> liveActivityReference;

        public DelayTask(LiveActivity liveActivity) {
            liveActivityReference = new WeakReference<>(liveActivity);
        }

        @Override
        public void run() {
            LiveActivity activity = liveActivityReference.get();
            if (activity == null)
                return;
            if (activity.tvRechargeRemind.getVisibility() != View.GONE)
                activity.tvRechargeRemind.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏开始按钮
     */
    private void showHideStartButton(boolean isShow) {
        if (btStartLive.getVisibility() != (isShow ? View.VISIBLE : View.GONE))
            btStartLive.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 开启计时器，倒计时，倒计时结束后开始推流，并显示消息面板。
     */
    private void startTimer() {
        // Emits 0, 1, 2, 3 one second apart starting immediately; ticks below TIMER_COUNT show the
        // remaining seconds and the final tick hides the text, shows the chat panel and starts
        // pushing.
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(TIMER_COUNT + 1)
                .subscribeOn(Schedulers.io())//在子线程执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理结果
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Ticks are handled on the main thread, where startTimer also runs, so
                        // timer is already assigned before the first tick; null here means
                        // onDestroy has cleared it.
                        if (timer == null)
                            return;
                        if (tvStartLiveTimer == null)
                            return;
                        if (tick < TIMER_COUNT && !timer.isDisposed()) {
                            tvStartLiveTimer.setText((TIMER_COUNT - tick) + "");
                        } else {
                            if (tvStartLiveTimer.getVisibility() != View.GONE)
                                tvStartLiveTimer.setVisibility(View.GONE);
                            showMessagePanel();
                            livePushManager.startPush();
                        }
                    }
                });
    }

    /**
     * 显示消息面板
     */
    private void showMessagePanel() {
        // Shows the chat list, input row and top head bar together.
        showBulletScreenPanel(true);
        if (llTopHead.getVisibility() != View.VISIBLE)
            llTopHead.setVisibility(View.VISIBLE);
    }

    /**
     * 显示消息列表
     */
    private void showBulletScreenPanel(boolean isShow) {
        // The list and the input row always share one visibility.
        if (rv_message_list.getVisibility() != (isShow ? View.VISIBLE : View.GONE))
            rv_message_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (llInputMessage.getVisibility() != (isShow ? View.VISIBLE : View.GONE))
            llInputMessage.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    /**
     * Set in initView and read by MyOnGlobalLayoutListener and onDestroy.
     */
    private View decorView;
    private View contentView;
    private MyOnGlobalLayoutListener myOnGlobalLayoutListener;


    public class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Keyboard height is the screen height minus the bottom of the visible frame; with a
            // screen 1080 high and a visible bottom of 680 it is 400, and the content gets 350 of
            // bottom padding to lift the input above the keyboard.
            Rect r = new Rect();
            decorView.getWindowVisibleDisplayFrame(r);
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int keyBoardHeight = screenHeight - r.bottom;
            if (keyBoardHeight != 0) {
                if (contentView.getPaddingBottom() != keyBoardHeight)
                    contentView.setPadding(0, 0, 0, keyBoardHeight - 50);
                isToTheBottom = false;
            } else if (!isToTheBottom) {
                if (contentView.getPaddingBottom() != 0)
                    contentView.setPadding(0, 0, 0, 0);
                if (linearLayoutManager != null)
                    linearLayoutManager.scrollToPositionWithOffset(liveMessageAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                isToTheBottom = true;

            }
        }

    }

}
