/*
 * Inherits every MessageBean field and adds identity; SocketManager serializes the whole object
 * with fastjson, so inherited getters become JSON keys too.
 */
package com.obveria.ranshu.socket;

import com.obveria.ranshu.entity.live.MessageBean;

/**
 * 发送的文本消息（messageType 2001），也用于回复房间查询（messageType 3002）：直播间消息的字段，
 * 加上发送方身份
 */
public class SocketTextMessageInfo extends MessageBean {
    /**
     * Left null (and so left out of the JSON) unless set; text messages do not carry it.
     */
    private Integer identity;

    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }
}
