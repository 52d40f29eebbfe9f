/*
 * Holds one user's header values from the userInfo of /appHomePage: name, role, phone, today's and
 * this month's money, and a portrait value, all as strings. It has no logic of its own. Each field
 * is read and written only through its getter and setter, and a field never set stays null.
 */
package com.obveria.ranshu.entity;

/**
 * userInfo of /appHomePage as JobFragment reads it. The two money values are text, so setText
 * shows them as sent.
 */
public class UserInfoEntity {
    private String name;
    private String role_name;
    private String phone;
    private String todayMoney;
    private String monthMoney;
    /**
     * head_portrait is kept as the raw string; nothing here checks or loads it.
     */
    private String head_portrait;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTodayMoney() {
        return todayMoney;
    }

    public void setTodayMoney(String todayMoney) {
        this.todayMoney = todayMoney;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }
}
