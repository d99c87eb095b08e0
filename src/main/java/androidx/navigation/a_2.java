/*
 * Lifecycle observer that forwards every state change, with its owner and event, to a static
 * handler chosen by the kind code: kind 0 treats the target as a NavController, and any other kind
 * treats it as a SavedStateRegistry.
 */
package androidx.navigation;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

public final class a_2 implements LifecycleEventObserver {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (a) {
            case 0:
                NavController.a((NavController)b, lifecycleOwner, event);
                return;
            default:
                SavedStateRegistry.a((SavedStateRegistry) b, lifecycleOwner, event);
                return;
        }
    }
}
