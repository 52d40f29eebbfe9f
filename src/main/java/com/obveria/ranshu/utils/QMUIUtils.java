/*
 * Creates a QMUITipDialog with the given icon type and tip text and shows it at once; it stays up
 * until the caller dismisses the returned dialog.
 */
package com.obveria.ranshu.utils;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/***
 * QMUI弹窗工具类
 */
public class QMUIUtils {

    /***
     * 显示提示弹窗
     *
     * @param context
     * @param tipWord  提示文字
     * @param iconType QMUITipDialog.Builder.ICON_TYPE_*
     * @return 已显示的弹窗,由调用方dismiss
     */
    public static QMUITipDialog showDialog(Context context, String tipWord, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(tipWord)
                .create();
        dialog.show();
        return dialog;
    }
}
