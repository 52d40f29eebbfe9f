/*
 * Gates clicks with one timestamp shared by every caller; the first call always passes because it
 * starts at 0.
 */
package com.obveria.ranshu.utils;

/***
 * 防止快速重复点击
 */
public class ClickUtils {

    /***
     * 两次有效点击的最小间隔
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /***
     * 距上次有效点击超过1秒时返回true,并把这次记为有效点击
     *
     * @return
     */
    public static boolean isNotFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // From 5000 ms, a click at 5600 fails without moving the mark, and 6000 passes.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
