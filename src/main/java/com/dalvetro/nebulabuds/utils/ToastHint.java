/*
 * Turns an error code string into a localized hint message from the app's string resources.
 */
package com.dalvetro.nebulabuds.utils;

import android.content.Context;

import com.dalvetro.nebulabuds.R;

//错误提示MODE
public class ToastHint {
    /**
     * Codes "-1" to "-7" are matched, with "-6" and "-7" sharing one message; any other code
     * returns an empty string, and a null message throws NullPointerException from the string
     * switch.
     */
    public String Hint(Context context,String message){
        String hint = "";
        switch (message){
            case "-1":
                hint = context.getString(R.string.Toast_hint_activate);
                break;
            case "-2":
                hint = context.getString(R.string.Toast_hint_activate1);
                break;
            case "-3":
                hint = context.getString(R.string.Toast_hint_activate2);
                break;
            case "-4":
                hint = context.getString(R.string.Toast_hint_activate4);
                break;
            case "-5":
                hint = context.getString(R.string.Toast_hint_activate5);
                break;
            case "-6":
            case "-7":
                hint = context.getString((R.string.Toast_hint_activate6));
                break;
        }
        return hint;
    }
}
