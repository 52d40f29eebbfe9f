/*
 * Shows short or long toasts through MyApplication.getContext(), so callers need no Context;
 * showShort accepts any CharSequence, showLong only a String.
 */
package com.obveria.ranshu.utils;

import android.widget.Toast;

import com.obveria.ranshu.app.MyApplication;

/***
 * Toast工具类,使用Application的Context
 */
public class ToastUtil {

    public static void showShort(CharSequence text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
