// Stand-in for AndroidAutoSize's UnitsManager (library not served): which layout units adapt.
package me.jessyan.autosize.unit;

/**
 * Only stores the flags and has no getters to read them back, unlike the library's UnitsManager.
 */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) { this.supportDP = supportDP; return this; }
    public UnitsManager setSupportSP(boolean supportSP) { this.supportSP = supportSP; return this; }
    public UnitsManager setSupportSubunits(Subunits subunits) {
        this.supportSubunits = subunits == null ? Subunits.NONE : subunits;
        return this;
    }
}
