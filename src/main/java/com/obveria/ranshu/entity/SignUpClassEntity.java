/*
 * Mutable, serializable record of one class offering with its prices, selected flag, count,
 * capacity, current count and school key. Every field has a plain getter and setter, and nothing
 * validates or computes values.
 */
package com.obveria.ranshu.entity;

import java.io.Serializable;

/**
 * Only primitives and Strings are stored, so standard Java serialization writes the whole object
 * with no custom handling.
 */
public class SignUpClassEntity implements Serializable {

    private String classroom_key;
    /**
     * Starts false. Because the accessors are isCheck() and setCheck(), JavaBeans tools see the
     * property as check, not isCheck.
     */
    private boolean isCheck = false;
    /**
     * The three prices are independent doubles stored as given; no method derives heji_price or
     * zhehou_price from original_price, num or zhekou.
     */
    private double original_price;//费用
    private double heji_price;//合计费用
    private double zhehou_price;//折后费用
    /**
     * Defaults to 1 rather than 0, and setNum stores any int unchanged, including zero or a
     * negative value.
     */
    private int num = 1;
    private String title;//课程名字
    private int max_num;//开班人数
    /**
     * Nothing ties currentNum to max_num, so a count above max_num is stored as is.
     */
    private int currentNum;//报名人数
    private int billing_method;//收费方式
    private String times;//课时
    /**
     * Text initialised to "100". setZhekou replaces it without parsing, so null or non-numeric
     * text is accepted.
     */
    private String zhekou = "100";
    private String school_key;//机构key

    public String getZhekou() {
        return zhekou;
    }

    public void setZhekou(String zhekou) {
        this.zhekou = zhekou;
    }

    public double getHeji_price() {
        return heji_price;
    }

    public void setHeji_price(double heji_price) {
        this.heji_price = heji_price;
    }

    public double getZhehou_price() {
        return zhehou_price;
    }

    public void setZhehou_price(double zhehou_price) {
        this.zhehou_price = zhehou_price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }


    public String getClassroom_key() {
        return classroom_key;
    }

    public void setClassroom_key(String classroom_key) {
        this.classroom_key = classroom_key;
    }

    public int getBilling_method() {
        return billing_method;
    }

    public void setBilling_method(int billing_method) {
        this.billing_method = billing_method;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public String getSchool_key() {
        return school_key;
    }

    public void setSchool_key(String school_key) {
        this.school_key = school_key;
    }
}
