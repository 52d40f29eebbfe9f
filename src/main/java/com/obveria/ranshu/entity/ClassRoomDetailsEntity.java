/*
 * Plain data holder for one class, with title, teacher and headmaster names and portraits, counts,
 * time strings, price, int flags, and a list of PtBean entries. Every accessor reads or writes its
 * field directly with no checks. Unset objects stay null and unset numbers stay 0, so a 0 cannot
 * be told apart from a real zero. Snake_case and camelCase field names are kept side by side as
 * they stand.
 */
package com.obveria.ranshu.entity;

import java.util.List;

public class ClassRoomDetailsEntity {

    /**
     * Null until setPt is called, so readers should expect null as well as an empty list.
     */
    private List<PtBean> pt;
    private String headmasterHeadPortrait;
    /**
     * Nothing here ties currentNum to max_num, so currentNum can exceed it if the data says so.
     */
    private int max_num;
    private String headmaster;
    private String teacher;
    private String introduction;
    private String teacherHeadPortrait;
    private int currentNum;
    private String school_key;
    /**
     * Times are kept as unparsed strings, so any comparison or formatting has to parse them first.
     */
    private String add_time;
    private int times;
    private int billing_method;
    /**
     * Stored as a double, so sums of prices can carry binary rounding error; for example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double original_price;
    private String start_time;
    private String title;
    private String headmasterName;
    private String teacherName;
    private String inside_url;
    private int type;
    private String end_time;
    private String classroom_key;
    private int currentPeriodNum;
    /**
     * These flags are ints, not booleans, so any integer is accepted. Code reading them decides
     * which values count as set.
     */
    private int is_rules_lack;
    private int is_rules_leave;
    private int is_supply;
    /**
     * totalPeriodNum and currentPeriodNum are independent fields, and no accessor keeps current
     * within total.
     */
    private int totalPeriodNum;
    private String url;

    /**
     * Returns the raw int flag as stored, or 0 when it was never set.
     */
    public int getIs_supply() {
        return is_supply;
    }

    public void setIs_supply(int is_supply) {
        this.is_supply = is_supply;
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

    public int getTotalPeriodNum() {
        return totalPeriodNum;
    }

    public void setTotalPeriodNum(int totalPeriodNum) {
        this.totalPeriodNum = totalPeriodNum;
    }

    public String getTeacherHeadPortrait() {
        return teacherHeadPortrait;
    }

    public void setTeacherHeadPortrait(String teacherHeadPortrait) {
        this.teacherHeadPortrait = teacherHeadPortrait;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHeadmasterName() {
        return headmasterName;
    }

    public void setHeadmasterName(String headmasterName) {
        this.headmasterName = headmasterName;
    }

    public String getInside_url() {
        return inside_url;
    }

    public void setInside_url(String inside_url) {
        this.inside_url = inside_url;
    }

    public int getIs_rules_leave() {
        return is_rules_leave;
    }

    public void setIs_rules_leave(int is_rules_leave) {
        this.is_rules_leave = is_rules_leave;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public String getHeadmasterHeadPortrait() {
        return headmasterHeadPortrait;
    }

    public void setHeadmasterHeadPortrait(String headmasterHeadPortrait) {
        this.headmasterHeadPortrait = headmasterHeadPortrait;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSchool_key() {
        return school_key;
    }

    public void setSchool_key(String school_key) {
        this.school_key = school_key;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getHeadmaster() {
        return headmaster;
    }

    public void setHeadmaster(String headmaster) {
        this.headmaster = headmaster;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getCurrentPeriodNum() {
        return currentPeriodNum;
    }

    public void setCurrentPeriodNum(int currentPeriodNum) {
        this.currentPeriodNum = currentPeriodNum;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getIs_rules_lack() {
        return is_rules_lack;
    }

    public void setIs_rules_lack(int is_rules_lack) {
        this.is_rules_lack = is_rules_lack;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this entity.
     */
    public List<PtBean> getPt() {
        return pt;
    }

    /**
     * Keeps the caller's list reference as given, including null.
     */
    public void setPt(List<PtBean> pt) {
        this.pt = pt;
    }

    /**
     * Static nested class, so PtBean objects can be created without an enclosing
     * ClassRoomDetailsEntity.
     */
    public static class PtBean {
        private String classroom_key;
        /**
         * Group price and group size are separate fields, and nothing computes one from the other.
         */
        private double group_purchasing_price;
        private String add_time;
        private int group_purchasing_num;
        private String school_key;

        public String getClassroom_key() {
            return classroom_key;
        }

        public void setClassroom_key(String classroom_key) {
            this.classroom_key = classroom_key;
        }

        public double getGroup_purchasing_price() {
            return group_purchasing_price;
        }

        public void setGroup_purchasing_price(double group_purchasing_price) {
            this.group_purchasing_price = group_purchasing_price;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getGroup_purchasing_num() {
            return group_purchasing_num;
        }

        public void setGroup_purchasing_num(int group_purchasing_num) {
            this.group_purchasing_num = group_purchasing_num;
        }

        public String getSchool_key() {
            return school_key;
        }

        public void setSchool_key(String school_key) {
            this.school_key = school_key;
        }
    }
}
