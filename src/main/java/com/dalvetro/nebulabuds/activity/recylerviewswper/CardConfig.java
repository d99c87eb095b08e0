/*
 * Holds static card-stack settings read by the swipe callback and layout manager; initConfig must
 * run first or SCALE_GAP and TRANS_V_GAP stay 0.
 */
package com.dalvetro.nebulabuds.activity.recylerviewswper;

import android.content.Context;
import android.util.TypedValue;

public class CardConfig {


    public static int MAX_SHOW_COUNT = 4;
    public static float SCALE_GAP;
    public static int TRANS_V_GAP;

    public static void initConfig(Context mcontext) {
        MAX_SHOW_COUNT = 4;

        SCALE_GAP = 0.05f;

        // 15 dp in pixels, e.g. 45 px at density 3.0.
        TRANS_V_GAP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, mcontext.getResources().getDisplayMetrics());
    }


}
