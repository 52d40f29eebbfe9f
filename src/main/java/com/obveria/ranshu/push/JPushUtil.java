/*
 * Wraps JPush: init once at startup, then setAlias binds or drops the alias that routes pushes to
 * the logged-in user. Every alias call, set or delete, takes the next value of one shared static
 * counter.
 */
package com.obveria.ranshu.push;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送工具
 */
public class JPushUtil {
    /**
     * Each alias request gets its own sequence number.
     */
    private static int sequence;

    /**
     * 初始化推送服务，在 Application 中调用
     */
    public static void init(Context context) {
        JPushInterface.init(context);
    }

    /**
     * 设置推送别名。
     * With bind true a non-empty alias is set and an empty one removes the current alias
     * (logout passes ""); with bind false the alias is removed.
     *
     * @param alias 别名（登录时为 user_key，退出登录时为 ""）
     * @param bind  true 绑定，false 解绑
     */
    public static void setAlias(Context context, String alias, boolean bind) {
        // Incremented before use, so the first request carries 1; JPush reports each alias result
        // with this number.
        sequence++;
        if (bind && !TextUtils.isEmpty(alias)) {
            JPushInterface.setAlias(context, sequence, alias);
        } else {
            JPushInterface.deleteAlias(context, sequence);
        }
    }
}
