/*
 * Passes each observed value to a CallWaitingHintView, and kind picks the handler: kind 0 casts
 * the value to a call status for CallWaitingHintView.a, and any other kind casts it to a
 * network-quality hint for CallWaitingHintView.c.
 */
package app.call;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.Observer;
import com.tencent.qcloud.tuikit.tuicallkit.data.Constants;
import com.tencent.qcloud.tuikit.tuicallkit.view.component.CallWaitingHintView;

public final class CallWaitingObserver implements Observer {
    public final int kind;
    public final CallWaitingHintView hintView;

    public CallWaitingObserver(CallWaitingHintView callWaitingHintView, int i) {
        this.kind = i;
        this.hintView = callWaitingHintView;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CallWaitingHintView.a(this.hintView, (TUICallDefine.Status) obj);
                return;
            default:
                CallWaitingHintView.c(this.hintView, (Constants.NetworkQualityHint) obj);
                return;
        }
    }
}
