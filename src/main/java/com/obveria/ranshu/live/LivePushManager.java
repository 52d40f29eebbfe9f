/*
 * Wraps one CameraPushImpl behind null-guarded calls for camera preview and stream publishing, and
 * can bind a BeautyPanel to the pusher's beauty manager. initLivePush must run first: it creates
 * and configures the pusher once and sets the target URL. Until then, every preview, push, pause,
 * resume, camera-switch and destroy call does nothing. setBeauty belongs after initLivePush. No
 * state is static, so each caller must keep the instance it got from getInstance.
 */
package com.obveria.ranshu.live;

import android.content.Context;

import com.tencent.liteav.demo.beauty.view.BeautyPanel;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePushManager {
    private static final int AUDIO_SAMPLE_RATE_48000 = 48000;
    private static final int AUDIO_CHANNEL = 1;
    private static final int AUDIO_SAMPLE_RATE_16000 = 16000;
    /**
     * This is null until initLivePush runs, and every forwarding method checks it. Nothing in this
     * class clears it afterwards, not even pushDestroy.
     */
    private CameraPushImpl mLivePusher;
    private BeautyPanel mbeautyPanel;

    // Returns a fresh manager on every call, not a shared instance
    public static synchronized LivePushManager getInstance() {
        LivePushManager manager = new LivePushManager();
        return manager;
    }

    public void initLivePush(Context context, String rtmpUrl, int resolvingPower, TXCloudVideoView txCloudVideoView, CameraPush.OnLivePusherCallback listener) {
        // Configuration happens only on the first call. A later call with a different URL,
        // resolution or listener is ignored, because the pusher already exists.
        if (mLivePusher == null) {
            mLivePusher = new CameraPushImpl(context, txCloudVideoView);
            mLivePusher.setMute(false);
            mLivePusher.setWatermark(false);
            mLivePusher.setTouchFocus(false);
            mLivePusher.setEnableZoom(false);

            // Maps the resolution choice to a quality level: 0 gives 1, 1 gives 2, 2 gives 3, and 3
            // or more gives 7. A negative choice such as -1 yields 0.
            int quality = resolvingPower >= 3 ? 7 : resolvingPower + 1;
            mLivePusher.setQuality(false, quality);

            mLivePusher.setAudioQuality(AUDIO_CHANNEL, AUDIO_SAMPLE_RATE_48000);
            mLivePusher.enableAudioEarMonitoring(true);
            mLivePusher.setHomeOrientation(true);
            mLivePusher.turnOnFlashLight(false);
            mLivePusher.setHardwareAcceleration(true);
            mLivePusher.setOnLivePusherCallback(listener);

            // The URL is set after every option and the callback, and it is passed through
            // unchecked.
            mLivePusher.setURL(rtmpUrl);
        }
    }
    public void setBeauty(BeautyPanel beautyPanel, BeautyPanel.OnBeautyListener beautyListener){
        mbeautyPanel = beautyPanel;
        // If the pusher does not exist yet, the panel is still stored for
        // setBeautyMotionTmplEnable but is not bound. A later initLivePush does not bind it
        // either, so setBeauty has to be called again afterwards.
        if (mLivePusher != null && mbeautyPanel != null) {
            mbeautyPanel.setBeautyManager(mLivePusher.getTXLivePusher().getBeautyManager());
        }
    }
    public void setBeautyMotionTmplEnable(boolean enable) {
        if (mbeautyPanel != null) {
            mbeautyPanel.setMotionTmplEnable(enable);
        }
    }
    public void pushResume() {
        if (mLivePusher != null) {
            mLivePusher.resume();
        }
    }
    public void pushPause() {
        if (mLivePusher != null) {
            mLivePusher.pause();
        }
    }
    public void pushDestroy() {
        // The pusher reference is kept after destroy, so initLivePush will not build a new one on
        // this manager. Restarting means taking a fresh manager from getInstance.
        if (mLivePusher != null) {
            mLivePusher.destroy();
        }
    }
    public void startPreview() {
        if (mLivePusher != null) {
            mLivePusher.startPreview();
        }
    }
    public void startPush() {
        if (mLivePusher != null) {
            mLivePusher.startPush();
        }
    }
    public void stopPush() {
        if (mLivePusher != null) {
            mLivePusher.stopPush();
        }
    }
    public void togglePush() {
        if (mLivePusher != null) {
            mLivePusher.togglePush();
        }
    }

    public void switchCamera() {
        if (mLivePusher != null) {
            mLivePusher.switchCamera();
        }
    }
    public CameraPushImpl getCameraPushImpl() {
        // Returns null if initLivePush has not run yet.
        return mLivePusher;
    }
}
