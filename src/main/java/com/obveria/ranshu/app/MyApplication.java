/*
 * Runs once when the app process starts, before any activity is created, and sets up the
 * process-wide services; the static fields then give the rest of the app one shared Context and
 * one UserPF without passing them around.
 */
package com.obveria.ranshu.app;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.OkGo;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.push.JPushUtil;

/**
 * Sets up, in order, the context, the stored user data, the HTTP client, the activity stack, the
 * push service and the crash log, so each is ready before the first screen uses it.
 */
public class MyApplication extends Application {

    /**
     * The stored user data, ready as soon as onCreate has run.
     */
    public static UserPF UserPF;
    /**
     * Stays null until onCreate assigns it, so getContext must not be called earlier.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        UserPF = new UserPF();
        UserPF.init(this);
        OkGo.getInstance().init(this);
        registerActivityLifecycleCallbacks(ActivitysManager.getInstance());
        JPushUtil.init(this);
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
    }

    public static Context getContext() {
        return context;
    }
}
