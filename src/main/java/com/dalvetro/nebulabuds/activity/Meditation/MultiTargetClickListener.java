/*
 * One click listener class shared by several screens and popups. ActionId picks a static handler,
 * and target plus two untyped arguments are cast to the types that handler takes. Ids 0 to 5 each
 * have their own handler, and any other id goes to LinkTipWindow's blue confirm handler. Because
 * the fields are plain Object, a mismatch between the id and the objects given to the constructor
 * only surfaces as a ClassCastException when the view is clicked.
 */
package com.dalvetro.nebulabuds.activity.Meditation;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvetro.nebulabuds.activity.VoiceRecognition.SimultaneousRecordActivity;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;
import com.dalvetro.nebulabuds.activity.popup.BleShowTipWindow;
import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;

import java.util.ArrayList;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Owner of the chosen handler: MusicPlayerActivity, SimultaneousRecordActivity, MineFragment,
     * MineUpdateFragment, BleShowTipWindow or LinkTipWindow, depending on actionId.
     */
    public final Object target;
    /**
     * Its type depends on actionId: a TextView for ids 0, 2 and 3, a LinearLayout for 1, a
     * CheckBox for 4, and an ArrayList for 5 and above.
     */
    public final Object firstArgument;
    /**
     * Its type depends on actionId: an ImageView for 0, an ArrayList for 1, an AlertDialog for 2
     * and 3, and a String for 4. Ids 5 and above take a LinkTipWindow listener, and id 5 uses a
     * different listener interface from the rest.
     */
    public final Object secondArgument;

    public MultiTargetClickListener(Object target, int actionId, Object firstArgument, Object secondArgument) {
        this.actionId = actionId;
        this.target = target;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                MusicPlayerActivity.onLabelIconClick((MusicPlayerActivity) this.target, (TextView) this.firstArgument, (ImageView) this.secondArgument, view);
                return;
            case 1:
                SimultaneousRecordActivity.onSpeakerConfirm((SimultaneousRecordActivity) this.target, (LinearLayout) this.firstArgument, (ArrayList) this.secondArgument, view);
                return;
            case 2:
                MineFragment.copyEmailAndDismiss((MineFragment) this.target, (TextView) this.firstArgument, (AlertDialog) this.secondArgument, view);
                return;
            case 3:
                MineUpdateFragment.dispatchEmailCopyClick((MineUpdateFragment) this.target, (TextView) this.firstArgument, (AlertDialog) this.secondArgument, view);
                return;
            case 4:
                BleShowTipWindow.onRecordTipConfirm((BleShowTipWindow) this.target, (CheckBox) this.firstArgument, (String) this.secondArgument, view);
                return;
            case 5:
                LinkTipWindow.forwardBleConfirmClick((LinkTipWindow) this.target, (ArrayList) this.firstArgument, (LinkTipWindow.BleShoWindowActionListener) this.secondArgument, view);
                return;
            default:
                LinkTipWindow.forwardBlueConfirmClick((LinkTipWindow) this.target, (ArrayList) this.firstArgument, (LinkTipWindow.blueShoWindowActionListener) this.secondArgument, view);
                return;
        }
    }
}
