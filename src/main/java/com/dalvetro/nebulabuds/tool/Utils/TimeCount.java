/*
 * A countdown that disables a button and shows the remaining whole seconds followed by a string
 * resource on each tick. When it finishes, it restores the button's login-code label and makes it
 * clickable again.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.dalvetro.nebulabuds.R;

public class TimeCount extends CountDownTimer {
    private Button mButton;
    private Context context;

    public TimeCount(long millisInFuture, long countDownInterval, Button mButton, Context context) {
        super(millisInFuture, countDownInterval);
        this.mButton = mButton;
        this.context = context;
    }

    @Override
    public void onFinish() {
        mButton.setText(context.getString(R.string.main_login_code));
        mButton.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setClickable(false);
        // Integer division floors, so 59999 ms shows as 59.
        mButton.setText(millisUntilFinished / 1000 + context.getString(R.string.vip_title9));
    }


}
