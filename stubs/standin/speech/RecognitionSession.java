// Shared part of the speech SDK stand-ins (stubs/): one recognition session on its own thread, reading a PcmSource through a Segmenter and reporting to a Listener.
package standin.speech;

import java.util.concurrent.CompletableFuture;

public final class RecognitionSession {
    public interface Listener {
        /** On the session thread, before any audio is read. */
        void started();

        /** Every read block of audio, for volume meters. */
        default void audio(short[] buf, int n) {
        }

        void partial(Utterance u);

        void complete(Utterance u);

        /**
         * Last call of the session. endOfStream: the audio ran out (not a stop request); error:
         * the audio source failed, or null.
         */
        void ended(boolean endOfStream, Exception error);
    }

    public interface SourceFactory {
        PcmSource open() throws Exception;
    }

    private final SourceFactory factory;
    private final Listener listener;
    private final int endSilenceMs;
    private final int maxMs;
    private volatile boolean stopRequested;
    private volatile Thread thread;
    private final CompletableFuture<Void> startedFuture = new CompletableFuture<>();
    private final CompletableFuture<Void> endedFuture = new CompletableFuture<>();

    public RecognitionSession(SourceFactory factory, int endSilenceMs, int maxMs, Listener listener) {
        this.factory = factory;
        this.endSilenceMs = endSilenceMs;
        this.maxMs = maxMs;
        this.listener = listener;
    }

    /** Starts the thread; the future completes once the session has started (or failed to). */
    public CompletableFuture<Void> start(String name) {
        Thread t = new Thread(this::run, name);
        t.setDaemon(true);
        thread = t;
        t.start();
        return startedFuture;
    }

    /** Asks the session to end after the current read; the future completes when it has ended. */
    public CompletableFuture<Void> stop() {
        stopRequested = true;
        Thread t = thread;
        if (t == null) return CompletableFuture.completedFuture(null);
        // Called from an event handler on the session thread: waiting would never end.
        if (t == Thread.currentThread()) return CompletableFuture.completedFuture(null);
        return endedFuture;
    }

    public boolean isRunning() {
        return thread != null && !endedFuture.isDone();
    }

    public CompletableFuture<Void> endedFuture() {
        return endedFuture;
    }

    private void run() {
        PcmSource src = null;
        boolean eos = false;
        Exception error = null;
        Segmenter seg = new Segmenter(endSilenceMs, maxMs, new Segmenter.Sink() {
            @Override
            public void partial(Utterance u) {
                listener.partial(u);
            }

            @Override
            public void complete(Utterance u) {
                listener.complete(u);
            }
        });
        try {
            listener.started();
            startedFuture.complete(null);
            src = factory.open();
            short[] buf = new short[1600];
            while (!stopRequested) {
                int n = src.read(buf);
                if (n < 0) {
                    eos = true;
                    break;
                }
                if (n == 0) continue;
                listener.audio(buf, n);
                seg.feed(buf, n);
            }
            seg.flush();
        } catch (Exception e) {
            error = e;
            startedFuture.complete(null);
        } finally {
            if (src != null) src.close();
            try {
                listener.ended(eos, error);
            } finally {
                endedFuture.complete(null);
            }
        }
    }
}
