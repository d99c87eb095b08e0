/*
 * One shared static callback instance, created with argument 13 at class load time.
 */
package app.model;

public abstract class ConstantsC {

    public static final com.android.billingclient.api.u_2 DEFAULT_CALLBACK = new com.android.billingclient.api.u_2(13);
}
