/*
 * Routes a view click to one of three static handlers, passing each the stored AlertDialog and the
 * clicked view. The mode fixed at construction picks the handler: 0 goes to
 * LanguageSimSelectorDialogFragment, 1 goes to MineFragment, and every other value, negative ones
 * included, goes to MineUpdateFragment.
 */
package com.dalvetro.nebulabuds.activity.LanguageUtile;

import android.app.AlertDialog;
import android.view.View;

import com.dalvetro.nebulabuds.activity.mine.fragment.MineFragment;
import com.dalvetro.nebulabuds.activity.mine.fragment.MineUpdateFragment;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final AlertDialog dialog;

    public DialogClickListener(AlertDialog alertDialog, int mode) {
        this.mode = mode;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                LanguageSimSelectorDialogFragment.dismissAlertDialog(this.dialog, view);
                break;
            case 1:
                MineFragment.dismissEmailDialog(this.dialog, view);
                break;
            default:
                MineUpdateFragment.dispatchEmailDialogCancel(this.dialog, view);
                break;
        }
    }
}
