/*
 * Stand-in for OkGo's com.lzy.okgo.model.HttpParams. Not the original library: an ordered map of
 * form values (and files) for one request. A null value is left out. The optional boolean is
 * OkGo's isReplace flag: true (the default) replaces earlier values under the same key, false
 * adds another value.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    /** Form values in insertion order. */
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /** Files; a request holding any is sent as multipart/form-data. */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(HttpParams params) {
        if (params == null) {
            return;
        }
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    public void put(String key, String value, boolean... isReplace) {
        putValue(key, value, replace(isReplace));
    }

    public void put(String key, int value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    public void put(String key, long value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    public void put(String key, float value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    public void put(String key, double value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    public void put(String key, char value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    public void put(String key, boolean value, boolean... isReplace) {
        putValue(key, String.valueOf(value), replace(isReplace));
    }

    /**
     * This stub keeps the bare File. OkGo wraps it with a file name and content type.
     */
    public void put(String key, File file) {
        if (key == null || file == null) {
            return;
        }
        List<File> files = fileParamsMap.get(key);
        if (files == null) {
            files = new ArrayList<>();
            fileParamsMap.put(key, files);
        }
        files.clear();
        files.add(file);
    }

    private static boolean replace(boolean[] isReplace) {
        return isReplace == null || isReplace.length == 0 || isReplace[0];
    }

    private void putValue(String key, String value, boolean isReplace) {
        if (key == null || value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (isReplace) {
            values.clear();
        }
        values.add(value);
    }
}
