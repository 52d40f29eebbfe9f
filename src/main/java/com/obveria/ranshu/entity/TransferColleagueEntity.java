package com.obveria.ranshu.entity;

/**
 * One colleague (/stuClue/getColleagueList) a clue or student can be handed to.
 */
public class TransferColleagueEntity {
    private String user_key;
    private String name;
    private String phone;
    private String head_portrait;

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
}
