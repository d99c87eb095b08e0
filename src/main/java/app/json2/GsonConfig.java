/*
 * Creates one shared static instance when the class loads, setting the builder's l flag before
 * building it.
 */
package app.json2;

import com.google.gson.d;
import com.google.gson.e;

/**
 * 全局共享的 Gson 实例。
 */
public abstract class GsonConfig {
    public static final d GSON;

    static {
        e builder = new e();
        builder.l = true;
        GSON = builder.a();
    }
}
