// Stand-in for the A6 OTA library's .bin image (library not served): the file's bytes, plus the chip id and serial after the image's version marker.
package com.galnodor.otalib.bin;

import com.galnodor.otalib.util.OtaUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import ota.VersionInfo;

public final class FirmwareImage {
    /** The whole image, sent in packets of mtu - 7 bytes. */
    public final byte[] primary;
    /** Key sent with the file info; this image carries none. */
    public String secondary;
    /** 4 hex characters after the marker, "" without one. */
    public final String tertiary;
    /** 12 hex characters after those, "" without a marker. */
    public final String quaternary;

    public FirmwareImage(String path) throws IOException {
        primary = Files.readAllBytes(Paths.get(path));
        VersionInfo info = new VersionInfo("", OtaUtils.toHex(primary));
        tertiary = info.identifier == null ? "" : info.identifier;
        quaternary = info.serial == null ? "" : info.serial;
    }
}
