/*
 * Stand-in for OkGo's com.lzy.okgo.request.PostRequest. Not the original library: builds a form
 * POST (multipart/form-data when a File param is present) on OkHttp 3.12 and reports to a
 * StringCallback on the main thread. Values added with addUrlParams go into the URL query, the
 * name repeated once per value; all other params go into the body.
 */
package com.lzy.okgo.request;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private final String url;
    private Object tag;
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private final HttpParams params = new HttpParams();
    private final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public PostRequest<T> headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, float value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, char value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, boolean value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> addUrlParams(String key, List<String> values) {
        if (key != null && values != null && !values.isEmpty()) {
            List<String> list = urlParams.get(key);
            if (list == null) {
                list = new ArrayList<>();
                urlParams.put(key, list);
            }
            for (String value : values) {
                if (value != null) {
                    list.add(value);
                }
            }
        }
        return this;
    }

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        Call call = okGo.getOkHttpClient().newCall(buildRequest());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliver(okGo, call, new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(Response.<String>error(e, -1));
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                final int code = rawResponse.code();
                try {
                    final String body = rawResponse.body() == null ? null : rawResponse.body().string();
                    // Every non-2xx code goes to onError here. OkGo reports only 404 and 5xx codes
                    // as errors and passes other codes to onSuccess.
                    if (rawResponse.isSuccessful()) {
                        deliver(okGo, call, new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(Response.success(body, code));
                            }
                        });
                    } else {
                        final IOException e = new IOException("network error! http response code is " + code + "!");
                        deliver(okGo, call, new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(Response.<String>error(e, code));
                            }
                        });
                    }
                } catch (final IOException e) {
                    deliver(okGo, call, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Response.<String>error(e, code));
                        }
                    });
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    /** Posts to the main thread with the tag as token, so cancelTag can drop it; skips cancelled calls. */
    private void deliver(OkGo okGo, final Call call, final Runnable task) {
        if (call.isCanceled()) {
            return;
        }
        okGo.getDelivery().postAtTime(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                task.run();
            }
        }, tag, SystemClock.uptimeMillis());
    }

    private Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
            for (String value : entry.getValue()) {
                urlBuilder.addQueryParameter(entry.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return builder.post(buildBody()).build();
    }

    private RequestBody buildBody() {
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                multipart.addFormDataPart(entry.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet()) {
            for (File file : entry.getValue()) {
                String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        return multipart.build();
    }
}
