// Stand-in for XPopup's CenterPopupView (library not served): a popup centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) { super(context); }

    @Override protected int getGravity() { return Gravity.CENTER; }
}
