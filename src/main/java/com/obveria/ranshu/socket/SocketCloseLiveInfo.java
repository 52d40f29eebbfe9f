/*
 * Payload for SocketManager.sendCloseLiveMessage; fastjson turns its getters into the roomKey and
 * messageType keys of the emitted JSON.
 */
package com.obveria.ranshu.socket;

/**
 * 结束直播消息（messageType 2022）
 */
public class SocketCloseLiveInfo {
    private String roomKey;
    private int messageType;

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
