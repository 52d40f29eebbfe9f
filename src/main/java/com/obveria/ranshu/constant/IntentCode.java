/*
 * Request codes and result codes used when one screen starts another for a result and then checks
 * the outcome on return. Each REQUEST constant is paired by name with a RESULT constant. These are
 * compile-time constants, so their values are inlined into the classes that use them, and a change
 * here needs those classes recompiled.
 */
package com.obveria.ranshu.constant;

/***
 * activity/fragment 请求码
 */
public interface IntentCode {
    int REQUEST_EDIT_FUR = 0x10;
    int REQUEST_EDIT_FUNCTION = 0x20;
    int REQUEST_ALL_FUNCTION = 0x40;
    int REQUEST_EDIT_STUDENT = 0x30;
    int REQUEST_ADD_CLASS = 0x50;
    int REQUEST_CHOOSE_PIC = 0x60;
    int REQUEST_CLASS_SELECT = 0x70;
    int REQUEST_COURSE_SELECT = 0x80;
    int REQUEST_CREATE_LIVE = 0x90;//新建直播
    int REQUEST_LIVE = 0x100;//直播
    int REQUEST_LIVE_DETAIL = 0x100;//直播详情

    int RESULT_EDIT_FUR = 0x101;
    int RESULT_EDIT_FUNCTION = 0x202;
    int RESULT_ALL_FUNCTION = 0x404;
    int RESULT_EDIT_STUDENT = 0x303;
    int RESULT_ADD_CLASS = 0x505;
    int RESULT_CHOOSE_PIC = 0x606;
    int RESULT_CLASS_SELECT = 0x707;
    int RESULT_COURSE_SELECT = 0x808;
    int RESULT_CREATE_LIVE = 0x909;
    int RESULT_LIVE = 0x100001;
    int RESULT_LIVE_DETAIL = 0x100001;

    int REQUEST_CLUE_DETAIL = 0x200;//clue详情
    int RESULT_CLUE_DETAIL = 0x200002;//clue详情
}
