// Stand-in for the A6 OTA library's hex package (library not served): an Intel HEX file read into address blocks of hex data.
package com.galnodor.otalib.firmware;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import ota.VersionInfo;

public final class OtaFile {
    /** One VersionInfo per block: name is the 8-hex start address, data the block's bytes as hex. */
    public final ArrayList versions = new ArrayList();
    public final String fileName;
    /** Identifier and serial of the last block holding the version marker, sent as the "21" header. */
    public String prefix;
    public String suffix;
    /** Chip type and version to check against the device; a hex file carries none, so null. */
    public String chipType;
    public String chipVersion;
    /** The mtu the blocks were last split for; 0 until split. */
    public int segmentMtu;

    public OtaFile(String path) throws IOException {
        fileName = path;
        String base = "0000";
        String name = null;
        StringBuilder data = new StringBuilder();
        for (String line : Files.readAllLines(Paths.get(path))) {
            line = line.trim();
            if (line.length() < 11) {
                continue;
            }
            String type = line.substring(7, 9);
            String payload = line.substring(9, 9 + Integer.parseInt(line.substring(1, 3), 16) * 2);
            // 04 starts a new block at a new upper address, 00 adds data, 01 ends the file.
            if (type.equals("00")) {
                if (name == null) {
                    name = base + line.substring(3, 7);
                }
                data.append(payload);
                continue;
            }
            if ((type.equals("04") || type.equals("01")) && name != null) {
                versions.add(new VersionInfo(name, data.toString()));
                name = null;
                data.setLength(0);
            }
            if (type.equals("04")) {
                base = payload;
            } else if (type.equals("01")) {
                break;
            }
        }
        if (name != null) {
            versions.add(new VersionInfo(name, data.toString()));
        }
        for (Object o : versions) {
            VersionInfo info = (VersionInfo) o;
            if (info.identifier != null) {
                prefix = info.identifier;
                suffix = info.serial;
            }
        }
    }
}
