/*
 * Drives Tencent Cloud's TXLivePusher for a camera live stream. It shows the preview in the given
 * TXCloudVideoView, pushes to the URL set by setURL, and forwards each push result and SDK event
 * to one OnLivePusherCallback. The class is also the pusher's listener, so onPushEvent and
 * onNetStatus arrive here and are passed on when a callback is set. The URL must be set before
 * startPush, which reads mPushUrl at that moment; destroy ends use of the pusher.
 */
package com.obveria.ranshu.live;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 摄像头推流，基于腾讯云 TXLivePusher。
 * Config setters change mLivePushConfig and hand it to the pusher again at once, so they also
 * apply while previewing or pushing.
 */
public class CameraPushImpl implements CameraPush, ITXLivePushListener {
    private final Context mContext;
    private final TXCloudVideoView mPusherView;
    private final TXLivePusher mLivePusher;
    private final TXLivePushConfig mLivePushConfig;
    /**
     * Every forward checks for null, so without a callback, results and events are dropped.
     */
    private OnLivePusherCallback mOnLivePusherCallback;
    /**
     * Null until setURL is called; startPush passes whatever it holds to startPusher.
     */
    private String mPushUrl;

    public CameraPushImpl(Context context, TXCloudVideoView pusherView) {
        mContext = context;
        mPusherView = pusherView;
        mLivePushConfig = new TXLivePushConfig();
        mLivePusher = new TXLivePusher(context);
        mLivePusher.setConfig(mLivePushConfig);
        // Registering this object as the push listener routes SDK events through onPushEvent and
        // onNetStatus below.
        mLivePusher.setPushListener(this);
    }

    public void setOnLivePusherCallback(OnLivePusherCallback callback) {
        mOnLivePusherCallback = callback;
    }

    public void setURL(String pushUrl) {
        mPushUrl = pushUrl;
    }

    public TXLivePusher getTXLivePusher() {
        return mLivePusher;
    }

    /**
     * 静音
     */
    public void setMute(boolean mute) {
        // Mute, flash light, quality and camera switching go straight to the pusher and never
        // touch mLivePushConfig.
        mLivePusher.setMute(mute);
    }

    /**
     * 水印：开启时用应用图标，放在画面左上角
     */
    public void setWatermark(boolean enable) {
        if (enable) {
            mLivePushConfig.setWatermark(BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon), 0.02f, 0.05f, 0.2f);
        } else {
            // A null bitmap with zero position and size removes the watermark.
            mLivePushConfig.setWatermark(null, 0, 0, 0);
        }
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 手动对焦
     */
    public void setTouchFocus(boolean touchFocus) {
        mLivePushConfig.setTouchFocus(touchFocus);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 手势缩放
     */
    public void setEnableZoom(boolean enableZoom) {
        mLivePushConfig.setEnableZoom(enableZoom);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 画质，quality 为 TXLiveConstants.VIDEO_QUALITY_* (1 标清，2 高清，3 超清，7 蓝光)
     *
     * @param adjustBitrate 是否按网络自动调整码率
     */
    public void setQuality(boolean adjustBitrate, int quality) {
        // The last argument is always false here and cannot be changed through this method.
        mLivePusher.setVideoQuality(quality, adjustBitrate, false);
    }

    /**
     * 声道数与采样率
     */
    public void setAudioQuality(int channel, int sampleRate) {
        mLivePushConfig.setAudioChannels(channel);
        mLivePushConfig.setAudioSampleRate(sampleRate);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 耳返
     */
    public void enableAudioEarMonitoring(boolean enable) {
        mLivePushConfig.enableAudioEarMonitoring(enable);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * true 横屏推流（Home 键在右），false 竖屏推流（Home 键在下）。
     * The screen itself turns with the picture, so the local preview is not rotated.
     */
    public void setHomeOrientation(boolean isLandscape) {
        mLivePushConfig.setHomeOrientation(isLandscape ? TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT : TXLiveConstants.VIDEO_ANGLE_HOME_DOWN);
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.setRenderRotation(0);
    }

    /**
     * 闪光灯
     */
    public void turnOnFlashLight(boolean enable) {
        mLivePusher.turnOnFlashLight(enable);
    }

    /**
     * 硬件编码
     */
    public void setHardwareAcceleration(boolean enable) {
        mLivePushConfig.setHardwareAcceleration(enable ? TXLiveConstants.ENCODE_VIDEO_HARDWARE : TXLiveConstants.ENCODE_VIDEO_SOFTWARE);
        mLivePusher.setConfig(mLivePushConfig);
    }

    @Override
    public void startPreview() {
        mLivePusher.startCameraPreview(mPusherView);
    }

    /**
     * The result code of startPusher goes to onPushStart; pushing has begun only when it is 0.
     */
    @Override
    public void startPush() {
        // No check of mPushUrl happens here; a URL never set reaches startPusher as null, and its
        // result code is what the callback sees.
        int code = mLivePusher.startPusher(mPushUrl);
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onPushStart(code);
        }
    }

    @Override
    public void stopPush() {
        mLivePusher.stopPusher();
        // onPushStop fires after every call, whether or not a push was running.
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onPushStop();
        }
    }

    @Override
    public void togglePush() {
        // The pusher's own isPushing state decides the branch, not any flag kept here.
        if (mLivePusher.isPushing()) {
            stopPush();
        } else {
            startPush();
        }
    }

    @Override
    public void resume() {
        // onPushResume fires unconditionally after the call; nothing here checks that a push was
        // paused.
        mLivePusher.resumePusher();
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onPushResume();
        }
    }

    @Override
    public void pause() {
        // onPushPause likewise fires without checking that a push was running.
        mLivePusher.pausePusher();
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onPushPause();
        }
    }

    /**
     * Stops pushing if it runs, closes the camera and drops the listener. The pusher is not
     * usable afterwards.
     */
    @Override
    public void destroy() {
        // The isPushing guard keeps onPushStop from firing when nothing was being pushed.
        if (mLivePusher.isPushing()) {
            stopPush();
        }
        mLivePusher.stopCameraPreview(true);
        // With the listener cleared, later SDK events no longer reach onPushEvent or onNetStatus,
        // even if a callback is still set.
        mLivePusher.setPushListener(null);
    }

    @Override
    public void switchCamera() {
        mLivePusher.switchCamera();
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // Events are forwarded unchanged, with no filtering of negative error codes here.
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onPushEvent(event, param);
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
        if (mOnLivePusherCallback != null) {
            mOnLivePusherCallback.onNetStatus(status);
        }
    }
}
