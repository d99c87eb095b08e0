// Stand-in for the RCSP SDK's client settings (SDK not served): plain values the app sets.
package devicedata;

public class RcspConfig {
    public int appId;
    public String appName;
    public boolean autoConnect;
    public boolean enableLog;
    /** How long a command waits for its reply. */
    public long commandTimeoutMs = 5000L;
}
