/*
 * Turns the speech SDK's streaming recognition callbacks into rows of the owning activity's
 * transcript. Interim slice results rewrite the sentence at the activity's simultaneousPost
 * position. Each final segment that is non-blank and not punctuation-only becomes a new
 * SimultaneousBean added on the UI thread. When translation is on, that segment is also sent to
 * the translate client under the same index. The index is reserved on the callback thread before
 * the row exists, so indexLock and pendingSegments give segments that arrive before the UI catches
 * up distinct consecutive indices. Completion and failures are only logged.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

class RecognitionResultListener implements AudioRecognizeResultListener {
    private final GoogleSimultaneousActivity owner;
    // Segments whose index is taken but whose row is not yet added on the UI thread.
    private final Object indexLock = new Object();
    /**
     * Added to simultaneousPost to give the next free index. Each reservation increments it, and
     * the UI-thread block decrements it in both the added and the no-list branch, so it returns to
     * zero once every reserved row is handled.
     */
    private int pendingSegments;

    public RecognitionResultListener(GoogleSimultaneousActivity activity) {
        owner = activity;
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int s) {
        try {
            if (result == null) {
                Log.w(owner.TAG, "onSegmentSuccess: result is null");
                return;
            }

            final String word = result.getText();
            if (TextUtils.isEmpty(word)) {
                Log.w(owner.TAG, "onSegmentSuccess: empty text");
                return;
            }

            // 🔒 复制为 final 局部变量，给 lambda 内部用
            final String fWord = word.trim();
            if (fWord.isEmpty()) {
                Log.w(owner.TAG, "onSegmentSuccess: trimmed text is empty");
                return;
            }

            // 可选：过滤无效标点句
            if (fWord.matches("^[\\p{Punct}\\s]+$")) {
                Log.w(owner.TAG, "onSegmentSuccess: ignore punctuation-only sentence: " + fWord);
                return;
            }

            final long startTime = result.getStartTime();
            final long endTime = result.getEndTime();
            final int currentIndex;
            synchronized (indexLock) {
                // Example: simultaneousPost 5 with two segments already pending gives index 7, and
                // pendingSegments becomes 3.
                currentIndex = owner.simultaneousPost + pendingSegments++;
            }

            // UI 更新（在主线程里处理）
            owner.runOnUiThread(() -> {
                if (owner.simultaneousList != null) {
                    SimultaneousBean bean = new SimultaneousBean();
                    bean.setWord(fWord);
                    bean.setTranslate("");
                    bean.setbTime(String.valueOf(startTime));
                    bean.seteTime(String.valueOf(endTime));
                    bean.setSpeaker("");
                    owner.simultaneousList.add(bean);
                    if (owner.simultaneousAdapter != null) {
                        owner.simultaneousAdapter.addNewSentence(bean, currentIndex);
                    }
                    // simultaneousPost advances and the pending count drops in one locked step, so
                    // their sum, the next index, stays unchanged for any concurrent reservation.
                    synchronized (indexLock) {
                        owner.simultaneousPost++;
                        pendingSegments--;
                    }
                    if (owner.rvSimultaneous != null
                            && owner.rvSimultaneous.getLayoutManager() instanceof LinearLayoutManager) {
                        try {
                            // 只在自动滚动开启时滚到最后一句
                            if (owner.shouldAutoScroll) {
                                // Posting defers the scroll until the RecyclerView has taken in
                                // the inserted row; the target position is read from the list size
                                // when the post runs.
                                owner.rvSimultaneous.post(() ->
                                        owner.rvSimultaneous.smoothScrollToPosition(owner.simultaneousList.size() - 1));
                            }
                        } catch (Exception e) {
                            Log.e(owner.TAG, "onSegmentSuccess: scroll failed", e);
                        }
                    }
                } else {
                    synchronized (indexLock) {
                        pendingSegments--;
                    }
                }
            });

            // 把最终句发送出去做翻译
            if (owner.translateEnabled && owner.translateClient != null) {
                // Sent from the callback thread right after reservation, without waiting for the
                // row; it carries currentIndex, the same index the row is given.
                owner.translateClient.sendText(currentIndex, fWord);
            }
        } catch (Throwable e) {
            Log.e(owner.TAG, "onSegmentSuccess: unexpected error", e);
        }
    }


    /** 滑动窗口回调 **/
    @Override
    public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int s) {
        Log.d(owner.TAG,"onSliceSuccess..."+result.getText());
        final int aaa = owner.simultaneousPost;
        owner.runOnUiThread(() -> {
            // Interim text replaces the in-progress sentence at simultaneousPost as read when this
            // UI task runs; with nothing pending, that is the index the next final segment will
            // take.
            owner.simultaneousAdapter.updateCurrentSentence(result.getText(),owner.simultaneousPost,"");

            // 只在自动滚动开启时滚动到当前句

            if (owner.shouldAutoScroll ) {
                owner.rvSimultaneous.scrollToPosition(owner.simultaneousPost);
            }

        });


    }

    @Override
    public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String result) {
        AAILogger.info(owner.TAG, "识别结束, onSuccess..");
        AAILogger.info(owner.TAG, "识别结束, result = " + result);
    }

    @Override
    public void onFailure(
            AudioRecognizeRequest audioRecognizeRequest,
            ClientException clientException, ServerException serverException, String response) {
        // Builds the message from whichever of the two exceptions is present; when both are null,
        // an empty string is logged.
        String errorMessage = "";
        if (clientException != null) {
            errorMessage += " clientException: " + clientException.getMessage();
        }
        if (serverException != null) {
            errorMessage += " serverException: " + serverException.getMessage();
        }
        Log.e(owner.TAG, errorMessage);
    }
}
