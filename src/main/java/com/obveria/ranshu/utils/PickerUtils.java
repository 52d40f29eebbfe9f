/*
 * Builds date and time pickers from the pickerview library that open as dialogs sliding up from
 * the bottom of the screen. Each factory sets columns, texts, labels and the start value on a
 * TimePickerBuilder and builds the picker. It then passes the picker to setBottomDialog, which
 * reshapes the dialog and its window. Nothing is shown here: the caller calls show() on the
 * returned picker, and the chosen value arrives through the OnTimeSelectListener.
 */
package com.obveria.ranshu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obveria.ranshu.R;

import java.util.Calendar;

/***
 * 时间选择器工具类,选择器以对话框形式从底部弹出
 */
public class PickerUtils {

    /***
     * 日期选择器(年月日),可选范围从今天起十年
     *
     * @param context
     * @param listener 选中回调
     * @return 未显示的选择器,调用show()弹出
     */
    public static TimePickerView getDatePicker(Context context, OnTimeSelectListener listener) {
        // Both calendars start at the current moment and the end moves ten years ahead. A picker
        // opened at noon today therefore allows any day from today to the same day ten years
        // later, and no past day.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 10);
        // The six setType flags stand for year, month, day, hour, minute and second in that order.
        // Labels are given for all six, but only the shown columns use them.
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(20)
                .setTitleText("请选择日期")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        // This must run after build(), because the dialog and its container only exist once the
        // picker has been built with isDialog(true).
        setBottomDialog(pickerView);
        return pickerView;
    }

    /***
     * 时间选择器(时分)
     *
     * @param context
     * @param listener 选中回调
     * @return 未显示的选择器,调用show()弹出
     */
    public static TimePickerView getTimePicker(Context context, OnTimeSelectListener listener) {
        // No range is set here, so the wheels simply start at the current hour and minute.
        TimePickerView pickerView = new TimePickerBuilder(context, listener)
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时分
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(16)
                .setTitleSize(20)
                .setTitleText("请选择时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setDate(Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(true)
                .build();
        setBottomDialog(pickerView);
        return pickerView;
    }

    /**
     * Stretches the picker's dialog content to full width at the bottom of the screen, with the
     * slide animation and a light dim.
     */
    private static void setBottomDialog(TimePickerView pickerView) {
        Dialog dialog = pickerView.getDialog();
        // A null dialog leaves the picker as it was built.
        if (dialog == null) {
            return;
        }
        // MATCH_PARENT width, BOTTOM gravity and zero side margins make the content fill the
        // screen width and rest on the lower edge inside the dialog.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pickerView.getDialogContainerLayout().setLayoutParams(params);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.1f);
        }
    }
}
