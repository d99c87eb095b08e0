/*
 * Exposes one static CHANNEL_FACTORY instance, created once with argument 12.
 */
package app.model;

public abstract class WsChannelHolder {

    public static final com.bytedance.common.wschannel.client.a_2 CHANNEL_FACTORY = new com.bytedance.common.wschannel.client.a_2(12);
}
