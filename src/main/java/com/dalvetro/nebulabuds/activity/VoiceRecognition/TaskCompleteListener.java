/*
 * Stateless completion listener that passes every finished Task, successful or failed, to
 * SimultaneousRecordActivity.ignoreReviewTask.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SimultaneousRecordActivity.ignoreReviewTask(task);
    }
}
