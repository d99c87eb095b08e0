/*
 * Acts both as a Play Services task-completion listener and as an adapter item-click listener,
 * forwarding each event with the stored activity and payload to a static handler. Task completion
 * always goes to SimultaneousRecordActivity whatever the selector is. Item clicks use the selector
 * to choose between the record and translate-record activities.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter;

public final class ActivityTaskListener implements OnCompleteListener, YourAdapter.OnItemClickListener { public final int selector; public final BaseActivity activity; public final Object payload; public ActivityTaskListener(BaseActivity baseActivity, Object obj, int i) { this.selector = i; this.activity = baseActivity; this.payload = obj; }
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // The payload is cast to the a_2 type from the Play review package here, but to TextView
        // in onItemClick. An instance built for one callback therefore throws if used as the
        // other.
        SimultaneousRecordActivity.onReviewRequestComplete((SimultaneousRecordActivity) this.activity, (com.google.android.play.core.review.a_2) this.payload, task);
    }
    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter.OnItemClickListener
    public void onItemClick(YourBean yourBean) {
        // Selector 1 picks SimultaneousRecordActivity, and every other value picks
        // SimultaneousTranslateRecordActivity.
        switch (this.selector) {
            case 1: SimultaneousRecordActivity.bindModuleSelection((SimultaneousRecordActivity) this.activity, (TextView) this.payload, yourBean); return;
            default: SimultaneousTranslateRecordActivity.onModuleSelected((SimultaneousTranslateRecordActivity) this.activity, (TextView) this.payload, yourBean); return;
        }
    }
}
