/*
 * Receives speech recognition callbacks and turns them into rows of the activity's transcript
 * list. Partial slice results rewrite the row at owner.simultaneousPost. Each finished segment is
 * filtered, given a row index, appended on the UI thread and, in buds-live mode, sent to the
 * translation socket with that same index. Indices are reserved on the callback thread and
 * committed on the UI thread, and pendingSegments bridges the gap under segmentLock.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.SimultaneousBean;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

class SimultaneousRecognitionListener implements AudioRecognizeResultListener {
    final GoogleSimultaneousActivity owner;
    private final Object segmentLock = new Object();
    /**
     * Counts segments that have a reserved index but whose UI update has not run yet, so
     * simultaneousPost + pendingSegments is the next free index.
     */
    private int pendingSegments;

    public SimultaneousRecognitionListener(GoogleSimultaneousActivity activity) {
       owner = activity;
    }

    /**
     * Runs after the append posted in onSegmentSuccess, so size - 1 is the newly added last row.
     */
    private void scrollToLatest() {
        GoogleSimultaneousActivity.getRecyclerView(owner).smoothScrollToPosition(GoogleSimultaneousActivity.getArrayList(owner).size() - 1);
    }

    private void applySliceResult(AudioRecognizeResult audioRecognizeResult) {
        String result = audioRecognizeResult.getText();
        // updateCurrentSentence targets row simultaneousPost, which is just past the committed
        // segments.
        GoogleSimultaneousActivity.getSpeechAdapter(owner).updateCurrentSentence(result, owner.simultaneousPost, "");
        if (GoogleSimultaneousActivity.isAutoScrollEnabled(owner)) {
            GoogleSimultaneousActivity.getRecyclerView(owner).scrollToPosition(owner.simultaneousPost);
        }
    }

    @Override
    public void onFailure(AudioRecognizeRequest audioRecognizeRequest, ClientException clientException, ServerException serverException, String msg) {
        String tag = owner.TAG;

        if (clientException != null) {
            clientException.getMessage();
        }

        if (serverException != null) {
            serverException.getMessage();
        }
    }

    @Override
    public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int i) {
        try {
            if (audioRecognizeResult == null) {
                String s = owner.TAG;
                return;
            }

            String rawResult = audioRecognizeResult.getText();
            if (TextUtils.isEmpty(rawResult)) {
                String s = owner.TAG;
                return;
            }

            String result = rawResult.trim();
            // Text made only of whitespace and punctuation is dropped. Java's \p{Punct} covers
            // ASCII punctuation only, so "?!" is dropped but a lone full-width "。" is kept.
            if (result.isEmpty() || result.matches("^[\\p{Punct}\\s]+$")) {
                String s = owner.TAG;
                return;
            }

            // 立即获取时间信息，避免后续可能变化
            long startTime = audioRecognizeResult.getStartTime();
            long endTime = audioRecognizeResult.getEndTime();

            // 确保int类型的simultaneousPost值
            final int safeSimultaneousPost;
            // Example: with simultaneousPost at 3 and one segment still pending, this segment gets
            // index 4 and pending rises to 2. When both UI updates have run, simultaneousPost
            // reaches 5 and pending returns to 0.
            synchronized (segmentLock) {
                safeSimultaneousPost = owner.simultaneousPost + pendingSegments;
                pendingSegments++;
            }

            // 将UI操作放在主线程进行
            owner.runOnUiThread(() -> {
                // 安全检查，确保对象不为空
                if (GoogleSimultaneousActivity.getArrayList(owner) == null) {
                    // With no list, the reservation is released without advancing
                    // simultaneousPost.
                    synchronized (segmentLock) {
                        pendingSegments--;
                    }
                    return;
                }
                
                // 创建并初始化数据对象
                SimultaneousBean simultaneousBean = new SimultaneousBean();
                simultaneousBean.setWord(result);  // 使用局部变量result
                simultaneousBean.setTranslate("");
                simultaneousBean.setbTime(String.valueOf(startTime));
                simultaneousBean.seteTime(String.valueOf(endTime));
                simultaneousBean.setSpeaker("");

                // 更新UI
                GoogleSimultaneousActivity.getArrayList(owner).add(simultaneousBean);
                
                // 检查适配器是否存在
                if (GoogleSimultaneousActivity.getSpeechAdapter(owner) != null) {
                    GoogleSimultaneousActivity.getSpeechAdapter(owner).addNewSentence(simultaneousBean, safeSimultaneousPost);
                }
                
                // Committing moves one count from pending to simultaneousPost, so their sum stays
                // the same and any index reserved in the meantime stays valid.
                synchronized (segmentLock) {
                    owner.simultaneousPost++;
                    pendingSegments--;
                }
                
                // 滚动到底部的代码使用安全检查
                if (GoogleSimultaneousActivity.getRecyclerView(owner) != null && 
                    GoogleSimultaneousActivity.getRecyclerView(owner).getLayoutManager() instanceof LinearLayoutManager) {
                    try {
                        if (GoogleSimultaneousActivity.isAutoScrollEnabled(owner)) {
                            // 使用安全的滚动方式
                            GoogleSimultaneousActivity.getRecyclerView(owner).post(this::scrollToLatest);
                        }
                    } catch (Exception e) {
                        String s = owner.TAG;
                    }
                }
            });

            // Sent from the callback thread right after the reservation, without waiting for the
            // UI update. The same reserved index goes with the text.
            if (GoogleSimultaneousActivity.isBudsLiveMode(owner) && GoogleSimultaneousActivity.getBudsLiveWs(owner) != null) {
                GoogleSimultaneousActivity.getBudsLiveWs(owner).sendText(safeSimultaneousPost, result);
            }
        } catch (Throwable throwable) {
            String s = owner.TAG;
        }
    }

    @Override
    public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int i) {
        String str = owner.TAG;
        audioRecognizeResult.getText();
        // The row update is handed to runOnUiThread because it touches the adapter and the
        // RecyclerView.
        owner.runOnUiThread(() -> applySliceResult(audioRecognizeResult));
    }

    @Override
    public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String result) {
        // Completion of the whole request is only logged; rows come from the segment callbacks.
        AAILogger.info(owner.TAG, "识别结束, onSuccess..");
        AAILogger.info(owner.TAG, "识别结束, result = " + result);
    }
}
