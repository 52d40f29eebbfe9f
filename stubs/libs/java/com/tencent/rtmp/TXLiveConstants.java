/*
 * Stand-in for com.tencent.rtmp.TXLiveConstants (Tencent LiteAV SDK). Not the original library:
 * the event codes and key the push stand-in reports with and the settings values the app passes,
 * with the SDK's values.
 */
package com.tencent.rtmp;

/**
 * Holds only these few constants; the SDK class defines many more.
 */
public class TXLiveConstants {
    public static final String EVT_MSG = "EVT_MSG";

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;

    public static final int ENCODE_VIDEO_SOFTWARE = 0;
    public static final int ENCODE_VIDEO_HARDWARE = 1;

    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;
}
