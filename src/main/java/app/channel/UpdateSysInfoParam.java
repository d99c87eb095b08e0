/*
 * Joins the byte forms of a list of file attributes into one payload; function is shown only by
 * toString.
 */
package app.channel;

import app.parcel2.FileAttrBean;
import com.google.zxing.datamatrix.decoder.a_2;
import java.util.ArrayList;
import java.util.List;

public final class UpdateSysInfoParam extends a_2 {

    public List<FileAttrBean> attrBeanList;
    public byte function;


    @Override
    public final byte[] e() {
        // The first pass collects each bean's bytes and sums their lengths, so the second pass can
        // fill an exactly sized array; beans of 3 and 5 bytes give 8.
        ArrayList<byte[]> lists = new ArrayList<>();
        int len = 0;
        // attrBeanList must be set before encoding; an empty list gives a zero-length array.
        for (FileAttrBean bean : attrBeanList) {
            byte[] attrBytes = bean.toBytes();
            lists.add(attrBytes);
            len += attrBytes.length;
        }
        byte[] bytes = new byte[len];
        int copyIndex = 0;
        for (byte[] list : lists) {
            System.arraycopy(list, 0, bytes, copyIndex, list.length);
            copyIndex += list.length;
        }
        return bytes;
    }

    @Override
    public final String toString() {
        return "UpdateSysInfoParam{" +
                "attrBeanList=" + attrBeanList +
                ", function=" + function +
                "} " + super.toString();
    }

    public UpdateSysInfoParam(int value) {
        super(value);
    }
}
