/*
 * Opens the sign-in page by writing its title and a school-scoped URL into the launching intent
 * before the base view is built.
 */
package com.obveria.ranshu.view.webview;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.constant.WebUrl;
import com.obveria.ranshu.view.activity.WebBrowseActivity;

/**
 * The sign-in page (签到) for the current school, shown in WebBrowseActivity's web view.
 */
public class SignInActivity extends WebBrowseActivity {

    @Override
    protected void initView() {
        // WebBrowseActivity reads both extras in its initView.
        getIntent().putExtra("title", "签到");
        // Example: school key k gives signIn?school_key=k.
        getIntent().putExtra("url", WebUrl.signIn + "?school_key=" + MyApplication.UserPF.readSchoolKey());
        super.initView();
    }
}
