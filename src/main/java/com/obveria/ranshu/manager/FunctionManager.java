/*
 * Turns a function entry's display name into navigation: each known name opens its page through an
 * Intent, and any other name only shows a toast.
 */
package com.obveria.ranshu.manager;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.obveria.ranshu.view.activity.ClassListActivity;
import com.obveria.ranshu.view.activity.ClassListWebActivity;
import com.obveria.ranshu.view.activity.ClassRoomListActivity;
import com.obveria.ranshu.view.activity.PayWebActivity;
import com.obveria.ranshu.view.activity.SignUpActivity;
import com.obveria.ranshu.view.activity.StudentListActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.view.activity.live.LiveListActivity;
import com.obveria.ranshu.view.webview.PaiKeActivity;
import com.obveria.ranshu.view.webview.SignInActivity;

/**
 * 功能入口跳转
 */
public class FunctionManager {

    /**
     * 按功能名称打开对应页面。
     * The name shown on the entry is the routing key; a name not listed shows a "coming soon"
     * toast instead.
     */
    public static void skipActivityForClass(Context context, String name) {
        // One Intent is built up front, and only the matched case sets its class and starts it. No
        // flags or extras are added, so every page opens with no arguments.
        Intent intent = new Intent();
        // A null name throws NullPointerException here, because switching on a String calls
        // hashCode on it. Matching uses equals, so a trailing space or different wording falls to
        // the default.
        switch (name) {
            case "报名":
                intent.setClass(context, SignUpActivity.class);
                context.startActivity(intent);
                break;
            case "线索":
                intent.setClass(context, ClueActivity.class);
                context.startActivity(intent);
                break;
            case "学员":
                intent.setClass(context, StudentListActivity.class);
                context.startActivity(intent);
                break;
            case "教室":
                intent.setClass(context, ClassRoomListActivity.class);
                context.startActivity(intent);
                break;
            case "设班":
                intent.setClass(context, ClassListActivity.class);
                context.startActivity(intent);
                break;
            // 签到 and 排课 open pages from the webview package, while the other names open pages from
            // the activity packages.
            case "签到":
                intent.setClass(context, SignInActivity.class);
                context.startActivity(intent);
                break;
            case "排课":
                intent.setClass(context, PaiKeActivity.class);
                context.startActivity(intent);
                break;
            case "充值":
                intent.setClass(context, PayWebActivity.class);
                context.startActivity(intent);
                break;
            case "课表":
                intent.setClass(context, ClassListWebActivity.class);
                context.startActivity(intent);
                break;
            case "直播":
                intent.setClass(context, LiveListActivity.class);
                context.startActivity(intent);
                break;
            default:
                // The default covers every unknown name and leaves the Intent unused.
                Toast.makeText(context, "功能建设中,敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
