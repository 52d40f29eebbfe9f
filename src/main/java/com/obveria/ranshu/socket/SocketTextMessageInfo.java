package com.obveria.ranshu.socket;

/**
 * 发送的文本消息（messageType 2001），也用于回复房间查询（messageType 3002）
 */
public class SocketTextMessageInfo {
    private String content;
    private int messageType;
    private String roomKey;
    private String sourceUserKey;
    private String sourceUserName;
    /**
     * Left null (and so left out of the JSON) unless set; text messages do not carry it.
     */
    private Integer identity;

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

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
