/*
 * Turns a request object into a map of parameter strings by reflection. Each field carrying
 * AutoField, in the given class and every superclass up the chain, is read and stored under the
 * annotation's key. An enum value is sent as its AutoEnumValue field, simple values and JSON trees
 * as toString, and anything else as Gson JSON. Request.makeMapRequest is the caller shown here.
 */
package com.belnorex.base.request;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AutoFieldAnnotation {
    /**
     * 自动映射
     *
     * @param o
     * @param clazz
     * @return
     */
    public static HashMap<String, Object> autoMapPart(Request o, Class<?> clazz) {
        HashMap<String, Object> params = new HashMap<>();

        //获取所有的字段
        Class<?> superClass = clazz;
        // The loop ends after Object, whose getSuperclass() is null, so inherited private fields
        // are included.
        while (superClass != null) {
            Field[] superDeclaredFields = superClass.getDeclaredFields();
            if (superDeclaredFields != null && superDeclaredFields.length > 0) {
                // Opens private fields for reading; without this, field.get would throw
                // IllegalAccessException.
                AccessibleObject.setAccessible(superDeclaredFields, true);
                for (Field field : superDeclaredFields) {
                    try {
                        AutoField autoField = field.getAnnotation(AutoField.class);
                        if (autoField != null) {
                            Object value = field.get(o);
                            // Null fields are left out of the map altogether rather than sent
                            // empty.
                            if (value != null) {
                                String key = autoField.value();
                                // The first key wins: a subclass is scanned before its superclass,
                                // so a subclass field hides an inherited one with the same key.
                                if (!params.containsKey(key)) {
                                    // An enum is sent as the first non-null AutoEnumValue field of
                                    // its class; if none is found, the key is not added at all.
                                    if (value instanceof Enum) { // 如果属性 value 是Enum 类型
                                        Field[] fields = value.getClass().getDeclaredFields();
                                        AccessibleObject.setAccessible(fields, true);
                                        for (Field valueField : fields) {
                                            AutoEnumValue fieldValue = valueField.getAnnotation(AutoEnumValue.class);
                                            if (fieldValue != null) {
                                                Object valueValue = valueField.get(value);
                                                if (valueValue != null) {
                                                    params.put(key, valueValue.toString());
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (value instanceof Integer) { // 如果属性 value 是 Integer 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof Long) { // 如果属性 value 是 Long 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof String) { // 如果属性 value 是 String 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof Double) { // 如果属性 value 是 Double 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof Float) { // 如果属性 value 是 Float 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof Character) { // 如果属性 value 是 Character 类型
                                        params.put(key, value.toString());
                                    } else if (value instanceof JsonObject || value instanceof JsonArray ||
                                            value instanceof JSONObject || value instanceof JSONArray) {
                                        params.put(key, value.toString());
                                    } else {
                                        // Any other type, such as a Boolean or a list holding 1
                                        // and 2, becomes Gson JSON like true or [1,2].
                                        params.put(key, new Gson().toJson(value));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            superClass = superClass.getSuperclass();
        }
        return params;
    }

}
