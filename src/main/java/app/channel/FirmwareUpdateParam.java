/*
 * Encodes one of three firmware-update command payloads, chosen by the type field, into bytes
 * through e(), and toString names the matching variant. Type 0 packs value and progress as a block
 * offset and length. Type 1 packs them as two single bytes. Any other type packs a content size
 * with an optional progress.
 */
package app.channel;

import app.util.HexUtils;
import com.google.zxing.datamatrix.decoder.a_2;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FirmwareUpdateParam extends a_2 {

    public final int type;

    public final int value;
    /**
     * Not final, so progress can be changed after construction and the next e() call uses the new
     * value.
     */
    public int progress;

    public FirmwareUpdateParam(int value, int progress , int type) {
        super(4);
        this.type = type;
        this.value = value;
        this.progress = progress;
    }

    /**
     * Shortcut for type 2, which falls to the default branch of e(); with progress 0 it encodes
     * only the four value bytes.
     */
    public FirmwareUpdateParam(int value) {
        super(4);
        this.type = 2;
        this.value = value;
        this.progress = 0;
    }

    @Override
    public final byte[] e() {
        switch (type){
            case 0: {
                ByteBuffer buffer = ByteBuffer.allocate(6);
                buffer.order(ByteOrder.BIG_ENDIAN);
                buffer.put(HexUtils.intToFourBytes(value));
                buffer.put(HexUtils.intToTwoBytes(progress));
                return buffer.array();
            }
            case 1:
                return new byte[]{(byte)value,(byte)progress};
            default:
                // A non-positive progress drops the second field: value 5 with progress 0 gives 4
                // bytes, while progress 3 gives 8 bytes, value first and then progress.
                if (progress <= 0) {
                    return HexUtils.intToFourBytes(value);
                } else {
                    byte[] bytes = new byte[8];
                    byte[] firstHalf = HexUtils.intToFourBytes(value);
                    byte[] secondHalf = HexUtils.intToFourBytes(progress);
                    System.arraycopy(firstHalf, 0, bytes, 0, 4);
                    System.arraycopy(secondHalf, 0, bytes, 4, 4);
                    return bytes;
                }
        }
    }

    @Override
    public final String toString() {
        switch (type){
            case 0:
                return "FirmwareUpdateBlockParam{" +
                        "nextUpdateBlockOffsetAddr=" + value +
                        ", nextUpdateBlockLen=" + progress +
                        '}';
            case 1:
                return "NotifyCommunicationWayParam{" +
                        "way=" + value +
                        '}';
            default:
                 return "NotifyUpdateContentSizeParam{" +
                        "contentSize=" + value +
                        ", currentProgress=" + progress +
                         "} "  + super.toString();

        }
    }
}
