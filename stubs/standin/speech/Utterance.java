// Shared part of the speech SDK stand-ins (stubs/): one stretch of speech cut out of 16 kHz 16-bit mono PCM, and the text derived from it.
package standin.speech;

import java.util.ArrayList;
import java.util.List;

/**
 * An utterance is a run of 20 ms frames found by {@link Segmenter}. Its text is computed from the
 * frames by one plain rule, so the same audio always gives the same text and different audio
 * gives different text:
 * <ul>
 * <li>every 100 ms (5 frames) of voiced audio is one syllable: a consonant chosen by the
 * zero-crossing rate of those frames (how "bright" the sound is) and a vowel chosen by their
 * loudness in dBFS;</li>
 * <li>a word has at most 3 syllables; a quiet gap of 60 ms or more inside the utterance also ends
 * a word;</li>
 * <li>the final text starts with a capital and ends with "."; a partial text (while the utterance
 * is still open) is the same rule over the audio so far, without the full stop.</li>
 * </ul>
 */
public final class Utterance {
    public static final int SAMPLE_RATE = 16000;
    public static final int FRAME = 320; // 20 ms
    private static final String CONSONANTS = "ptkbdgmnlrsfvhzjwy";
    private static final String VOWELS = "uoaei";

    /** Index of the first sample of the utterance, counted from the start of the session. */
    public final long startSample;
    /** Per-frame RMS (16-bit scale) and zero-crossing rate (0..1), in order. */
    final List<float[]> frames = new ArrayList<>();
    final List<Boolean> voiced = new ArrayList<>();
    /** Sequence number within the session, from 0. */
    public final int index;

    Utterance(long startSample, int index) {
        this.startSample = startSample;
        this.index = index;
    }

    void add(float rms, float zcr, boolean isVoiced) {
        frames.add(new float[] {rms, zcr});
        voiced.add(isVoiced);
    }

    /** Trims trailing unvoiced frames (the silence that ended the utterance). */
    void trimTail() {
        while (!voiced.isEmpty() && !voiced.get(voiced.size() - 1)) {
            voiced.remove(voiced.size() - 1);
            frames.remove(frames.size() - 1);
        }
    }

    public long lengthSamples() {
        return (long) frames.size() * FRAME;
    }

    /** Offset from the session start in milliseconds. */
    public long startMs() {
        return startSample * 1000 / SAMPLE_RATE;
    }

    public long durationMs() {
        return lengthSamples() * 1000 / SAMPLE_RATE;
    }

    public long endMs() {
        return startMs() + durationMs();
    }

    public int voicedFrames() {
        int n = 0;
        for (Boolean v : voiced) if (v) n++;
        return n;
    }

    /** Mean zero-crossing rate over the voiced frames (0..1). */
    public float meanZcr() {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < frames.size(); i++) {
            if (voiced.get(i)) {
                sum += frames.get(i)[1];
                n++;
            }
        }
        return n == 0 ? 0f : sum / n;
    }

    /**
     * Picks one of {@code count} choices from the utterance's mean zero-crossing rate: the range
     * 0..0.25 is cut into {@code count} equal bands (above 0.25 counts as the last band). Used for
     * the detected language among candidates and for speaker labels.
     */
    public int band(int count) {
        if (count <= 1) return 0;
        int b = (int) (meanZcr() / 0.25f * count);
        return Math.max(0, Math.min(count - 1, b));
    }

    public String finalText() {
        String t = text();
        return t.isEmpty() ? t : t + ".";
    }

    public String partialText() {
        return text();
    }

    private String text() {
        StringBuilder out = new StringBuilder();
        StringBuilder word = new StringBuilder();
        int syllables = 0;
        int gap = 0;
        int i = 0;
        while (i < frames.size()) {
            if (!voiced.get(i)) {
                gap++;
                i++;
                if (gap == 3 && word.length() > 0) { // 60 ms pause ends the word
                    appendWord(out, word);
                    syllables = 0;
                }
                continue;
            }
            gap = 0;
            int end = i;
            float zcr = 0, rms = 0;
            int n = 0;
            while (end < frames.size() && n < 5 && voiced.get(end)) {
                rms += frames.get(end)[0];
                zcr += frames.get(end)[1];
                n++;
                end++;
            }
            i = end;
            if (n < 2 && word.length() > 0) continue; // a 20 ms scrap adds no syllable
            zcr /= n;
            rms /= n;
            int c = Math.min(CONSONANTS.length() - 1, (int) (zcr * 72f));
            double db = 20 * Math.log10(Math.max(rms, 1f) / 32768.0);
            int v = (int) Math.max(0, Math.min(VOWELS.length() - 1, (db + 45) / 8));
            word.append(CONSONANTS.charAt(c)).append(VOWELS.charAt(v));
            if (++syllables == 3) {
                appendWord(out, word);
                syllables = 0;
            }
        }
        appendWord(out, word);
        if (out.length() > 0) out.setCharAt(0, Character.toUpperCase(out.charAt(0)));
        return out.toString();
    }

    private static void appendWord(StringBuilder out, StringBuilder word) {
        if (word.length() == 0) return;
        if (out.length() > 0) out.append(' ');
        out.append(word);
        word.setLength(0);
    }
}
