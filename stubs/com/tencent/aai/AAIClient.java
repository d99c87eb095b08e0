// Stand-in for the Tencent AAI ASR SDK's AAIClient (the SDK is not served here and its service is out of reach): real-time recognition of the request's PCM source with text computed from the audio (standin.speech rules).
package com.tencent.aai;

import android.content.Context;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ClientExceptionType;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.UUID;

import standin.speech.PcmSource;
import standin.speech.RecognitionSession;
import standin.speech.Utterance;

/**
 * One session at a time, on its own thread: onStartRecord once the source has started; per read
 * onNextAudioData, and every minVolumeCallbackTime ms onVoiceDb/onVoiceVolume; onSliceSuccess
 * (partial) every 200 ms of voiced audio and onSegmentSuccess when a pause of the request's
 * vadSilenceTime ends a segment (setNeedvad(0): only 60 s or the stop ends one). With
 * setSilentDetectTimeOut(true), audioFlowSilenceTimeOut ms without voice gives
 * onSilentDetectTimeOut and, if auto-stop is on, ends the session. At the end (stop, source
 * exhausted or auto-stop): onStopRecord, then onSuccess with all segment texts joined by spaces.
 * Source reads are paced to real time. Failures go to onFailure with a ClientException.
 */
public class AAIClient {
    private final int appId;
    private final String secretId;
    private final AbsCredentialProvider credentialProvider;
    private RecognitionSession session;
    private volatile boolean cancelled;

    public AAIClient(Context context, int appId, int projectId, String secretId, AbsCredentialProvider credentialProvider) {
        this.appId = appId;
        this.secretId = secretId;
        this.credentialProvider = credentialProvider;
    }

    public synchronized void startAudioRecognize(final AudioRecognizeRequest request,
                                                 final AudioRecognizeResultListener resultListener,
                                                 final AudioRecognizeStateListener stateListener,
                                                 AudioRecognizeConfiguration configuration) {
        final AudioRecognizeConfiguration config = configuration != null ? configuration
                : new AudioRecognizeConfiguration.Builder().build();
        ClientException invalid = null;
        String key = credentialProvider == null ? null : credentialProvider.getSecretKey();
        if (appId <= 0 || secretId == null || secretId.trim().isEmpty() || key == null || key.trim().isEmpty()) {
            invalid = new ClientException(ClientExceptionType.INVALID_PARAMETER);
        } else if (request == null || request.pcmAudioDataSource == null) {
            invalid = new ClientException(ClientExceptionType.AUDIO_SOURCE_DATA_NULL);
        } else if (session != null && session.isRunning()) {
            invalid = new ClientException(ClientExceptionType.AUDIO_RECOGNIZE_RUNNING);
        }
        if (invalid != null) {
            if (resultListener != null) resultListener.onFailure(request, invalid, null, invalid.getMessage());
            return;
        }
        cancelled = false;
        final PcmAudioDataSource source = request.pcmAudioDataSource;
        final String voiceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final boolean[] recording = new boolean[1];
        final RecognitionSession[] self = new RecognitionSession[1];
        int endSilence = request.needvad == 1 ? Math.max(100, request.vadSilenceTime) : 60000;
        RecognitionSession.SourceFactory factory = () -> {
            source.start();
            recording[0] = true;
            if (stateListener != null) stateListener.onStartRecord(request);
            return paced(source);
        };
        session = new RecognitionSession(factory, endSilence, 60000, new RecognitionSession.Listener() {
            final StringBuilder all = new StringBuilder();
            long samples, lastVoiceSample, lastVolumeSample;
            boolean silenceReported;

            @Override
            public void started() {
            }

            @Override
            public void audio(short[] buf, int n) {
                double sum = 0;
                for (int i = 0; i < n; i++) sum += (double) buf[i] * buf[i];
                double rms = Math.sqrt(sum / Math.max(1, n));
                samples += n;
                if (rms >= 400) {
                    lastVoiceSample = samples;
                    silenceReported = false;
                }
                if (stateListener == null) return;
                stateListener.onNextAudioData(buf, n);
                if ((samples - lastVolumeSample) * 1000 / Utterance.SAMPLE_RATE >= config.minVolumeCallbackTime) {
                    lastVolumeSample = samples;
                    double dbfs = 20 * Math.log10(Math.max(rms, 1) / 32768.0);
                    stateListener.onVoiceDb((float) (20 * Math.log10(Math.max(rms, 1))));
                    stateListener.onVoiceVolume(request, (int) Math.max(0, Math.min(100, (dbfs + 60) * 100 / 60)));
                }
                if (config.silentDetectTimeOut && !silenceReported
                        && (samples - lastVoiceSample) * 1000 / Utterance.SAMPLE_RATE >= config.audioFlowSilenceTimeOut) {
                    silenceReported = true;
                    stateListener.onSilentDetectTimeOut();
                    if (config.silentDetectTimeOutAutoStop) self[0].stop();
                }
            }

            @Override
            public void partial(Utterance u) {
                if (cancelled || resultListener == null) return;
                resultListener.onSliceSuccess(request, new AudioRecognizeResult(voiceId, u.index, u.partialText(),
                        u.startMs(), u.endMs(), 1), u.index);
            }

            @Override
            public void complete(Utterance u) {
                String text = u.finalText();
                if (all.length() > 0) all.append(' ');
                all.append(text);
                if (cancelled || resultListener == null) return;
                resultListener.onSegmentSuccess(request, new AudioRecognizeResult(voiceId, u.index, text,
                        u.startMs(), u.endMs(), 2), u.index);
            }

            @Override
            public void ended(boolean endOfStream, Exception error) {
                if (recording[0] && stateListener != null) stateListener.onStopRecord(request);
                if (cancelled || resultListener == null) return;
                if (error != null) {
                    ClientException ce = error instanceof ClientException ? (ClientException) error
                            : new ClientException(ClientExceptionType.UNKNOWN_ERROR.code, String.valueOf(error.getMessage()));
                    resultListener.onFailure(request, ce, null, ce.getMessage());
                } else {
                    resultListener.onSuccess(request, all.toString());
                }
            }
        });
        self[0] = session;
        session.start("aai-standin");
    }

    private static PcmSource paced(final PcmAudioDataSource source) {
        return new PcmSource() {
            private final long t0 = System.nanoTime();
            private long samples;

            @Override
            public int read(short[] buf) {
                int n = source.read(buf, Math.min(buf.length, 1600));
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
                source.stop();
            }
        };
    }

    /** Ends the session; the last segment, onStopRecord and onSuccess follow on the session thread. */
    public synchronized void stopAudioRecognize() {
        if (session != null) session.stop();
    }

    /** Ends the session without further results (onStopRecord still comes). */
    public synchronized void cancelAudioRecognize() {
        cancelled = true;
        if (session != null) session.stop();
    }

    public synchronized void release() {
        cancelAudioRecognize();
    }
}
