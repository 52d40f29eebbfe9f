/*
 * Web page addresses built by appending fixed paths to the base returned by AppConst.appUrl().
 * That call is not a compile-time constant, so each field is computed once when WebUrl is first
 * initialized and does not follow later changes to the base.
 */
package com.obveria.ranshu.constant;

import com.obveria.ranshu.app.AppConst;

public interface WebUrl {
    /*
    安全设置
     */
    String SECURITY_URL = AppConst.appUrl() + "/mySet/accountSecurityHtml";

    /*
    设置
     */
    String SETTING_URL = AppConst.appUrl() + "/mySet";
    /*
    报名
     */
    String APPLY_URL = AppConst.appUrl() + "/signup/toSignUpPage";
    /*
    数据统计
     */
    String STATISTIC_URL = AppConst.appUrl() + "/statistic/toStatisticPage";
    /*
    关于我们
     */
    String ABOUT_URL = AppConst.appUrl() + "/page/about/aboutUs.html";
    /*
    课程表
     */
    String CLASS_SCHEDULE = AppConst.appUrl() + "/timetable/getTimetable";
    String signIn = AppConst.appUrl() + "/timetable/getTimetable";
}
