/*
 * Drives one client session of duplex speech translation over WebSocket: the constructor fixes the
 * service options and creates the ApiClient, while sendAudioFrame and stop push audio and
 * end-of-stream into the connection emitter. Until an emitter is set in connection, both calls
 * instead queue AudioFrame entries in pendingFrames, in call order. Both require state
 * SPEECH_TRANSLATION_STARTED, checked under the instance lock that also guards connection and
 * pendingFrames. Afterwards stop blocks on completionLatch when one is present.
 */
package translation;

import api.ApiClient;
import com.alibaba.dashscope.audio.asr.translation.TranslationRecognizerState;
import com.alibaba.dashscope.common.Function;
import com.alibaba.dashscope.common.OutputMode;
import com.alibaba.dashscope.common.Task;
import com.alibaba.dashscope.common.TaskGroup;
import com.alibaba.dashscope.exception.ApiException;
import com.alibaba.dashscope.exception.InputRequiredException;
import com.alibaba.dashscope.protocol.HttpMethod;
import com.alibaba.dashscope.protocol.Protocol;
import com.alibaba.dashscope.protocol.StreamingMode;
import logging.Logger;
import logging.LoggerFactory;
import reactive.Emitter;
import reactive.FlowableEmitter;
import service.ServiceOption;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class TranslationRecognizer2 {
    public static final Logger LOG = LoggerFactory.getLogger(TranslationRecognizer2.class);
    public final ApiClient client;
    public final LinkedList<AudioFrame> pendingFrames = new LinkedList();

    public FlowableEmitter connection;

    public TranslationRecognizerState state = TranslationRecognizerState.IDLE;
    /**
     * Null means stop returns without waiting; otherwise stop blocks until the latch reaches zero.
     */
    public AtomicReference<CountDownLatch> completionLatch = new AtomicReference(null);
    /**
     * Timestamps in epoch milliseconds; -1 means not recorded yet.
     */
    public long firstFrameTime = -1;
    public long firstResultTime = -1;
    public long completeTime = -1;
    public long lastResultTime = -1;

    public TranslationRecognizer2() {
        Protocol protocol = Protocol.WEBSOCKET;
        StreamingMode streamingMode = StreamingMode.DUPLEX;
        OutputMode outputMode = OutputMode.ACCUMULATE;
        String task = TaskGroup.AUDIO.getValue();
        String action = Task.ASR.getValue();
        String function = Function.SPEECH_TRANSLATION.getValue();
        ServiceOption option = new ServiceOption();
        option.streamingMode = streamingMode;
        option.outputMode = outputMode;
        option.protocol = protocol;
        option.httpMethod = HttpMethod.POST;
        option.taskGroup = task;
        option.task = action;
        option.function = function;
        Boolean valueOf = Boolean.FALSE;
        option.isSse = option.isAsyncTask = valueOf;
        option.isService = Boolean.TRUE;
        this.client = new ApiClient(option);
    }

    public final void sendAudioFrame(ByteBuffer byteBuffer) {
        // Null is rejected before any timing or state work, so it never sets firstFrameTime.
        if (byteBuffer == null) {
            throw new ApiException(new InputRequiredException("Parameter invalid: audioFrame is null"));
        }
        // Recorded before the state check, so a frame rejected for the wrong state still sets the
        // first-frame time.
        if (this.firstFrameTime < 0) {
            this.firstFrameTime = System.currentTimeMillis();
        }
        Logger logger = LOG;
        logger.debug("send audio frame: " + byteBuffer.remaining());
        // The lock makes the state check and the choice between queueing and emitting one step
        // with respect to stop, so another thread cannot change connection between the check and
        // its use.
        synchronized (this) {
            TranslationRecognizerState translationRecognizerState = this.state;
            TranslationRecognizerState translationRecognizerState2 = TranslationRecognizerState.SPEECH_TRANSLATION_STARTED;
            if (translationRecognizerState != translationRecognizerState2) {
                throw new ApiException(new InputRequiredException("State invalid: expect recognition state is started but " + this.state.getValue()));
            }
            Emitter emitter = this.connection;
            // Example: calling sendAudioFrame twice and then stop before connecting leaves three
            // entries, two audio frames and one stop marker.
            if (emitter == null) {
                // not connected yet: queue the frame
                LinkedList<AudioFrame> linkedList = this.pendingFrames;
                AudioFrame audioFrame = new AudioFrame();
                audioFrame.isStop = false;
                audioFrame.frame = byteBuffer;
                linkedList.add(audioFrame);
            } else {
                emitter.onNext(byteBuffer);
            }
        }
    }

    public final void stop() {
        // Set before the state check, so a stop that fails still overwrites completeTime.
        this.completeTime = System.currentTimeMillis();
        synchronized (this) {
            TranslationRecognizerState translationRecognizerState = this.state;
            TranslationRecognizerState translationRecognizerState2 = TranslationRecognizerState.SPEECH_TRANSLATION_STARTED;
            if (translationRecognizerState != translationRecognizerState2) {
                throw new ApiException(new RuntimeException("State invalid: expect recognition state is started but " + this.state.getValue()));
            }
            Emitter emitter = this.connection;
            if (emitter == null) {
                // not connected yet: queue the end marker
                LinkedList<AudioFrame> linkedList = this.pendingFrames;
                AudioFrame audioFrame = new AudioFrame();
                audioFrame.isStop = true;
                audioFrame.frame = null;
                linkedList.add(audioFrame);
            } else {
                emitter.onComplete();
            }
        }
        // The wait happens outside the synchronized block, so other threads can still take the
        // lock while stop blocks.
        AtomicReference<CountDownLatch> atomicReference = this.completionLatch;
        if (atomicReference.get() != null) {
            try {
                atomicReference.get().await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping the exception, so callers further up
                // can still see the interrupt.
                Thread.currentThread().interrupt();
                throw new ApiException(new RuntimeException(e));
            }
        }
    }
}
