// Stand-in for AndroidAutoSize's Subunits (library not served): the optional layout units.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
