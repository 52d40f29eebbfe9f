/*
 * Stand-in for the JPush push service (cn.jpush.android.api.JPushInterface of
 * io.github.jpush:jiguang-sdk). The real SDK needs phone native libraries and the JPush servers;
 * this keeps the service state and the device alias in memory instead. Only the members the app
 * calls are here.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean started;
    private static String alias;

    /**
     * Starts the push service for this app.
     */
    public static synchronized void init(Context context) {
        started = true;
    }

    /**
     * Sets the alias this device is reached by. sequence only tags the request.
     */
    public static synchronized void setAlias(Context context, int sequence, String alias) {
        // Only kept in memory; the real SDK registers the alias with JPush servers and reports the
        // result asynchronously.
        JPushInterface.alias = alias;
    }

    /**
     * Removes the alias, so the device is no longer reached by one.
     */
    public static synchronized void deleteAlias(Context context, int sequence) {
        JPushInterface.alias = null;
    }
}
