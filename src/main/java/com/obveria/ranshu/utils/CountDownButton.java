/*
 * init must run before start, which reads the stored button; start disables the button, rewrites
 * its text every second, and re-enables it with the saved text when the 60 seconds end.
 */
package com.obveria.ranshu.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/***
 * 获取验证码按钮的倒计时,倒计时期间按钮不可点击
 */
public class CountDownButton {

    /***
     * 倒计时总时长
     */
    private static final long COUNT_DOWN_MILLIS = 60 * 1000;

    private Button button;
    private CharSequence defaultText;
    private CountDownTimer timer;

    /***
     * 绑定按钮,按钮当前文字在倒计时结束后恢复
     *
     * @param context
     * @param button
     */
    public void init(Context context, Button button) {
        this.button = button;
        this.defaultText = button.getText();
    }

    /***
     * 开始60秒倒计时
     */
    public void start() {
        // A restart cancels the running timer first, so two timers never write to the same button.
        if (timer != null) {
            timer.cancel();
        }
        button.setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division: 59,800 ms left shows "59s后重新获取".
                button.setText((millisUntilFinished / 1000) + "s后重新获取");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultText);
            }
        };
        timer.start();
    }
}
