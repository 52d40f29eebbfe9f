/*
 * Plain mutable record of one student's name, head portrait, phone, key and a display string. It
 * exposes only getters and setters with no checks, so every field is null until set.
 */
package com.obveria.ranshu.entity;

public class StudentListEntity {

    private String stu_name;
    private String head_portrait;
    /**
     * Free text stored as given; nothing here builds it from the other fields.
     */
    private String showInfo;
    private String student_key;
    private String stu_phone;

    public String getStu_phone() {
        return stu_phone;
    }

    public void setStu_phone(String stu_phone) {
        this.stu_phone = stu_phone;
    }

    public String getStudent_key() {
        return student_key;
    }

    public void setStudent_key(String student_key) {
        this.student_key = student_key;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }
}
