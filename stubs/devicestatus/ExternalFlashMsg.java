// Stand-in for the RCSP SDK's external-flash (screen) report (SDK not served): system status and screen size from the device's reply.
package devicestatus;

public class ExternalFlashMsg {
    /** 0 when the device's system is sound. */
    public int sysStatus;
    public int screenWidth;
    public int screenHeight;

    @Override
    public String toString() {
        return "ExternalFlashMsg{sysStatus=" + sysStatus + ", screen=" + screenWidth + "x" + screenHeight + '}';
    }
}
