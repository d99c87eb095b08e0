/*
 * Runs on the UI thread after a BLE registration response whose code is neither 1 nor 2. Codes -4
 * and -7 show the lost-connection tip with the matching message and device details; any other code
 * retries bleConnect.
 */
package com.dalvetro.nebulabuds.activity.main;

import com.dalvetro.nebulabuds.activity.popup.LinkTipWindow;

class MainActivity$32$2 implements Runnable {
    final MainActivity$32 outer;
    final String code;

    public MainActivity$32$2(MainActivity$32 outer, String code) {
        this.outer = outer;
        this.code = code;
    }

    @Override
    public void run() {
        if (code.equals("-4") || code.equals("-7")) {
            String displayMessage = outer.mainActivity.getErrorMessage(code);
            LinkTipWindow.getInstance().showBleLoseTipWindow(outer.mainActivity, displayMessage, outer.btName, outer.address, "BTMac");
        } else {
            outer.mainActivity.bleConnect();
        }
    }
}
