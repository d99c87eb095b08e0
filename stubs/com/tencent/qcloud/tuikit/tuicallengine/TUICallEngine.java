// Stand-in for TUICallKit's TUICallEngine (call service not served): keeps observers; no call ever starts, so none is notified.
package com.tencent.qcloud.tuikit.tuicallengine;

import android.content.Context;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUICallEngine {
    private static TUICallEngine instance;
    private final List<TUICallObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized TUICallEngine createInstance(Context context) {
        if (instance == null) instance = new TUICallEngine();
        return instance;
    }

    public void addObserver(TUICallObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    /** Observers registered so far (tests may drive them). */
    public List<TUICallObserver> getObservers() { return observers; }
}
