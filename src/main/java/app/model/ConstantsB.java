/*
 * Holds one static callback instance, built with argument 13 when the class loads.
 */
package app.model;

public abstract class ConstantsB {

    public static final com.android.billingclient.api.u_2 DEFAULT_CALLBACK = new com.android.billingclient.api.u_2(13);
}
