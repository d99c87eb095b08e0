/*
 * One class serves four callback interfaces, and kind decides how target and argument are cast.
 * onComplete ignores kind and forwards a finished Task with a SimultaneousRecordActivity and an
 * argument cast to c_2. onItemClick binds a chosen YourBean through a TextView on one of two
 * record activities. onSelected forwards a picker position to asBilingSimultaneousActivity
 * handlers. The kind values overlap between methods, so target and argument must suit the method
 * that will actually be called.
 */
package com.dalvetro.nebulabuds.activity.VoiceRecognition;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.Bean.YourBean;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.AsrPickerAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.language.AliyunRealtimeSpeechRecognizer;

public final class RecognitionEventDispatcher implements asBilingSimultaneousActivity.PickerSelectionListener, AsrPickerAdapter.OnItemSelectedListener, OnCompleteListener, YourAdapter.OnItemClickListener {
    public final int kind;
    public final Object target;
    /**
     * Its type depends on the role: a TextView for item clicks, an AsrRegion or AsrModel array for
     * picker kinds 0 and 1, an AlertDialog for other picker kinds, or a c_2 for onComplete.
     */
    public final Object argument;

    public RecognitionEventDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        SimultaneousRecordActivity.onReviewInfoReady((SimultaneousRecordActivity) this.target, (com.google.android.play.core.review.c_2) this.argument, task);
    }

    @Override // com.dalvetro.nebulabuds.activity.VoiceRecognition.adapter.YourAdapter.OnItemClickListener
    public final void onItemClick(YourBean yourBean) {
        switch (this.kind) {
            // Only kind 4 goes to SimultaneousRecordActivity. Any other kind, picker kinds
            // included, binds through SimultaneousTranslateRecordActivity.
            case 4:
                SimultaneousRecordActivity.bindSelectedModule((SimultaneousRecordActivity) this.target, (TextView) this.argument, yourBean);
                return;
            default:
                SimultaneousTranslateRecordActivity.bindSelectedModule((SimultaneousTranslateRecordActivity) this.target, (TextView) this.argument, yourBean);
                return;
        }
    }

    @Override // AsrPickerAdapter.OnItemSelectedListener and asBilingSimultaneousActivity.PickerSelectionListener
    public final void onSelected(int position) {
        // Kinds 0 and 1 pass the region or model array along with the selected position. Other
        // kinds pass the target, cast to PickerSelectionListener, together with an AlertDialog.
        switch (this.kind) {
            case 0:
                asBilingSimultaneousActivity.onAsrRegionSelected((asBilingSimultaneousActivity) this.target, (AliyunRealtimeSpeechRecognizer.AsrRegion[]) this.argument, position);
                return;
            case 1:
                asBilingSimultaneousActivity.onAsrModelSelected((asBilingSimultaneousActivity) this.target, (AliyunRealtimeSpeechRecognizer.AsrModel[]) this.argument, position);
                return;
            default:
                asBilingSimultaneousActivity.onPickerItemSelected((asBilingSimultaneousActivity.PickerSelectionListener) this.target, (AlertDialog) this.argument, position);
                return;
        }
    }
}
