/*
 * Stand-in for com.tencent.rtmp.TXLivePusher (Tencent LiteAV SDK, camera capture + RTMP push).
 * Not the original library: it stands in for a camera and streaming device, so no frames are
 * captured and nothing is streamed; the settings are taken and dropped. It keeps whether it is
 * pushing and reports events to the ITXLivePushListener on the main thread:
 *   startCameraPreview: PUSH_EVT_OPEN_CAMERA_SUCC (1003);
 *   startPusher(url):   returns -1 for a URL that is not rtmp://...; otherwise returns 0 and
 *                       reports PUSH_EVT_CONNECT_SUCC (1001) then PUSH_EVT_PUSH_BEGIN (1002).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager() {
    };
    private ITXLivePushListener listener;
    private boolean pushing;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "打开摄像头成功");
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    public int startPusher(String url) {
        if (url == null || !url.trim().toLowerCase().startsWith("rtmp://")) {
            return -1;
        }
        pushing = true;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "已经与服务器握手完毕,开始推流");
        return 0;
    }

    /**
     * Only clears the flag, while the SDK also ends the stream.
     */
    public void stopPusher() {
        pushing = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /**
     * Pause, resume, camera switch, mute, flash, quality and rotation do nothing here; the SDK
     * applies them to capture and the stream.
     */
    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void switchCamera() {
    }

    public void setMute(boolean mute) {
    }

    public void turnOnFlashLight(boolean enable) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void setRenderRotation(int rotation) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    private void report(final int event, String message) {
        final Bundle param = new Bundle();
        param.putString(TXLiveConstants.EVT_MSG, message);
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
