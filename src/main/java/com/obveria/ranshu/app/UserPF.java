/*
 * Stores the signed-in user's session and profile values in a private SharedPreferences file named
 * USER, with one save and read pair per key. init must be called with a Context before any other
 * method; until then sharedPreferences is null and every accessor would throw
 * NullPointerException. Other code reads values such as the school and institution keys from it to
 * fill request parameters. Each save uses commit(), which writes on the calling thread before
 * returning. Reads return an empty string for a missing text value, false for the login flag, and
 * 0 for the integer values.
 */
package com.obveria.ranshu.app;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPF {
    private static final String DATABASE_NAME = "USER";
    /**
     * Null until init runs; every accessor below depends on it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * KEY
     */
    private static final String USERTOKEN = "USERTOKEN";
    /**
     * These strings are the stored key names, so renaming one hides any value already saved under
     * the old name.
     */
    private static final String INSTITUTION_KEY = "INSTITUTION_KEY";
    private static final String USER_ROLE = "USER_ROLE";
    private static final String SCHOOL_KEY = "SCHOOL_KEY";
    private static final String USERKEY = "USERKEY";
    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String USER_ID = "USER_ID";
    private static final String SCHOOL_NAME = "SCHOOL_NAME";
    private static final String USER_HEADER = "USER_HEADER";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_PHONE = "USER_PHONE";
    private static final String APPVERSION="APPVERSION";

    /**
     * 必须执行的操作
     */
    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(DATABASE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储用户Token
     */
    public void saveUserToken(String userTokens) {
        // commit() writes on the caller's thread before returning; its boolean result is not used.
        sharedPreferences.edit().putString(USERTOKEN, userTokens).commit();
    }

    /**
     * 读取用户Token
     */
    public String readUserToken() {
        return sharedPreferences.getString(USERTOKEN, "");
    }


    /**
     * 存储机构key
     */
    public void saveInstitutionKey(String institutionKeys) {
        sharedPreferences.edit().putString(INSTITUTION_KEY, institutionKeys).commit();
    }

    /**
     * 读取机构key
     */
    public String readInstitutionKey() {
        return sharedPreferences.getString(INSTITUTION_KEY, "");
    }

    /**
     * 保存用户权限
     */
    public void saveUserRole(String userRole) {
        sharedPreferences.edit().putString(USER_ROLE, userRole).commit();
    }

    /**
     * 读取用户权限
     */
    public String readUserRole() {
        return sharedPreferences.getString(USER_ROLE, "");
    }


    /**
     * 学校名称
     */
    public void saveSchoolName(String schoolName) {
        sharedPreferences.edit().putString(SCHOOL_NAME, schoolName).commit();
    }

    /**
     * 读取学校名称
     */
    public String readSchoolName() {
        return sharedPreferences.getString(SCHOOL_NAME, "");
    }

    public void saveUserKey(String userkeys) {
        sharedPreferences.edit().putString(USERKEY, userkeys).commit();
    }

    public String readUserKey() {
        return sharedPreferences.getString(USERKEY, "");
    }

    public void saveIsLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    public boolean readIsLogin() {
        // Stays false until saveIsLogin(true) has been called at least once.
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    public void saveUserId(int userId) {
        sharedPreferences.edit().putInt(USER_ID, userId).commit();
    }

    public int readUserId() {
        // Returns 0 when no id was stored, so a missing id looks the same as a stored zero.
        return sharedPreferences.getInt(USER_ID, 0);
    }


    public void saveUserHeader(String userHeader) {
        sharedPreferences.edit().putString(USER_HEADER, userHeader).commit();
    }

    public String readUserHeader() {
        return sharedPreferences.getString(USER_HEADER, "");
    }

    public void saveUserName(String userName) {
        sharedPreferences.edit().putString(USER_NAME, userName).commit();
    }

    public String readUserName() {
        return sharedPreferences.getString(USER_NAME, "");
    }

    public void saveUserPhone(String userPhone) {
        sharedPreferences.edit().putString(USER_PHONE, userPhone).commit();
    }

    public String readUserPhone() {
        return sharedPreferences.getString(USER_PHONE, "");
    }

    public void saveSchoolKey(String schoolKey) {
        sharedPreferences.edit().putString(SCHOOL_KEY, schoolKey).commit();
    }

    public String readSchoolKey() {
        return sharedPreferences.getString(SCHOOL_KEY, "");
    }
    public void saveAppVersion(int appVersion) {
        sharedPreferences.edit().putInt(APPVERSION, appVersion).commit();
    }

    public int readAppVersion() {
        // Returns 0 when no version has been saved yet, the same value as a stored zero.
        return sharedPreferences.getInt(APPVERSION,0);
    }
}
