/*
 * Plain data holder with a name, a deletion flag, a numeric id, a school key and an add time, each
 * read and written directly by its getter and setter. is_del is an int, so any integer is
 * accepted.
 */
package com.obveria.ranshu.entity;

public class FollowUpYiXiangLableEntity {
    private String add_time;
    private String school_key;
    private String name;
    private int is_del;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getIntention_level_id() {
        return intention_level_id;
    }

    public void setIntention_level_id(int intention_level_id) {
        this.intention_level_id = intention_level_id;
    }

    /**
     * Declared after its accessors. Field order does not matter in Java, so the getter and setter
     * above still use it.
     */
    private int intention_level_id;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSchool_key() {
        return school_key;
    }

    public void setSchool_key(String school_key) {
        this.school_key = school_key;
    }
}
