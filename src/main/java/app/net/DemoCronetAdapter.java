/*
 * Supplies fixed values to the network stack through its Cronet dependency adapter: app id, device
 * id, IDC, app name, a logging switch and a built-in default domain configuration. Every override
 * returns a constant or does nothing, so callers get the same answer on each call and no state is
 * kept. One shared INSTANCE is exposed for registration.
 */
package app.net;

import com.bytedance.ttnet.cronet.AbsCronetDependAdapter;

public final class DemoCronetAdapter extends AbsCronetDependAdapter {
    /**
     * The class holds no fields, so this single instance can serve every caller.
     */
    public static final DemoCronetAdapter INSTANCE = new DemoCronetAdapter();

    @Override /* AbsCronetDependAdapter */
    public final String getAppId() {
        return "1234";
    }


    @Override
    public final boolean loggerDebug() {
        // Returning false keeps the adapter's debug logging switch off.
        return false;
    }

    /**
     * The body is empty, so any monitor event and its log text are dropped and nothing is
     * reported.
     */
    @Override
    public final void sendAppMonitorEvent(String event, String log) {
    }

    @Override
    public final String getDeviceId() {
        return "09876";
    }

    @Override
    public final String getStoreIdc() {
        return "TestIDC";
    }

    @Override
    public final String getAppName() {
        return "SpeechDemo";
    }

    @Override
    public final String getGetDomainDefaultJSON() {

        // The string is a JSON object with a data block of network settings and a message of
        // success. Because it is built by concatenation, the indentation spaces end up inside the
        // JSON text, where a JSON parser ignores them. The settings set chromium_open to 1, HTTP
        // DNS and QUIC to 0, and give host lists, minimum DNS TTLs, a socket pool limit of 20 and
        // host-cache save intervals of 10 and 30.
        return "{" +
                "    \"data\": {" +
                "         \"chromium_open\": 1," +
                "         \"ttnet_http_dns_enabled\": 0," +
                "         \"ttnet_quic_enabled\": 0," +
                "         \"ttnet_local_dns_time_out\":2," +
                "       \"ttnet_nqe_watching_groups\": [" +
                "           \"api.alpha.example\"," +
                "           \"*\"," +
                "           \"www.baidu.com\"" +
                "       ]," +
                "       \"tc\": {" +
                "           \"drop\": [" +
                "               {" +
                "                   \"pattern\": \"dm.\"," +
                "                   \"value\": 100" +
                "               }" +
                "           ]" +
                "       }," +
                "       \"ttnet_min_dns_ttl\" : {" +
                "           \"dns.google.com\": 600," +
                "           \"api.beta.example\": 6000" +
                "       }," +
                "       \"ttnet_quic_hint\" : {" +
                "           \"edge.gamma.example\": 443," +
                "           \"www.google.com\": 443" +
                "       }," +
                "       \"ttnet_socket_pool_param\": {" +
                "           \"max_sockets_per_group\": 20" +
                "       }," +
                "       \"ttnet_quic_internal_param\": {" +
                "           \"congestion_control_type\": 4," +
                "           \"icwnd_size\": 50" +
                "       }," +
                "       \"ttnet_persistent_host_cache_param\": {" +
                "           \"enable_persistent_host_cache\": 1," +
                "           \"first_saving_interval\": 10," +
                "           \"repeat_saving_interval\": 30" +
                "       }" +
                "    }," +
                "    \"message\":\"success\"}";
    }
}
