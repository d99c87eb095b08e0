// Shared part of the speech SDK stand-ins (stubs/): splits streamed 16 kHz 16-bit mono PCM into utterances by energy and silence gaps.
package standin.speech;

/**
 * Rule: the audio is cut into 20 ms frames; a frame is voiced when its RMS is at least
 * {@link #threshold} (400 on the 16-bit scale, about -38 dBFS). An utterance opens at the first
 * voiced frame and closes after {@code endSilenceMs} of unvoiced frames, at {@code maxMs}, or at
 * the end of the stream. Utterances with less than 100 ms of voiced audio are dropped as noise.
 * While an utterance is open, a partial is reported after every 200 ms of voiced audio.
 */
public final class Segmenter {
    public interface Sink {
        void partial(Utterance u);

        void complete(Utterance u);
    }

    public float threshold = 400f;
    private final int endSilenceFrames;
    private final int maxFrames;
    private final Sink sink;
    private final short[] frame = new short[Utterance.FRAME];
    private int frameFill;
    private long frameStart; // sample index of frame[0]
    private Utterance current;
    private int silentRun;
    private int count;

    public Segmenter(int endSilenceMs, int maxMs, Sink sink) {
        this.endSilenceFrames = Math.max(1, endSilenceMs / 20);
        this.maxFrames = Math.max(10, maxMs / 20);
        this.sink = sink;
    }

    public void feed(short[] buf, int n) {
        for (int i = 0; i < n; i++) {
            frame[frameFill++] = buf[i];
            if (frameFill == frame.length) {
                onFrame();
                frameStart += frame.length;
                frameFill = 0;
            }
        }
    }

    /** End of audio: closes the open utterance, if any. */
    public void flush() {
        if (current != null) close();
    }

    private void onFrame() {
        double sum = 0;
        int crossings = 0;
        for (int i = 0; i < frame.length; i++) {
            sum += (double) frame[i] * frame[i];
            if (i > 0 && (frame[i - 1] < 0) != (frame[i] < 0)) crossings++;
        }
        float rms = (float) Math.sqrt(sum / frame.length);
        float zcr = crossings / (float) (frame.length - 1);
        boolean voiced = rms >= threshold;
        if (current == null) {
            if (!voiced) return;
            current = new Utterance(frameStart, count);
            silentRun = 0;
        }
        current.add(rms, zcr, voiced);
        silentRun = voiced ? 0 : silentRun + 1;
        if (voiced && current.voicedFrames() % 10 == 0) sink.partial(current);
        if (silentRun >= endSilenceFrames || current.frames.size() >= maxFrames) close();
    }

    private void close() {
        Utterance u = current;
        current = null;
        u.trimTail();
        if (u.voicedFrames() >= 5) {
            count++;
            sink.complete(u);
        }
    }
}
