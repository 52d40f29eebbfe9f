/*
 * Stand-in for com.tencent.liteav.demo.beauty.view.BeautyPanel (Tencent LiteAV demo code). Not
 * the original: a plain, empty View that keeps the beauty manager and motion-template flag it is
 * given.
 */
package com.tencent.liteav.demo.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyPanel extends FrameLayout {

    public interface OnBeautyListener {
    }

    private TXBeautyManager beautyManager;
    private boolean motionTmplEnable;

    public BeautyPanel(Context context) {
        super(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The manager is stored and never read, so no filter changes; the demo panel applies its
     * settings to it.
     */
    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setMotionTmplEnable(boolean enable) {
        this.motionTmplEnable = enable;
    }
}
