/*
 * Parses a JSON string into an instance of the given class with a new Gson, and returns null
 * instead of throwing when parsing fails.
 */
package com.dalvetro.nebulabuds.tool.WxBean;

import com.google.gson.Gson;

/**
 * gson解析工具类
 */
public class GsonUtil {

    /**
     * json转java对象
     *
     * @param json      json字符串
     * @param beanClass Java对象
     */
    public static <T> T parseJsonToBean(String json, Class<T> beanClass) {
        Gson gson = new Gson();
        T bean = null;
        try {
            bean = gson.fromJson(json, beanClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result can mean a parse error, or null or empty input, for which Gson itself
        // returns null.
        return bean;
    }


}
