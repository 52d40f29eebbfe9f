/*
 * Pairs an int status id with a display name for one entry of a label list.
 */
package com.obveria.ranshu.entity;

/**
 * One follow-up status label. follow_up_status_id is an int that reads 0 when unset.
 */
public class FollowUpStatusLableEntity {
    private int follow_up_status_id;
    /**
     * Null until set; only the id has a default.
     */
    private String name;

    public int getFollow_up_status_id() {
        return follow_up_status_id;
    }

    public void setFollow_up_status_id(int follow_up_status_id) {
        this.follow_up_status_id = follow_up_status_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
