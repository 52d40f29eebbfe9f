/*
 * String keys for extras and saved state passed between screens. A sender and a receiver must use
 * the same constant for a value to be found.
 */
package com.obveria.ranshu.constant;

public interface IntentKey {
    String KEY_DATA ="data";
    String KEY_MSG ="msg";
    String KEY_URL ="url";
    String KEY_TITLE ="title";
    String KEY_THUMB_DATA ="thumbData";


    String KEY_STUDENT_KEY ="student_key";
    String KEY_FRAGMENT_STATUS_SAVE ="fragment_status_save";
    String KEY_CLASSROOM_PERIOD_KEY ="classroomPeriodKey";//直播排课key
    String KEY_LIVE_KEY ="liveKey";//直播key
    String KEY_CLASS_NAME ="className";//课表key
    String KEY_CLASSROOM_KEY ="classroomKey";//班级key

}
