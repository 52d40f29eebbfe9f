/*
 * A single tag entry kept as a plain bean: an add time, an is_del flag, a school key, a name and
 * three int ids (channel_sources_id, follow_up_status_id and intention_level_id). The accessors
 * only read and write the fields, with no validation.
 */
package com.obveria.ranshu.entity.student;

public class TagData {

    private String add_time;
    /**
     * This is a plain int, so an entry whose flag was never set reads 0. This class attaches no
     * meaning to particular values.
     */
    private int is_del;
    private String school_key;
    /**
     * All three ids are ints that default to 0, so an unset id cannot be told apart from a real id
     * of 0. StudentDetailsBean.DataBean holds the same ids as Strings.
     */
    private int channel_sources_id;
    private int follow_up_status_id;
    private int intention_level_id;
    private String name;

    public int getChannel_sources_id() {
        return channel_sources_id;
    }

    public void setChannel_sources_id(int channel_sources_id) {
        this.channel_sources_id = channel_sources_id;
    }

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
