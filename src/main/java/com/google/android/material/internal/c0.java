/*
 * Adds the system window insets to a relative padding and applies it to the view. Each of the
 * three flags turns on one inset side, the sums are written into the f0_2 passed in, and the
 * view's padding is then set from that object. The delegate runs last with the same insets and the
 * updated padding, and the insets are returned unchanged.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.util5.SharedHelper;

public final class c0 implements e0_2 {
    public final SharedHelper d;
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public c0(boolean applyBottomInset_, boolean applyLeftInset_, boolean applyRightInset_, SharedHelper delegate_) {
        a = applyBottomInset_;
        b = applyLeftInset_;
        c = applyRightInset_;
        d = delegate_;
    }

    @Override
    public final WindowInsetsCompat i(View view, WindowInsetsCompat windowInsetsCompat, f0_2 relativePadding) {
        // Adds the bottom inset to field d: a padding of 16 with a 48 inset becomes 64. The f0_2
        // is changed in place, so anything reading it later sees the sum.
        if (a) {
            int current = relativePadding.d;
            int updated = current;
            int bottomInset = windowInsetsCompat.getSystemWindowInsetBottom();
            updated += bottomInset;
            relativePadding.d = updated;
        }
        // When g0_2.h(view) is true, the left and right insets swap targets, with left going to c
        // and right to a, because a and c are passed below as start and end padding.
        boolean isRtl = g0_2.h(view);
        if (b) {
            if (isRtl) {
                int c = relativePadding.c;
                c += windowInsetsCompat.getSystemWindowInsetLeft();
                relativePadding.c = c;
            } else {
                int a = relativePadding.a;
                a += windowInsetsCompat.getSystemWindowInsetLeft();
                relativePadding.a = a;
            }
        }
        if (c) {
            if (isRtl) {
                int a = relativePadding.a;
                a += windowInsetsCompat.getSystemWindowInsetRight();
                relativePadding.a = a;
            } else {
                int c = relativePadding.c;
                c += windowInsetsCompat.getSystemWindowInsetRight();
                relativePadding.c = c;
            }
        }
        int start = relativePadding.a;
        int top = relativePadding.b;
        int end = relativePadding.c;
        int bottom = relativePadding.d;
        // Relative padding puts a at the start edge and c at the end edge, following the view's
        // layout direction.
        ViewCompat.setPaddingRelative(view, start, top, end, bottom);

        // Runs after the padding is applied and receives the already updated f0_2.
        this.d.i(view, windowInsetsCompat, relativePadding);

        return windowInsetsCompat;
    }
}
