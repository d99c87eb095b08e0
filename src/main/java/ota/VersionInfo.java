/*
 * Records a name and a data string, and when the data holds a fixed marker, takes an identifier
 * and a serial from a set offset after that marker.
 */
package ota;

import java.util.ArrayList;

public final class VersionInfo {
    public final String name;
    public final String data;
    public final ArrayList items = new ArrayList();
    public final int dataLength;
    public String identifier;
    public String serial;


    public VersionInfo(String name, String data) {
        this.name = name;
        this.data = data;
        // Half the character count, e.g. a 10-character string gives 5; data must not be null.
        this.dataLength = data.length() / 2;
        // Both sides are upper-cased, so the marker is found regardless of the case of data.
        if (data.toUpperCase().contains("3B03F2C00112EC9815F75357228A61330ACA4C23C47477CBA6AB1E2F04CC8269EF96CA95B02EDF949FC5297E684CB1F1CEDF50E2EF976EB54AAB6C751DBDE3AA51622C9E838F0F286F34E2073D4519477FE971558AE969BC92E366E70E1692297359E7B7FB8179F845C1D829D538A66647A8130D6D52F559AD99052062B6CFC6")) {
            // The slice is taken from the original data and starts 256 characters after the
            // marker's start.
            String data2 = data.substring(data.toUpperCase().indexOf("3B03F2C00112EC9815F75357228A61330ACA4C23C47477CBA6AB1E2F04CC8269EF96CA95B02EDF949FC5297E684CB1F1CEDF50E2EF976EB54AAB6C751DBDE3AA51622C9E838F0F286F34E2073D4519477FE971558AE969BC92E366E70E1692297359E7B7FB8179F845C1D829D538A66647A8130D6D52F559AD99052062B6CFC6") + 256);
            if (data2.length() >= 16) {
                // Example: a remainder "ABCD112233445566..." gives identifier "ABCD" and serial
                // "112233445566"; with fewer than 16 characters both stay null.
                this.identifier = data2.substring(0, 4);
                this.serial = data2.substring(4, 16);
            }
        }
    }

}
