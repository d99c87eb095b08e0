package bt.cmd;

import com.google.zxing.datamatrix.decoder.a_2;
import com.jieli.jl_filebrowse.bean.PathData;
import com.jieli.jl_rcsp.model.device.double_connect.ConnectedBtInfo;
import com.jieli.jl_rcsp.model.device.double_connect.DeviceBtInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import rcsp.message.MessageBase;

/**
 * Carries a payload object whose kind is chosen by payloadType, and e() turns it into bytes. Type
 * 0 is a ConnectedBtInfo, 1 a String, 2 a MessageBase, and any other type a PathData. toString has
 * dedicated forms only for types 0 and 3.
 */
public final class RequestPayload extends a_2 {
    public final int payloadType;
    public Object payload;

    public RequestPayload(Object obj, int i) {
        super(4);
        this.payloadType = i;
        this.payload = obj;
    }

    /**
     * Type 1 leaves the payload null so a string can be set later; every other type starts with an
     * empty ConnectedBtInfo.
     */
    public RequestPayload(int i) {
        super(4);
        this.payloadType = i;
        switch (i) {
            case 1:
                return;
            default:
                this.payload = new ConnectedBtInfo();
                return;
        }
    }

    @Override // com.google.zxing.datamatrix.decoder.a_2
    public final byte[] e() {
        int i = this.payloadType;
        if (i == 0) {
            ConnectedBtInfo connectedBtInfo = (ConnectedBtInfo) this.payload;
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(connectedBtInfo.a);
            if (connectedBtInfo.b != null && connectedBtInfo.b.size() > 0) {
                try {
                    for (DeviceBtInfo deviceBtInfo : connectedBtInfo.b) {
                        byteArrayOutputStream.write(deviceBtInfo.j());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return byteArrayOutputStream.toByteArray();
        } else if (i == 1) {
            String str = (String) this.payload;
            byte[] bytes = str.getBytes();
            int length = bytes.length;
            // Prepends one zero byte, since new arrays are zero-filled; "ab" gives {0x00, 'a',
            // 'b'}.
            byte[] bArr = new byte[(length + 1)];
            System.arraycopy(bytes, 0, bArr, 1, length);
            return bArr;
        } else if (i != 2) {
            PathData pathData = (PathData) this.payload;
            // A null PathData serializes to an empty array.
            return pathData == null ? new byte[0] : pathData.j();
        } else {
            MessageBase messageBase = (MessageBase) this.payload;
            if (messageBase == null) {
                return new byte[0];
            }
            ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
            try {
                // Layout is one type byte, one flags byte, then the payload; write(int) keeps only
                // the low 8 bits, and a null payload leaves just the two header bytes.
                byteArrayOutputStream2.write(messageBase.type);
                byteArrayOutputStream2.write(messageBase.flags);
                byte[] bArr2 = messageBase.payload;
                if (bArr2 != null) {
                    byteArrayOutputStream2.write(bArr2);
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return byteArrayOutputStream2.toByteArray();
        }
    }

    @Override
    public String toString() {
        int i = this.payloadType;
        if (i == 0) {
            return "NotifyParam{connectedBtInfo=" + (ConnectedBtInfo) this.payload + "} ";
        } else if (i != 3) {
            return super.toString();
        } else {
            return "StartFileBrowseParam{pathData=" + (PathData) this.payload + "}";
        }
    }
}
