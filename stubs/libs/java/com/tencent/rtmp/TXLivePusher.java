/*
 * Stand-in for com.tencent.rtmp.TXLivePusher (Tencent LiteAV SDK, camera capture + RTMP push).
 * Not the original library: no camera frames are captured and nothing is streamed. It keeps the
 * state a pusher has (config, preview on/off, pushing, paused, URL, mute, camera side, torch,
 * quality, render rotation) and reports events to the ITXLivePushListener on the main thread:
 *   startCameraPreview: PUSH_EVT_OPEN_CAMERA_SUCC (1003), or PUSH_ERR_OPEN_CAMERA_FAIL (-1301)
 *                       when the app holds no CAMERA permission;
 *   startPusher(url):   returns -1 for a URL that is not rtmp://...; otherwise returns 0 and
 *                       reports PUSH_EVT_CONNECT_SUCC (1001) then PUSH_EVT_PUSH_BEGIN (1002), or
 *                       PUSH_ERR_OPEN_MIC_FAIL (-1302) when the app holds no RECORD_AUDIO
 *                       permission.
 */
package com.tencent.rtmp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager() {
    };
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;

    private TXCloudVideoView previewView;
    private boolean pushing;
    private boolean paused;
    private String url;
    private boolean mute;
    private boolean frontCamera = true;
    private boolean flashOn;
    private int videoQuality = TXLiveConstants.VIDEO_QUALITY_HIGH_DEFINITION;
    private boolean adjustBitrate;
    private boolean adjustResolution;
    private int renderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;

    public TXLivePusher(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        if (!granted(Manifest.permission.CAMERA)) {
            previewView = null;
            report(TXLiveConstants.PUSH_ERR_OPEN_CAMERA_FAIL, "打开摄像头失败");
            return;
        }
        previewView = view;
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "打开摄像头成功");
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        previewView = null;
        flashOn = false;
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -1;
        }
        this.url = url.trim();
        paused = false;
        if (!granted(Manifest.permission.RECORD_AUDIO)) {
            pushing = false;
            report(TXLiveConstants.PUSH_ERR_OPEN_MIC_FAIL, "打开麦克风失败");
            return 0;
        }
        pushing = true;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        return 0;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    public void pausePusher() {
        if (pushing) {
            paused = true;
        }
    }

    public void resumePusher() {
        paused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera) {
            // the front camera has no torch
            flashOn = false;
        }
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Returns false when the torch cannot be set (front camera or no preview). */
    public boolean turnOnFlashLight(boolean enable) {
        if (previewView == null || frontCamera) {
            return false;
        }
        flashOn = enable;
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        this.videoQuality = quality;
        this.adjustBitrate = adjustBitrate;
        this.adjustResolution = adjustResolution;
    }

    /** TXLiveConstants.RENDER_ROTATION_*. */
    public void setRenderRotation(int rotation) {
        this.renderRotation = rotation;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private void report(final int event, String message) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, message);
        param.putLong(TXLiveConstants.EVT_TIME, System.currentTimeMillis());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPushEvent(event, param);
                }
            }
        });
    }
}
