/*
 * Forwards a completed Play Services Task to SimultaneousRecordActivity.onAppStartCheckComplete;
 * it holds no state, so one instance can be reused.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SimultaneousRecordCompleteListener implements OnCompleteListener { @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SimultaneousRecordActivity.onAppStartCheckComplete(task);
    }
}
