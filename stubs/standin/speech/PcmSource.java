// Shared part of the speech SDK stand-ins (stubs/): where recognizer audio comes from (microphone, byte streams, WAV files), always as 16 kHz 16-bit mono samples.
package standin.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Supplies audio as signed 16-bit samples through one read(short[]) call that returns a count or
 * -1 at the end. fromBytes decodes little-endian byte pairs from a ByteReader and carries an odd
 * byte over to the next read, and fromSamples walks an array. microphone reads an AudioRecord at
 * Utterance.SAMPLE_RATE and sleeps so that reads keep pace with real time, and its close stops and
 * releases the recorder. readWav decodes a whole WAV file into mono samples, linearly resampled to
 * Utterance.SAMPLE_RATE.
 */
public abstract class PcmSource {
    /** Reads up to buf.length samples; returns the count, or -1 at the end of the audio. */
    public abstract int read(short[] buf) throws IOException;

    public void close() {
    }

    /** A byte producer (pull callback, push queue): returns bytes read, 0 or less at the end. */
    public interface ByteReader {
        int read(byte[] buf) throws IOException;
    }

    /** Little-endian 16-bit PCM bytes from a reader; an odd trailing byte is kept for the next read. */
    public static PcmSource fromBytes(final ByteReader reader) {
        return new PcmSource() {
            private byte[] bytes = new byte[0];
            private int carry = -1;

            @Override
            public int read(short[] buf) throws IOException {
                if (bytes.length != buf.length * 2) bytes = new byte[buf.length * 2];
                int off = 0;
                if (carry >= 0) {
                    bytes[0] = (byte) carry;
                    off = 1;
                    carry = -1;
                }
                byte[] tmp = off == 0 ? bytes : new byte[bytes.length - 1];
                int n = reader.read(tmp);
                if (n <= 0) return -1;
                if (off == 1) System.arraycopy(tmp, 0, bytes, 1, n);
                int total = n + off;
                if ((total & 1) == 1) carry = bytes[--total] & 0xff;
                for (int i = 0; i < total / 2; i++) {
                    buf[i] = (short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8));
                }
                return total / 2;
            }
        };
    }

    public static PcmSource fromSamples(final short[] samples) {
        return new PcmSource() {
            private int pos;

            @Override
            public int read(short[] buf) {
                if (pos >= samples.length) return -1;
                int n = Math.min(buf.length, samples.length - pos);
                System.arraycopy(samples, pos, buf, 0, n);
                pos += n;
                return n;
            }
        };
    }

    /**
     * The default microphone through android.media.AudioRecord (under Robolectric, whatever source
     * the test gives ShadowAudioRecord). Reads are paced to real time, so a source that answers
     * instantly still gives one second of audio per second.
     */
    public static PcmSource microphone() {
        int min = AudioRecord.getMinBufferSize(Utterance.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord rec = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION,
                Utterance.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(min, 6400));
        if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
            rec.release();
            throw new IllegalStateException("Microphone could not be opened");
        }
        rec.startRecording();
        return new PcmSource() {
            private final long t0 = System.nanoTime();
            private long samples;

            @Override
            public int read(short[] buf) {
                int n = rec.read(buf, 0, Math.min(buf.length, 1600));
                if (n < 0) return -1;
                samples += n;
                long aheadMs = samples * 1000 / Utterance.SAMPLE_RATE - (System.nanoTime() - t0) / 1_000_000;
                try {
                    if (aheadMs > 0) Thread.sleep(aheadMs);
                    else if (n == 0) Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return -1;
                }
                return n;
            }

            @Override
            public void close() {
                try {
                    rec.stop();
                } catch (RuntimeException ignored) {
                }
                rec.release();
            }
        };
    }

    /**
     * Reads a RIFF/WAVE file with 8-, 16-, 24- or 32-bit integer PCM (or 32-bit float), any rate
     * and channel count, and returns it mixed down to mono and resampled (linear) to 16 kHz.
     */
    public static short[] readWav(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!"RIFF".equals(new String(head, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(head, 8, 4, "US-ASCII"))) {
                throw new IOException("Not a WAV file: " + file);
            }
            int format = 1, channels = 1, rate = 16000, bits = 16;
            byte[] data = null;
            byte[] ch = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(ch);
                String id = new String(ch, 0, 4, "US-ASCII");
                long size = (ch[4] & 0xffL) | (ch[5] & 0xffL) << 8 | (ch[6] & 0xffL) << 16 | (ch[7] & 0xffL) << 24;
                size = Math.min(size, in.length() - in.getFilePointer());
                byte[] body = new byte[(int) size];
                in.readFully(body);
                if ((size & 1) == 1 && in.getFilePointer() < in.length()) in.skipBytes(1);
                if (id.equals("fmt ")) {
                    format = le(body, 0, 2);
                    channels = Math.max(1, le(body, 2, 2));
                    rate = le(body, 4, 4);
                    bits = le(body, 14, 2);
                    if (format == 0xFFFE && body.length >= 26) format = le(body, 24, 2);
                } else if (id.equals("data")) {
                    data = body;
                }
            }
            if (data == null) throw new IOException("WAV file has no data chunk: " + file);
            int bps = bits / 8;
            if (bps < 1 || (format != 1 && !(format == 3 && bits == 32))) {
                throw new IOException("Unsupported WAV encoding " + format + "/" + bits);
            }
            int frames = data.length / (bps * channels);
            float[] mono = new float[frames];
            for (int f = 0; f < frames; f++) {
                float sum = 0;
                for (int c = 0; c < channels; c++) {
                    int o = (f * channels + c) * bps;
                    float v;
                    if (format == 3) v = Float.intBitsToFloat(le(data, o, 4));
                    else if (bps == 1) v = ((data[o] & 0xff) - 128) / 128f;
                    else v = (le(data, o, bps) << (32 - bits)) / 2147483648f;
                    sum += v;
                }
                mono[f] = sum / channels;
            }
            int outLen = (int) ((long) frames * Utterance.SAMPLE_RATE / rate);
            short[] out = new short[outLen];
            for (int i = 0; i < outLen; i++) {
                double pos = (double) i * rate / Utterance.SAMPLE_RATE;
                int a = (int) pos;
                int b = Math.min(frames - 1, a + 1);
                float v = (float) (mono[a] + (mono[b] - mono[a]) * (pos - a));
                out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v * 32767f)));
            }
            return out;
        }
    }

    private static int le(byte[] b, int off, int len) {
        int v = 0;
        for (int i = 0; i < len; i++) v |= (b[off + i] & 0xff) << (8 * i);
        return v;
    }
}
