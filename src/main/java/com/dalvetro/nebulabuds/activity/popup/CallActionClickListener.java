/*
 * Shared click listener for handlers that need only the clicked view: the action code set at
 * construction selects one of sixteen static targets across the countdown popup, the overlay
 * service and several call-screen views. Unlike its sibling listeners it holds no target object,
 * so nothing but the view reaches the handler. Codes 0 to 14 map one-to-one to cases, and every
 * other code falls to the last one.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

import com.dalvetro.nebulabuds.floating.AcrossOverlayService;
import com.tencent.qcloud.tuikit.tuicallkit.extensions.recents.RecentCallsFragment;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.floatview.FloatWindowService;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.AudioAndVideoCalleeWaitingView;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.AudioCallerWaitingAndAcceptedView;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerAndCalleeAcceptedView;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.function.VideoCallerWaitingView;

public final class CallActionClickListener implements View.OnClickListener {
    /**
     * Index into the switch below; it never changes after construction, so one instance always
     * triggers the same handler.
     */
    public final int action;

    public CallActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click; a new
        // handler needs its own case before the default, since 15 and any larger or negative code
        // already go there.
        switch (this.action) {
            case 0:
                CountdownPopup.ignoreClick(view);
                return;
            case 1:
                AcrossOverlayService.postToggleRecording(view);
                return;
            case 2:
                RecentCallsFragment.c(view);
                return;
            case 3:
                ((FloatWindowService.Companion) null).a(view);
                return;
            case 4:
                AudioAndVideoCalleeWaitingView.a(view);
                return;
            case 5:
                AudioAndVideoCalleeWaitingView.b(view);
                return;
            case 6:
                AudioCallerWaitingAndAcceptedView.d(view);
                return;
            case 7:
                AudioCallerWaitingAndAcceptedView.f(view);
                return;
            case 8:
                VideoCallerAndCalleeAcceptedView.a(view);
                return;
            case 9:
                VideoCallerAndCalleeAcceptedView.f(view);
                return;
            case 10:
                VideoCallerAndCalleeAcceptedView.l(view);
                return;
            case 11:
                VideoCallerAndCalleeAcceptedView.c(view);
                return;
            case 12:
                VideoCallerAndCalleeAcceptedView.j(view);
                return;
            case 13:
                VideoCallerWaitingView.c(view);
                return;
            case 14:
                VideoCallerWaitingView.d(view);
                return;
            default:
                VideoCallerWaitingView.e(view);
                return;
        }
    }
}
