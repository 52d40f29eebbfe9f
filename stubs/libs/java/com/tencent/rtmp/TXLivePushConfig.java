/*
 * Stand-in for com.tencent.rtmp.TXLivePushConfig (Tencent LiteAV SDK). Not the original library:
 * the capture/encode settings a TXLivePusher is given with setConfig; the push stand-in captures
 * and encodes nothing, so the setters keep nothing.
 */
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {

    public void setTouchFocus(boolean touchFocus) {
    }

    public void setEnableZoom(boolean enableZoom) {
    }

    public void setWatermark(Bitmap watermark, float x, float y, float width) {
    }

    public void setAudioChannels(int audioChannels) {
    }

    public void setAudioSampleRate(int audioSampleRate) {
    }

    public void enableAudioEarMonitoring(boolean enable) {
    }

    public void setHomeOrientation(int homeOrientation) {
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
    }
}
