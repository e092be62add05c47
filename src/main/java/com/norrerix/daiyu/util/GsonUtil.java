package com.norrerix.daiyu.util;

import com.google.gson.Gson;

/**
 * Gson conversions for request bodies (NetworkBridge) and JSON held inside string fields.
 */
public class GsonUtil {
    /**
     * One Gson instance is shared across calls. Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    public static String parseBeanToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
