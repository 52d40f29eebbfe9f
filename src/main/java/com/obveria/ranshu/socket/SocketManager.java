/*
 * Owns the one socket.io connection of the live room. Callers build it with initSocketIo, register
 * listeners with openChannel, then connect; on leaving they closeChannel with the same arrays and
 * disConnect. Every method checks mSocket for null, so calls made before initSocketIo has produced
 * a socket do nothing. Outgoing beans pass through send, and incoming payloads become
 * SocketMessageResult in getMessageResult.
 */
package com.obveria.ranshu.socket;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.obveria.ranshu.app.AppConst;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * 直播间 socket.io 连接（单例）。
 * The server pushes on "server_channel"; everything this app sends goes out on "client_channel"
 * as a JSON object of the info bean.
 */
public class SocketManager {
    /**
     * 客户端发送消息的通道
     */
    private static final String CLIENT_CHANNEL = "client_channel";
    /**
     * Created lazily under the class lock, so concurrent first calls still share one manager.
     */
    private static SocketManager instance;
    private Socket mSocket;

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    /**
     * 初始化socket，连接参数放在查询串里。
     * Each call builds a new socket (forceNew), so a later room never reuses the query of an
     * earlier one. It does not connect yet.
     */
    public void initSocketIo(SocketConnectQueryInfo info) {
        IO.Options options = new IO.Options();
        options.forceNew = true;
        // Each value is percent-encoded on its own, so a room name such as "A&B" is sent as
        // "A%26B" and cannot start a new parameter.
        options.query = "identity=" + Uri.encode(info.getIdentity())
                + "&roomKey=" + Uri.encode(info.getRoomKey())
                + "&userKey=" + Uri.encode(info.getUserKey())
                + "&roomName=" + Uri.encode(info.getRoomName())
                + "&userName=" + Uri.encode(info.getUserName());
        try {
            mSocket = IO.socket(AppConst.SOCKET_CONNECT_URI, options);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅监听，events[i] 对应 listeners[i]
     */
    public void openChannel(String[] events, Emitter.Listener... listeners) {
        if (mSocket == null)
            return;
        // Pairs by index and stops at the shorter array, so an extra event or listener is silently
        // skipped.
        for (int i = 0; i < events.length && i < listeners.length; i++) {
            mSocket.on(events[i], listeners[i]);
        }
    }

    /**
     * 移除监听，与 openChannel 传同样的参数
     */
    public void closeChannel(String[] events, Emitter.Listener... listeners) {
        if (mSocket == null)
            return;
        for (int i = 0; i < events.length && i < listeners.length; i++) {
            // off matches by listener instance, so the same objects passed to openChannel must be
            // passed here.
            mSocket.off(events[i], listeners[i]);
        }
    }

    /**
     * 连接，已连接时不做处理
     */
    public void connect() {
        if (mSocket != null && !mSocket.connected()) {
            mSocket.connect();
        }
    }

    /**
     * 断开连接
     */
    public void disConnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }

    /**
     * 发送文本消息
     */
    public void sendTextMessage(SocketTextMessageInfo info) {
        send(info);
    }

    /**
     * 发送开始直播消息
     */
    public void sendStartLiveMessage(SocketStartLiveInfo info) {
        send(info);
    }

    /**
     * 发送结束直播消息
     */
    public void sendCloseLiveMessage(SocketCloseLiveInfo info) {
        send(info);
    }

    private void send(Object info) {
        if (mSocket == null)
            return;
        try {
            // The bean goes through fastjson to text and then into an org.json JSONObject, because
            // socket.io emits such an object as JSON rather than as a plain string.
            mSocket.emit(CLIENT_CHANNEL, new JSONObject(JSON.toJSONString(info)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析服务端消息，第一个参数为消息 JSON（对象或字符串）；无法解析时返回 null
     */
    public SocketMessageResult getMessageResult(Object... args) {
        if (args == null || args.length == 0 || args[0] == null)
            return null;
        try {
            // toString covers both shapes: an org.json object prints as its JSON text and a string
            // is itself; any parse failure yields null.
            return JSON.parseObject(args[0].toString(), SocketMessageResult.class);
        } catch (Exception e) {
            return null;
        }
    }
}
