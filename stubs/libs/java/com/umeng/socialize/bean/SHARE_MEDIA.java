/*
 * Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng share SDK). Not the original library:
 * the share platforms; the app names none of them, so no constants are listed.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
}
