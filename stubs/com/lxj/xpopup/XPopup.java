// Stand-in for XPopup's entry point (library not served): the Builder whose PopupInfo the app's popups share.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {
    public static class Builder {
        /** The options the popups given it share. */
        public final PopupInfo popupInfo = new PopupInfo();
        public Builder(Context context) { }
    }
}
