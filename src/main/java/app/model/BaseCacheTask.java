/*
 * Abstract BaseTask built with a null id and store, exposing one shared static callback instance
 * created with argument 13.
 */
package app.model;

import java.util.LinkedHashMap;

public abstract class BaseCacheTask extends BaseTask {

    public static final com.android.billingclient.api.u_2 DEFAULT_CALLBACK = new com.android.billingclient.api.u_2(13);

    static {
        new LinkedHashMap<>(0, 0.75f, true);
    }

    protected BaseCacheTask() {
        super(null, null);
    }
}
