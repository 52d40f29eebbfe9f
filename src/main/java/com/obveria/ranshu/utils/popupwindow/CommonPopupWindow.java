/*
 * A PopupWindow whose content is inflated from a layout and handed to a callback for setup before
 * anything shows it.
 */
package com.obveria.ranshu.utils.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/***
 * 通用PopupWindow,加载指定布局后交给ViewInterface.getChildView设置内容
 * 点击外部或返回键关闭
 */
public class CommonPopupWindow extends PopupWindow {

    /***
     * @param context
     * @param layoutResId 布局id
     * @param width       宽度,可用ViewGroup.LayoutParams.MATCH_PARENT/WRAP_CONTENT
     * @param height      高度,可用ViewGroup.LayoutParams.MATCH_PARENT/WRAP_CONTENT
     * @param listener    布局加载后立即回调getChildView
     */
    public CommonPopupWindow(Context context, int layoutResId, int width, int height, ViewInterface listener) {
        super(width, height);
        // The layout is inflated without a parent, so the root's own size attributes are ignored
        // and the popup's size comes from width and height.
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed, even a transparent one, for the focusable, outside-touchable
        // window to close on an outside tap.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The callback runs last, after every setting has been applied, and may be null.
        if (listener != null) {
            listener.getChildView(view, layoutResId);
        }
    }

    /***
     * 弹窗内容设置回调
     */
    public interface ViewInterface {
        /***
         * @param view        加载出的布局
         * @param layoutResId 布局id,同一个回调用于多个弹窗时用来区分
         */
        void getChildView(View view, int layoutResId);
    }
}
