/*
 * Stand-in for com.tencent.rtmp.ITXLivePushListener (Tencent LiteAV SDK). Not the original
 * library: receives the pusher's events (codes in TXLiveConstants, text under EVT_MSG).
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
