/*
 * Wraps a typed payload with a status code and a message; subclasses fix T so the payload type is
 * known for each reply.
 */
package com.obveria.ranshu.entity;

/***
 * 接口返回的通用结构 {"status":1,"msg":"...","data":...}
 * status为1表示成功
 *
 * @param <T> data的类型
 */
public class BaseBean<T> {

    /**
     * An int, so it reads 0 until set.
     */
    private int status;
    private String msg;
    /**
     * Null until set; check it before reading the payload.
     */
    private T data;
    /***
     * 请求的完整地址,由MyOkGo在解析后设置,不来自返回数据
     */
    private String requestUrl;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
