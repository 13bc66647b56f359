/*
 * Serialises objects to JSON and parses JSON back through one shared Gson; the TypeToken carries
 * generic types such as lists.
 */
package com.solnenia.commonutil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
