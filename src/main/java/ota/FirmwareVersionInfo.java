package ota;

import java.util.ArrayList;

/**
 * Looks for a fixed 256-character hex marker in a hex payload and reads the
 * 4 and 12 hex characters that follow it.
 */
public final class FirmwareVersionInfo {

    public final String header;

    /** First 4 hex characters after the marker. */
    public String versionCode;

    /** Next 12 hex characters after the version code. */
    public String serialNumber;

    /** Hex-encoded payload. */
    public final String payload;

    /** Number of bytes in the hex payload. */
    public final int payloadLength;

    public final ArrayList entries = new ArrayList<>();

    public FirmwareVersionInfo(String payload, String header) {
        this.header = payload;
        this.payload = header;
        // Each byte takes two hex characters, so 40 characters give 20.
        this.payloadLength = header.length() / 2;
        // Only the searched text is upper-cased, so the marker literal must stay upper case.
        // Without a match, versionCode and serialNumber stay null.
        if (!header.toUpperCase().contains("3B03F2C00112EC9815F75357228A61330ACA4C23C47477CBA6AB1E2F04CC8269EF96CA95B02EDF949FC5297E684CB1F1CEDF50E2EF976EB54AAB6C751DBDE3AA51622C9E838F0F286F34E2073D4519477FE971558AE969BC92E366E70E1692297359E7B7FB8179F845C1D829D538A66647A8130D6D52F559AD99052062B6CFC6"))
            return;
        // Skips past the 256-character marker at its first occurrence.
        String tail2 = header.substring(header.toUpperCase().indexOf("3B03F2C00112EC9815F75357228A61330ACA4C23C47477CBA6AB1E2F04CC8269EF96CA95B02EDF949FC5297E684CB1F1CEDF50E2EF976EB54AAB6C751DBDE3AA51622C9E838F0F286F34E2073D4519477FE971558AE969BC92E366E70E1692297359E7B7FB8179F845C1D829D538A66647A8130D6D52F559AD99052062B6CFC6") + 256);
        // At least 16 characters must follow the marker; if fewer do, both fields stay null.
        if (tail2.length() >= 16) { this.versionCode = tail2.substring(0, 4); this.serialNumber = tail2.substring(4, 16); }
    }
}
