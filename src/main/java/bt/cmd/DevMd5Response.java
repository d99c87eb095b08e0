/*
 * Holds a response whose payload depends on responseType: type 1 leaves the payload empty for a
 * string MD5, and any other type starts with a ConnectedBtInfo.
 */
package bt.cmd;

import com.ralnevan.lite.format.l_2;
import com.jieli.jl_rcsp.model.device.double_connect.ConnectedBtInfo;

public final class DevMd5Response extends l_2 {
    public Object payload;
    public final int responseType;

    public DevMd5Response(int i) {
        super(3, (byte) 0);
        this.responseType = i;
        switch (i) {
            case 1:
                return;
            default:
                this.payload = new ConnectedBtInfo();
                return;
        }
    }

    @Override
    public String toString() {
        // Only type 1 casts the payload to String; a payload that was never set prints as null.
        if (this.responseType != 1) {
            return super.toString();
        }
        return "GetDevMD5Response{md5='" + ((String) this.payload) + "'} " + super.toString();
    }
}
