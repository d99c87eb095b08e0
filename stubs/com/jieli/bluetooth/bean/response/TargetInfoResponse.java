// Stand-in for the RCSP SDK's target info reply (SDK not served): the raw TLV list the device sent (see g for the layout) and the parts DeviceInfoCache reads.
package com.jieli.bluetooth.bean.response;

public class TargetInfoResponse {
    /** g.b_3: the SDK type the device runs (22 marks a special device). */
    public final SdkType g = new SdkType();
    /** s.b_3: a special device; s.d: its product id. */
    public final Product s = new Product();
    /** m.a, m.b, m.c: vendor id, product version and firmware version. */
    public final Versions m = new Versions();
    /** The device's name. */
    public String i;
    public boolean mandatoryUpgrade;
    protected byte[] raw;

    public static final class SdkType {
        public int b_3;
    }

    public static final class Product {
        public boolean b_3;
        public int d;
    }

    public static final class Versions {
        public int a;
        public int b;
        public int c;
    }

    /** True when the device must be upgraded before use. */
    public boolean j() {
        return mandatoryUpgrade;
    }

    /** The reply as the device sent it. */
    public byte[] l() {
        return raw;
    }
}
