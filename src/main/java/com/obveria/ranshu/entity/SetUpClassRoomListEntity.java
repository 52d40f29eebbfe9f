/*
 * Holds one class row: a text key and title, an int type, the current and maximum head counts, and
 * the start and end times as text.
 */
package com.obveria.ranshu.entity;

/**
 * One class row of /classroom/selectClassroomList. currentNum is text while max_num is an int;
 * type 1 is a normal class and type 2 a group-buy class.
 */
public class SetUpClassRoomListEntity {
    private String classroom_key;
    private String title;
    /**
     * An int, so an unset type reads 0, which is neither 1 nor 2.
     */
    private int type;
    /**
     * Text while max_num is an int: comparing them, for example "12" against 20, needs parsing
     * first, and currentNum may be null.
     */
    private String currentNum;
    private int max_num;
    /**
     * Start and end times stay unparsed strings.
     */
    private String start_time;
    private String end_time;

    public String getClassroom_key() {
        return classroom_key;
    }

    public void setClassroom_key(String classroom_key) {
        this.classroom_key = classroom_key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public int getMax_num() {
        return max_num;
    }

    public void setMax_num(int max_num) {
        this.max_num = max_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
