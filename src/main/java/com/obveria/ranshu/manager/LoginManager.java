/*
 * Ends the user's session from any screen: the optional message is toasted, the login page is
 * started, every user field in MyApplication.UserPF is reset, the push alias is removed, and both
 * the home screen (through MainActivity's static instance) and the calling activity are finished.
 * MyOkGo calls it when a reply says the session has expired.
 */
package com.obveria.ranshu.manager;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.push.JPushUtil;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;

/**
 * 登录状态管理
 */
public class LoginManager {

    /**
     * 退出登录：打开登录页，清空保存的用户信息与推送别名，关闭首页和当前页。
     */
    public static void forceOutLogToLogIn(Activity activity) {
        // Started before the finish calls below so the task still has a screen once the home page
        // and the caller close.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        MyApplication.UserPF.saveIsLogin(false);
        MyApplication.UserPF.saveUserId(0);
        MyApplication.UserPF.saveUserName("");
        MyApplication.UserPF.saveUserHeader("");
        MyApplication.UserPF.saveUserKey("");
        MyApplication.UserPF.saveSchoolKey("");
        MyApplication.UserPF.saveUserPhone("");
        MyApplication.UserPF.saveSchoolName("");
        MyApplication.UserPF.saveUserRole("");
        MyApplication.UserPF.saveUserToken("");
        // An empty alias with bind true falls through to JPushUtil's delete branch.
        JPushUtil.setAlias(activity, "", true);
        if (MainActivity.instance != null) {
            MainActivity.instance.finish();
        }
        activity.finish();
    }

    /**
     * 提示 msg 后退出登录
     */
    public static void forceOutLogToLogIn(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        forceOutLogToLogIn(activity);
    }

    /**
     * 账号在其他地方登录：提示 msg 后退出登录
     */
    public static void otherLoginFoToast(Activity activity, String msg) {
        forceOutLogToLogIn(activity, msg);
    }
}
