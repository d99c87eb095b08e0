/*
 * Static defaults built once at class load: a callback instance with argument 13, an
 * AudioBufferFactory(false) and a CallbackDispatcher(17).
 */
package app.model;

import app.callback.CallbackDispatcher;

public abstract class Constants2 {

    public static final com.android.billingclient.api.u_2 DEFAULT_CALLBACK = new com.android.billingclient.api.u_2(13);

    public static final AudioBufferFactory DEFAULT_PARSER = new AudioBufferFactory(false);

    public static final CallbackDispatcher DEFAULT_CONVERTER = new CallbackDispatcher(17);
}
