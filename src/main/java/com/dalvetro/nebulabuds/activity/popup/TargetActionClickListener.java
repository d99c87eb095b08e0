/*
 * One click listener serves two unrelated targets: it stores a target and three arguments as
 * loosely typed fields and, on click, casts them to the types the chosen static handler needs.
 * Code 0 goes to the link tip window's BLE confirm handler, and any other code goes to the
 * group-call view.
 */
package com.dalvetro.nebulabuds.activity.popup;

import android.view.View;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.extensions.joiningroupcall.JoinInGroupCallView;

import java.io.Serializable;
import java.util.ArrayList;

public final class TargetActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Types are checked only by the casts in onClick, so a mismatch throws ClassCastException at
     * click time, not at construction.
     */
    public final Object first;
    public final Serializable second;
    public final Object target;
    public final Object third;

    public TargetActionClickListener(Object target, Object first, Serializable second, Object third, int action) {
        this.action = action;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // second must be an ArrayList here and a String in the other case; both fit its
                // Serializable type.
                LinkTipWindow.forwardBleConnectConfirmClick((LinkTipWindow) this.target, (ArrayList) this.first, (ArrayList) this.second, (LinkTipWindow.BleShoWindowActionListener) this.third, view);
                return;
            default:
                JoinInGroupCallView.a((JoinInGroupCallView) this.target, (TUICommonDefine.RoomId) this.first, (String) this.second, (TUICallDefine.MediaType) this.third, view);
                return;
        }
    }
}
