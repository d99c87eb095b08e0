// Stand-in for XPopup's PopupInfo (library not served): options the popup reads when shown.
package com.lxj.xpopup.core;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public float borderRadius = 15f;
}
