/*
 * Thin helpers over fastjson: the three single-field readers parse the whole text into a
 * JSONObject through parse on every call, so reading several keys parses the text once per key.
 * Nothing here catches exceptions, so malformed text reaches the caller as a fastjson error.
 */
package com.obveria.ranshu.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/***
 * fastjson工具类
 */
public class FastJsonUtils {

    /***
     * 取JSON对象中的字段,对象或数组类型的字段返回其JSON文本
     *
     * @param json JSON对象文本
     * @param key
     * @return 没有该字段或json为空时返回null
     */
    public static String getStr(String json, String key) {
        JSONObject object = parse(json);
        return object == null ? null : object.getString(key);
    }

    /***
     * 取JSON对象中的int字段
     *
     * @param json JSON对象文本
     * @param key
     * @return 没有该字段或json为空时返回0
     */
    public static int getJsonInt(String json, String key) {
        JSONObject object = parse(json);
        // getIntValue gives 0 for a missing key, so a real 0 and an absent key look the same;
        // "{\"status\":1}" with "status" gives 1.
        return object == null ? 0 : object.getIntValue(key);
    }

    /***
     * 取JSON对象中的boolean字段
     *
     * @param json JSON对象文本
     * @param key
     * @return 没有该字段或json为空时返回false
     */
    public static boolean getJsonResult(String json, String key) {
        JSONObject object = parse(json);
        return object != null && object.getBooleanValue(key);
    }

    /***
     * JSON数组文本转成列表
     *
     * @param json JSON数组文本
     * @param clazz 元素类型
     * @return json为空时返回null
     */
    public static <T> List<T> getObjectsList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    /***
     * JSON对象文本转成对象
     *
     * @param json
     * @param clazz
     * @return json为空时返回null
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    private static JSONObject parse(String json) {
        return JSON.parseObject(json);
    }
}
