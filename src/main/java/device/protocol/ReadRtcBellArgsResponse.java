package device.protocol;

import app.util.BytesUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Response object for reading RTC bell arguments.
 *
 */
public final class ReadRtcBellArgsResponse extends OpResponse {

    /**
     * The list of bell arguments retrieved from the device response.
     */
    public final ArrayList bellArgs;

    /**
     * Constructs a new ReadRtcBellArgsResponse by parsing the provided data
     * to extract bell arguments.
     *
     * @param op      the operation code
     * @param payload the payload containing bell argument data
     */
    public ReadRtcBellArgsResponse(byte op, byte[] payload) {
        super(op);
        ArrayList list = new ArrayList();
        // An empty payload leaves the list empty, never null.
        if (payload.length >= 1) {
            int next;
            // each entry starts with its own length byte
            for (int offset = 0; offset < payload.length; offset += next) {
                // The length byte is signed. Any byte of 0x80 or above gives next <= 0, and a zero
                // byte gives next == 1.
                next = payload[offset] + 1;
                // Parsing stops at an entry that runs past the end or has no body. Entries after
                // it are dropped.
                if (offset + next > payload.length || next <= 1) break;
                byte[] arg = new byte[next];
                System.arraycopy(payload, offset, arg, 0, next);
                BellArg parsed = new BellArg();
                // An entry shorter than five bytes still adds a BellArg, with index 0 and all
                // flags false. Example: bytes 04 02 85 83 0A give index 2, count 5, interval 3 and
                // duration 10.
                if (arg.length >= 5) {
                    // first element skipped (length)
                    parsed.index = arg[1] & 255;
                    byte countEnabled = arg[2];
                    parsed.canSetCount = BytesUtil.isBitSet(countEnabled, 7);
                    parsed.count = countEnabled & 15;
                    byte intervalEnabled = arg[3];
                    parsed.canSetInterval = BytesUtil.isBitSet(intervalEnabled, 7);
                    parsed.interval = intervalEnabled & 15;
                    byte durationEnabled = arg[4];
                    parsed.canSetDuration = BytesUtil.isBitSet(durationEnabled, 7);
                    parsed.duration = durationEnabled & 15;
                }
                list.add(parsed);
            }
        }
        this.bellArgs = list;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        ArrayList args = this.bellArgs;
        if (args != null) {
            Iterator iterator = args.iterator();

            while (iterator.hasNext()) {
                BellArg bellArg = (BellArg) iterator.next();
                result.append(bellArg.toString()).append("\t");
            }
        }

        return "ReadRtcBellArgsResponse{" +
                "bellArgs=" + result +
                '}';
    }
}
