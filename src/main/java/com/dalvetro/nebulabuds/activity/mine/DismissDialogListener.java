/*
 * A dialog button listener that dismisses the dialog it was pressed in, whatever button index it
 * receives.
 */
package com.dalvetro.nebulabuds.activity.mine;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
