/*
 * Stand-in for OkGo's com.lzy.okgo.callback.StringCallback. Not the original library: the
 * response body is read as a String; onSuccess gets 2xx replies, onError transport failures and
 * non-2xx replies. Both run on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * This stub lacks OkGo's onStart, onFinish and progress hooks.
 */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
        Throwable exception = response.getException();
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
