/*
 * Stand-in for com.tencent.rtmp.TXLivePushConfig (Tencent LiteAV SDK). Not the original library:
 * the capture/encode settings a TXLivePusher is given with setConfig.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    boolean touchFocus = true;
    boolean enableZoom;
    Bitmap watermark;
    float watermarkX;
    float watermarkY;
    float watermarkWidth;
    int audioChannels = 1;
    int audioSampleRate = 48000;
    boolean earMonitoring;
    int homeOrientation = TXLiveConstants.VIDEO_ANGLE_HOME_DOWN;
    int hardwareAcceleration = TXLiveConstants.ENCODE_VIDEO_HARDWARE;

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }

    /** A null bitmap removes the watermark; x, y and width are fractions of the video size. */
    public void setWatermark(Bitmap watermark, float x, float y, float width) {
        this.watermark = watermark;
        this.watermarkX = x;
        this.watermarkY = y;
        this.watermarkWidth = width;
    }

    public void setAudioChannels(int audioChannels) {
        this.audioChannels = audioChannels;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public void enableAudioEarMonitoring(boolean enable) {
        this.earMonitoring = enable;
    }

    /** TXLiveConstants.VIDEO_ANGLE_HOME_*. */
    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    /** TXLiveConstants.ENCODE_VIDEO_*. */
    public void setHardwareAcceleration(int hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }
}
