/*
 * Converts dp to pixels for views built in code.
 */
package com.obveria.ranshu.utils;

import android.content.Context;

/***
 * 尺寸换算
 */
public class DisplayUtil {

    /***
     * dp转px,四舍五入
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 1.5, 7 dp gives 10.5 + 0.5 = 11 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
