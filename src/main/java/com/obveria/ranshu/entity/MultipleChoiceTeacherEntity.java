package com.obveria.ranshu.entity;

/**
 * One teacher of the school (/common/selectTeacherOfSchool) for the multi-choice picker. select is
 * the local tick state; it is false after parsing.
 */
public class MultipleChoiceTeacherEntity {
    private String user_key;
    private String name;
    private String phone;
    private String head_portrait;
    private boolean select;

    public String getUser_key() {
        return user_key;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
