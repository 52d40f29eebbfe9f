/*
 * Opens the scheduling page by writing its title and a school-scoped URL into the launching intent
 * before WebBrowseActivity builds its view from those extras.
 */
package com.obveria.ranshu.view.webview;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.constant.WebUrl;
import com.obveria.ranshu.view.activity.WebBrowseActivity;

/**
 * The scheduling page (排课), on the timetable for the current school, shown in WebBrowseActivity's web view.
 */
public class PaiKeActivity extends WebBrowseActivity {

    @Override
    protected void initView() {
        // WebBrowseActivity reads both extras in its initView.
        getIntent().putExtra("title", "排课");
        // The school key is read at each initView, so key k gives CLASS_SCHEDULE?school_key=k.
        getIntent().putExtra("url", WebUrl.CLASS_SCHEDULE + "?school_key=" + MyApplication.UserPF.readSchoolKey());
        super.initView();
    }
}
