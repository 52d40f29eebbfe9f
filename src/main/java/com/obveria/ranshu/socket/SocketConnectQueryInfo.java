/*
 * Holds the five values SocketManager.initSocketIo URL-encodes into the connection query string,
 * in the order identity, roomKey, userKey, roomName, userName. They are read only when the socket
 * is created, so changing them later has no effect on an existing socket.
 */
package com.obveria.ranshu.socket;

/**
 * socket连接参数，作为连接地址的查询参数发送
 */
public class SocketConnectQueryInfo {
    /**
     * 身份，主播为 "201"
     */
    private String identity;
    private String roomKey;
    private String userKey;
    private String roomName;
    private String userName;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getRoomKey() {
        return roomKey;
    }

    public void setRoomKey(String roomKey) {
        this.roomKey = roomKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
