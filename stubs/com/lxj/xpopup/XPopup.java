// Stand-in for XPopup's entry point (library not served): the Builder that fills PopupInfo and shows list popups.
package com.lxj.xpopup;

import android.content.Context;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        /** The options this builder fills; the list popup shown shares it. */
        public final PopupInfo popupInfo = new PopupInfo();
        private final Context context;

        public Builder(Context context) { this.context = context; }

        public Builder hasShadowBg(Boolean b) { popupInfo.hasShadowBg = b; return this; }
        public Builder borderRadius(float r) { popupInfo.borderRadius = r; return this; }
        public Builder maxWidth(int w) { popupInfo.maxWidth = w; return this; }
        public Builder maxHeight(int h) { popupInfo.maxHeight = h; return this; }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCenterList(title, data, null, -1, listener);
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data, int[] iconIds,
                int checkedPosition, OnSelectListener listener) {
            CenterListPopupView v = new CenterListPopupView(context, 0, 0)
                    .setStringData(title, data, iconIds)
                    .setCheckedPosition(checkedPosition)
                    .setOnSelectListener(listener);
            v.popupInfo = popupInfo;
            return v;
        }
    }
}
