/*
 * Holds GPU details in public fields and formats most of them into one line through toString.
 */
package app.net;

public final class GpuInfo {
    public String renderer;
    public String version;
    public String vendor;

    public int maxFreq;
    public int minFreq;

    public String extraInfo;

    public double alusOrThroughput;

    @Override
    public final String toString() {
        final StringBuilder b = new StringBuilder("GPUInfo{");
        // A null string field appends the text null, so an unset renderer prints as
        // renderer='null'.
        b.append("renderer='").append(renderer).append('\'');
        b.append(", version='").append(version).append('\'');
        b.append(", vendor='").append(vendor).append('\'');
        b.append(", maxFreq=").append(maxFreq);
        b.append(", minFreq=").append(minFreq);
        // A literal is appended here, so glVer always prints as -1.
        b.append(", glVer=").append(-1);
        b.append(", alusOrThroughput=").append(alusOrThroughput);
        return b.append('}').toString();
    }
}
