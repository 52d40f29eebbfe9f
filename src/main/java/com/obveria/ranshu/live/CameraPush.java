/*
 * Declares the camera push contract: preview, start, stop, pause, resume and camera switching,
 * with results reported through OnLivePusherCallback. In CameraPushImpl, destroy ends the pusher
 * for good, so it comes last.
 */
package com.obveria.ranshu.live;

import android.os.Bundle;

import java.io.File;

/**
 * 摄像头推流
 */
public interface CameraPush {

    /**
     * 开始预览
     */
    void startPreview();

    /**
     * 开始推流
     */
    void startPush();

    /**
     * 停止推流
     */
    void stopPush();

    /**
     * 推流中则停止，否则开始
     */
    void togglePush();

    void resume();

    void pause();

    /**
     * After destroy, no further SDK events reach the callback, since CameraPushImpl drops its
     * listener.
     */
    void destroy();

    /**
     * 切换前后摄像头
     */
    void switchCamera();

    /**
     * 推流状态回调
     */
    interface OnLivePusherCallback {
        /**
         * @param code startPusher 的返回值：0 成功，-1 推流地址不合法，-5 许可校验失败
         */
        void onPushStart(int code);

        void onPushResume();

        void onPushPause();

        void onPushStop();

        void onSnapshot(File file);

        /**
         * 推流事件，负数为错误；bundle 里 "EVT_MSG" 为事件说明
         */
        void onPushEvent(int code, Bundle bundle);

        void onNetStatus(Bundle status);

        void onActivityRotationObserverChange(boolean isVertical);
    }
}
