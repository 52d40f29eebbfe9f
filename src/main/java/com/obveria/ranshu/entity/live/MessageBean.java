/*
 * Plain mutable message record with an id, text content, an int messageType, a room key, the
 * sender's key and name, and the time as a String. Getters and setters copy references without
 * checks, so every field is null or 0 until set.
 */
package com.obveria.ranshu.entity.live;

/**
 * @Desc： 直播间轮询消息实体
 **/

public class MessageBean {

    /**
     * The underscore-prefixed name gives the accessors get_id and set_id, so the bean property
     * name stays _id.
     */
    private String _id;
    private String content;
    /**
     * Stored as a raw int; this class gives no names to its values and accepts any int.
     */
    private int messageType;
    private String roomKey;
    private String sourceUserKey;
    private String sourceUserName;
    /**
     * Text, not a parsed time, so ordering messages by it compares strings unless the caller
     * parses it first.
     */
    private String time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getSourceUserKey() {
        return sourceUserKey;
    }

    public void setSourceUserKey(String sourceUserKey) {
        this.sourceUserKey = sourceUserKey;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
