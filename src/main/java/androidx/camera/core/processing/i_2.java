/*
 * Lets one Runnable class stand for fifteen different no-argument static calls, chosen by the
 * integer given to the constructor. run forwards to exactly one static method per kind and then
 * returns; kinds 0 to 13 each have their own target, and every other value, including negatives,
 * goes to the default auth trigger.
 */
package androidx.camera.core.processing;

import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.painting.PaintingActivity;
import com.dalvetro.nebulabuds.activity.VoiceRecognition.translate.SimultaneousTranslateActivity;
import com.dalvetro.nebulabuds.application.BMApplication;
import com.dalvetro.nebulabuds.tool.PZHttpUtil.token.AuthScheduler;
import com.dalvetro.nebulabuds.tool.Utils.AzureIssueTokenHelper;
import com.ss.bytertc.base.media.screen.RXScreenCaptureService;
import com.ss.bytertc.engine.ui.VideoFrameRender;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

/**
 * Runs one of several static actions, selected by {@code a}.
 */
public final class i_2 implements Runnable {
    /**
     * Fixed at construction and never checked, so a value outside 0 to 13 silently runs the
     * default branch instead of failing.
     */
    public final int a;

    public i_2(int kind) {
        this.a = kind;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.j();
                return;
            case 1:
                DualSurfaceProcessor.b();
                return;
            case 2:
                PaintingActivity.doNothing();
                return;
            case 3:
                SimultaneousTranslateActivity.showAutoDetectFailedToast();
                return;
            case 4:
                BMApplication.warmUpAzureIssueTokens();
                return;
            case 5:
                AzureIssueTokenHelper.runAppLaunchRefresh();
                return;
            case 6:
                RXScreenCaptureService.e();
                return;
            case 7:
                RXScreenCaptureService.b();
                return;
            case 8:
                RXScreenCaptureService.a();
                return;
            case 9:
                VideoFrameRender.b();
                return;
            case 10:
                com.ttnet.org.chromium.base.h.a();
                return;
            case 11:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 12:
                EglBase10Impl.EglConnection.a();
                return;
            case 13:
                EglBase14Impl.EglConnection.b();
                return;
            // Reached for 14 and for any unlisted value.
            default:
                AuthScheduler.triggerAuth();
                return;
        }
    }
}
