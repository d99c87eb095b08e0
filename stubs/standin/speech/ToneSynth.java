// Shared part of the speech SDK stand-ins (stubs/): text-to-speech audio computed from the text, one tone per character.
package standin.speech;

/**
 * Rule: each character (code point) becomes an 80 ms tone whose pitch is 220 Hz plus 15 Hz times
 * (code point mod 40), with 5 ms fades; a space or punctuation mark becomes 60 ms of silence. The
 * audio is 16-bit mono PCM at the requested rate, so its length is proportional to the text.
 */
public final class ToneSynth {
    private ToneSynth() {
    }

    public static short[] synthesize(String text, int sampleRate) {
        if (text == null) text = "";
        int tone = sampleRate * 80 / 1000;
        int pause = sampleRate * 60 / 1000;
        int fade = sampleRate * 5 / 1000;
        int total = 0;
        int[] cps = text.codePoints().toArray();
        for (int cp : cps) total += isPause(cp) ? pause : tone;
        short[] out = new short[total];
        int pos = 0;
        for (int cp : cps) {
            if (isPause(cp)) {
                pos += pause;
                continue;
            }
            double freq = 220 + 15 * (cp % 40);
            for (int i = 0; i < tone; i++) {
                double env = Math.min(1.0, Math.min(i, tone - 1 - i) / (double) fade);
                out[pos + i] = (short) (9000 * env * Math.sin(2 * Math.PI * freq * i / sampleRate));
            }
            pos += tone;
        }
        return out;
    }

    private static boolean isPause(int cp) {
        return Character.isWhitespace(cp) || Character.getType(cp) == Character.OTHER_PUNCTUATION
                || Character.getType(cp) == Character.END_PUNCTUATION || Character.getType(cp) == Character.START_PUNCTUATION;
    }

    public static byte[] toBytes(short[] pcm) {
        byte[] b = new byte[pcm.length * 2];
        for (int i = 0; i < pcm.length; i++) {
            b[2 * i] = (byte) pcm[i];
            b[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        return b;
    }

    /** A 44-byte RIFF/WAVE header followed by the PCM bytes. */
    public static byte[] wav(byte[] pcm, int sampleRate) {
        byte[] out = new byte[44 + pcm.length];
        java.nio.ByteBuffer bb = java.nio.ByteBuffer.wrap(out).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        bb.put("RIFF".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(36 + pcm.length)
                .put("WAVEfmt ".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(sampleRate).putInt(sampleRate * 2)
                .putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(java.nio.charset.StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return out;
    }
}
