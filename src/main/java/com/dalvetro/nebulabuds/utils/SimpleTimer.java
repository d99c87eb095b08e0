/*
 * Counts seconds with a Runnable that reposts itself on the main looper while running is true.
 * start, stop and reset share that flag and the count. The count stays readable after stop, and
 * only reset clears it.
 */
package com.dalvetro.nebulabuds.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvetro.nebulabuds.tool.Utils.Constants;
import com.dalvetro.nebulabuds.tool.Utils.PZInfoUtils;

/**
 * 通话计时: counts the seconds of a call on the main thread. Once the count reaches the
 * remaining call time (User_recordRest, seconds) the listener hears onEnterRoomChanged(true)
 * and the timer stops; a missing or negative User_recordRest sets no limit.
 */
public class SimpleTimer {
    /**
     * The Handler is bound to the main looper, so the ticks and the listener call run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerListener timerListener;
    private int secondsElapsed;
    private boolean running;

    public interface TimerListener {
        void onEnterRoomChanged(boolean enterRoom);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after stop does nothing.
            if (!running) return;
            secondsElapsed++;
            // The limit is read on every tick, so a changed value counts from the next second.
            long rest = restSeconds();
            // With a limit of "60", the 60th tick ends the timer. With "0", the first tick ends
            // it.
            if (rest >= 0 && secondsElapsed >= rest) {
                // stop runs first, so running is already false and the listener can call start
                // again.
                stop();
                if (timerListener != null) timerListener.onEnterRoomChanged(true);
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    private static long restSeconds() {
        String rest = PZInfoUtils.getInstance().getInfo(Constants.User_recordRest, "");
        if (TextUtils.isEmpty(rest)) return -1;
        try {
            return Long.parseLong(rest.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setTimerListener(TimerListener timerListener) {
        this.timerListener = timerListener;
    }

    public void start() {
        // Ignoring start while running prevents a second chain of ticks.
        if (running) return;
        running = true;
        // The first count comes one second after start.
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        secondsElapsed = 0;
    }

    public int getSecondsElapsed() {
        return secondsElapsed;
    }
}
