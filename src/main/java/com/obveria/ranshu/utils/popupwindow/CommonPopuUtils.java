/*
 * Two shortcuts that create a CommonPopupWindow and show it right away. The content callback has
 * already run by then. The caller receives the open popup and dismisses it.
 */
package com.obveria.ranshu.utils.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/***
 * CommonPopupWindow的显示方法
 */
public class CommonPopuUtils {

    /***
     * 在页面上按gravity位置显示一个全宽弹窗
     *
     * @param activity
     * @param height      高度,如ViewGroup.LayoutParams.WRAP_CONTENT(-2)
     * @param layoutResId 布局id
     * @param gravity     如Gravity.BOTTOM
     * @param listener
     * @return 已显示的弹窗
     */
    public static CommonPopupWindow showPop(Activity activity, int height, int layoutResId, int gravity, CommonPopupWindow.ViewInterface listener) {
        CommonPopupWindow popupWindow = new CommonPopupWindow(activity, layoutResId, ViewGroup.LayoutParams.MATCH_PARENT, height, listener);
        // The popup is positioned relative to the whole window with zero offset, so gravity BOTTOM
        // puts the full-width popup on the lower screen edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        return popupWindow;
    }

    /***
     * 在指定控件下方右对齐显示弹窗
     *
     * @param activity
     * @param layoutResId 布局id
     * @param anchor      显示在这个控件下方
     * @param listener
     * @return 已显示的弹窗
     */
    public static CommonPopupWindow showPopForViewDown(Activity activity, int layoutResId, View anchor, CommonPopupWindow.ViewInterface listener) {
        CommonPopupWindow popupWindow = new CommonPopupWindow(activity, layoutResId, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
        // Gravity.END lines up the popup's end edge with the anchor's end edge, directly below the
        // anchor.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
        return popupWindow;
    }
}
