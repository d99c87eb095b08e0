/*
 * Holds one payload object and a type code, and j() turns the payload into bytes according to that
 * code; toString labels it by the same code. value has no declared type, so the object passed must
 * match the type given, or j() and toString throw ClassCastException. ParamRequest sends one of
 * these as command 161.
 */
package app.param;

import app.device.ClassBluetoothInfo;
import app.util.BytesUtil;
import com.ralnevan.lite.j.l_2;
import com.jieli.bluetooth.bean.settings.SettingData;
import com.jieli.filebrowse.bean.PathData;
import com.journeyapps.barcodescanner.r_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class ParamWrapper extends l_2 {

    /**
     * The type is fixed at construction and selects both the byte layout and the label.
     */
    public final int type;
    public Object value;

    public ParamWrapper(int type) {
        super(6, (byte) 0);
        this.type = type;
    }

    public ParamWrapper(Object value, int type) {
        super(6, (byte) 0);
        this.type = type;
        this.value = value;
    }

    /**
     * This constructor always uses type 1; the SettingData passed in becomes the payload.
     */
    public ParamWrapper(SettingData settingData) {
        super(6, (byte) 0);
        this.type = 1;
        this.value = new SettingData(new byte[0]);
        this.value = settingData;
    }

    // type selects the payload: 0 message, 1 setting data, 2 path data, otherwise a classic Bluetooth result
    @Override
    public final byte[] j() {
        // Types 0, 2 and the default return an empty array for a null payload. Type 1 has no null
        // check and throws NullPointerException instead.
        switch(type) {
            case 0: {
                r_2 message = (r_2) value;
                if(message == null) {
                    return new byte[0];
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // Writes a and b_3, then c only when it is present, so a message without c
                    // yields a shorter array.
                    stream.write(message.a);
                    stream.write(message.b_3);
                    byte[] extra = message.c;
                    if(extra != null) {
                        stream.write(extra);
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                }
                return stream.toByteArray();
            }
            case 1: {
                SettingData settingData = (SettingData) value;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // An IOException here is rethrown unchecked, while the other cases only print
                    // it and return whatever bytes were written.
                    stream.write(settingData.a);
                    stream.write(settingData.b_3);
                } catch(IOException e) {
                    throw new RuntimeException(e);
                }
                return stream.toByteArray();
            }
            case 2: {
                PathData pathData = (PathData) value;
                if(pathData == null) {
                    return new byte[0];
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // Layout: a, b, c encoded by lengthToBytes, d as int bytes, then the path
                    // block with its length prefix.
                    stream.write(pathData.a);
                    stream.write(pathData.b);
                    stream.write(BytesUtil.lengthToBytes(pathData.c));
                    stream.write(BytesUtil.intToBytes(pathData.d));
                    ByteArrayOutputStream pathStream = new ByteArrayOutputStream();
                    // e must be non-null. Null entries add no bytes and do not count toward the
                    // prefix: for [1, null, 2], only the bytes for 1 and 2 are written and
                    // counted.
                    ArrayList indexes = pathData.e;
                    int size = indexes.size();
                    for(int i = 0; i < size; i++) {
                        Integer index = (Integer) indexes.get(i);
                        if(index == null) {
                            continue;
                        }
                        pathStream.write(BytesUtil.intToBytes(index.intValue()));
                    }
                    byte[] pathBytes = pathStream.toByteArray();
                    // path entries are prefixed with their total length
                    stream.write(BytesUtil.lengthToBytes(pathBytes.length));
                    stream.write(pathBytes);
                } catch(IOException e) {
                    e.printStackTrace();
                }
                return stream.toByteArray();
            }
            default: {
                int nameLength = 0;
                ClassBluetoothInfo info = (ClassBluetoothInfo) value;
                if(info == null) {
                    return new byte[0];
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    // Layout: code as int bytes, a 6-byte address, one state value, one
                    // name-length value, then the name bytes.
                    stream.write(BytesUtil.intToBytes(info.code));
                    byte[] address = info.address;
                    // the address always takes 6 bytes, zeroed when missing or malformed
                    stream.write(address == null || address.length != 6 ? new byte[6] : address);
                    stream.write(info.state);
                    String name = info.name;
                    if(name != null) {
                        // String.getBytes uses the platform default charset, so the length counts
                        // encoded bytes, not characters.
                        nameLength = name.getBytes().length;
                    }
                    // write(int) keeps only the low 8 bits, so a 300-byte name is announced as 44
                    // while all 300 bytes still follow.
                    stream.write(nameLength);
                    if(nameLength > 0) {
                        stream.write(info.name.getBytes());
                    }
                } catch(IOException e) {
                    e.printStackTrace();
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public String toString() {
        switch(type) {
            case 0:
                return "Param{" +
                        "message=" + ((r_2) value) +
                        '}';
            case 1:
                return "Param{" +
                        "settingData=" + ((SettingData) value) +
                        '}';
            case 2:
                return "StartFileBrowseParam{" +
                        "pathData=" + ((PathData) value) +
                        "} ";
            default:
                return "UpdateClassBluetoothResultParam{" +
                        "classBluetooth=" + ((ClassBluetoothInfo) value) +
                        '}';
        }
    }
}
