/*
 * Bean that fastjson fills from each server_channel payload in SocketManager.getMessageResult.
 * Keys absent from a payload leave ints at 0 and strings null, so a state or warningState of 0 can
 * also mean the key was missing. equals and hashCode both rest only on _id, so results behave
 * consistently in lists, sets and maps.
 */
package com.obveria.ranshu.socket;

/**
 * 服务端推送的消息（server_channel）
 */
public class SocketMessageResult {
    /**
     * Message id given by the server. Two results are equal when they carry the same id, so a
     * removal message (2014) finds the text message it refers to.
     */
    private String _id;
    private int messageType;
    /**
     * 身份，201 主播，203 工作人员
     */
    private int identity;
    private String roomKey;
    /**
     * 直播状态：0 未开始，1 直播中，2 已结束
     */
    private int state;
    /**
     * 流量提醒：2033 流量低，2035 流量用尽
     */
    private int warningState;
    private String warningContent;
    private String content;
    private String sourceUserName;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getWarningState() {
        return warningState;
    }

    public void setWarningState(int warningState) {
        this.warningState = warningState;
    }

    public String getWarningContent() {
        return warningContent;
    }

    public void setWarningContent(String warningContent) {
        this.warningContent = warningContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSourceUserName() {
        return sourceUserName;
    }

    public void setSourceUserName(String sourceUserName) {
        this.sourceUserName = sourceUserName;
    }

    /**
     * A result without an id equals no other result.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof SocketMessageResult))
            return false;
        // A null id on this side returns false at once; a null id on the other side fails the
        // String equals.
        return _id != null && _id.equals(((SocketMessageResult) o)._id);
    }

    @Override
    public int hashCode() {
        // Results without an id all hash to 0, which stays consistent with equals since they never
        // compare equal to another object.
        return _id != null ? _id.hashCode() : 0;
    }
}
