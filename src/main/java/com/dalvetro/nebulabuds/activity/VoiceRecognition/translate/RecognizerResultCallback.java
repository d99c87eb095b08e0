/*
 * Takes streaming results from BudsAsrWebSocketRecognizer and folds them into the activity's
 * segment state and result view. In-progress text is merged with the confirmed segments as a
 * temporary segment for display only. Final text is stored in segmentTexts under a key built from
 * the segment number and event, then merged into confirmedText. Error messages and volume samples
 * are posted to the UI thread.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition.translate;

import android.text.TextUtils;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.BudsAsrWebSocketRecognizer;
import com.dalvetro.nebulabuds.tool.Utils.ToastUtil;

class RecognizerResultCallback implements BudsAsrWebSocketRecognizer.RecognitionCallback {

    final SimultaneousTranslateActivity activity;

    public RecognizerResultCallback(SimultaneousTranslateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecognitionInProgress(String text, int recognized_segments, String event, String audio) {
        // Text that the activity rejects is dropped before any state changes.
        if (!activity.shouldHandleText(text)) {
            return;
        }

        String itemKey = activity.buildSegmentKey(recognized_segments, event);

        // Only the display text changes here; confirmedText stays as it was, so each in-progress
        // update starts from the same confirmed base.
        activity.setDisplayText(activity.mergeSegments(
                activity.confirmedSegments,
                activity.createSegment(text, itemKey)
        ));
        activity.buildDisplayText();
        String displayText = activity.buildDisplayText();
        activity.updateTextView(activity.resultTextView, displayText);
    }

    @Override
    public void onRecognitionSuccess(String text, int recognized_segments, String event, String audio) {
        if (!activity.shouldHandleText(text)) {
            return;
        }

        String itemKey = activity.buildSegmentKey(recognized_segments, event);
        // Writes while holding the map's lock, so it stays consistent with other code that
        // synchronizes on segmentTexts.
        synchronized (activity.segmentTexts) {
            activity.segmentTexts.put(itemKey, text);
        }

        // The merge uses an empty segment with a null key, so only the confirmed segments, now
        // including this text, make up confirmedText.
        activity.setConfirmedText(activity.mergeSegments(
                activity.confirmedSegments,
                activity.createSegment("", null)
        ));
        activity.setDisplayText(activity.confirmedText);
        activity.buildDisplayText();
        String displayText = activity.buildDisplayText();
        activity.updateTextView(activity.resultTextView, displayText);

        // A stop that was requested earlier is completed here, after the final text has been
        // stored and shown.
        if (activity.pendingStop) {
            activity.handlePendingStop();
        }
    }

    @Override
    public void onRecognitionError(String message) {
        // Case 1 of ObjectTaskRunnable ends in dispatchRecognitionError, so the toast is shown
        // from the UI thread.
        activity.runOnUiThread(new ObjectTaskRunnable(message, 1));
    }

    @Override
    public void onAudioData(byte[] data, short volume) {
        // Only the volume value is passed on, to the level view, if that view exists.
        activity.runOnUiThread(() -> {
            if (activity.volumeView != null) {
                activity.volumeView.addData(volume);
            }
        });
    }

    @Override

    public void onReady(String copyright, String provider, String event) {

    }

    @Override

    public void onProviderSwitch(String provider, String base_provider, String model, String start_time, String end_time, boolean switched) {

    }

    public static void dispatchRecognitionError(String message) {
        // Null or empty messages produce no toast.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtil.showShortToast(message);
    }
}
