/*
 * Holds one clue row as five strings with plain accessors and no logic, so any field left unset
 * reads null.
 */
package com.obveria.ranshu.entity;

/**
 * One clue row. followUpname is the follow-up status name and may be empty.
 */
public class ClueEntity {
    private String student_key;
    private String stu_name;
    private String content;
    /**
     * Kept as a plain string; nothing here loads or checks it.
     */
    private String head_portrait;
    /**
     * May be null as well as empty, since nothing sets a default.
     */
    private String followUpname;

    public String getStudent_key() {
        return student_key;
    }

    public void setStudent_key(String student_key) {
        this.student_key = student_key;
    }

    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getFollowUpname() {
        return followUpname;
    }

    public void setFollowUpname(String followUpname) {
        this.followUpname = followUpname;
    }
}
