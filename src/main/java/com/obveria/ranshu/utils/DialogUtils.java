/*
 * Builds the loading dialog's view in code instead of a layout resource: a vertical, centered
 * LinearLayout with a rounded background holding a ProgressBar over a label. Every size is given
 * in dp or sp and converted through DisplayUtil, so it scales with screen density, while the theme
 * passed to the constructor styles the window.
 */
package com.obveria.ranshu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/***
 * 加载中弹窗,显示后需由请求的回调调用dismiss关闭
 */
public class DialogUtils extends Dialog {

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
        // 20 dp on every side; at density 2 this is 40 px.
        int padding = DisplayUtil.dip2px(context, 20);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#B3000000"));
        background.setCornerRadius(DisplayUtil.dip2px(context, 8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        // Fixed 40 by 40 dp box for the spinner.
        layout.addView(progressBar, new LinearLayout.LayoutParams(DisplayUtil.dip2px(context, 40), DisplayUtil.dip2px(context, 40)));

        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp gap between spinner and label.
        textParams.topMargin = DisplayUtil.dip2px(context, 10);
        layout.addView(textView, textParams);

        setContentView(layout);
        // Stays on screen until the request's callback dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
