/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response. Not the original library: holds the converted
 * body of a successful reply, or the exception of a failed one, and the HTTP code when a reply came.
 */
package com.lzy.okgo.model;

/**
 * This stub lacks OkGo's isSuccessful(), message() and headers().
 */
public final class Response<T> {
    private T body;
    private Throwable throwable;
    private int code = -1;

    public static <T> Response<T> success(T body, int code) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = code;
        return response;
    }

    public static <T> Response<T> error(Throwable throwable, int code) {
        Response<T> response = new Response<>();
        response.throwable = throwable;
        response.code = code;
        return response;
    }

    public T body() {
        return body;
    }

    /** HTTP status code, or -1 when no reply arrived. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return throwable;
    }
}
