/*
 * Pairs an int id with a display name for one entry of a label list.
 */
package com.obveria.ranshu.entity;

/**
 * One channel-source label. channel_sources_id is an int that reads 0 when unset.
 */
public class FollowUpQuDaoLableEntity {
    private int channel_sources_id;
    /**
     * Null until set; only the id has a default.
     */
    private String name;

    public int getChannel_sources_id() {
        return channel_sources_id;
    }

    public void setChannel_sources_id(int channel_sources_id) {
        this.channel_sources_id = channel_sources_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
