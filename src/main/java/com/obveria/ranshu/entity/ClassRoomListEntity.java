/*
 * Plain data holder for one room entry, with a name, numeric id, capacity, school key and add
 * time. Each getter returns its field and each setter overwrites it without checks. Unset strings
 * are null and unset ints are 0, so a 0 id or capacity may just mean it was never set.
 */
package com.obveria.ranshu.entity;

public class ClassRoomListEntity {

    private String add_time;
    private String school_key;
    private String name;
    /**
     * No lower bound is enforced, so a negative capacity is stored as given.
     */
    private int capacity;
    private int classroom_room_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getClassroom_room_id() {
        return classroom_room_id;
    }

    public void setClassroom_room_id(int classroom_room_id) {
        this.classroom_room_id = classroom_room_id;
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

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }
}
