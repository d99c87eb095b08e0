package app.digest;

/**
 * Base digest that buffers input in 4-byte words and pads the message
 * with 0x80, zero bytes and the bit length.
 */
public abstract class BlockDigest implements org.bouncycastle.crypto.d, org.bouncycastle.util.d {
    public long byteCount;
    public final byte[] xBuf = new byte[4];
    public int xBufOff;

    public BlockDigest() {
        xBufOff = 0;
    }

    /**
     * Copy constructor.  This will copy the state of the provided
     * message digest.
     */
    public BlockDigest(BlockDigest t) {
        copyIn(t);
    }

    @Override
    public final void a(byte in) {
        // Once four bytes are buffered, the word is processed from xBuf and the offset restarts at
        // 0.
        xBuf[xBufOff++] = in;
        if (xBufOff == xBuf.length) {
            processBlock(0, xBuf);
            xBufOff = 0;
        }
        byteCount++;
    }

    @Override
    public final void e(int inOff, int len, byte[] in) {
        // fill the current word
        len = Math.max(0, len);
        int i = 0;
        // Top up a partly filled word first, stopping as soon as it is complete.
        if (xBufOff != 0) {
            while (i < len) {
                xBuf[xBufOff++] = in[inOff + i++];
                if (xBufOff == 4) {
                    processBlock(0, xBuf);
                    xBufOff = 0;
                    break;
                }
            }
        }

        // process whole words.
        int limit = ((len - i) & ~3) + i;
        for (; i < limit; i += 4) {
            processBlock(inOff + i, in);
        }

        // load in the remainder.
        while (i < len) {
            xBuf[xBufOff++] = in[inOff + i++];
        }
        byteCount += len;
    }

    /**
     * Only the buffer, offset and count are copied here.
     */
    public final void copyIn(BlockDigest t) {
        System.arraycopy(t.xBuf, 0, xBuf, 0, t.xBuf.length);
        xBufOff = t.xBufOff;
        byteCount = t.byteCount;
    }

    public final void finish() {
        // Taken before padding, because a() increments byteCount.
        long bitLength = (byteCount << 3);

        //
        // add the pad bytes.
        //
        a((byte) 128);
        while (xBufOff != 0) {
            a((byte) 0);
        }
        processLength(bitLength);
        finishBlock();
    }

    public void reset() {
        byteCount = 0;
        xBufOff = 0;
        for (int i = 0; i < xBuf.length; i++) {
            xBuf[i] = 0;
        }
    }

    public abstract void finishBlock();

    public abstract void processLength(long bitLength);

    public abstract void processBlock(int wOff, byte[] mW);
}
