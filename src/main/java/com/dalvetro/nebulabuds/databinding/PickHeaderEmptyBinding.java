/*
 * Gives typed access to the pick_header_empty layout, whose only bound view is its LinearLayout
 * root. bind needs no id lookups; it checks for null, casts the root and stores it twice.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [pick_header_empty.xml]
 */
public final class PickHeaderEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, since bind passes one cast root for both.
     */
    @NonNull
    public final LinearLayout optionspickerTopbar;

    private PickHeaderEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout optionspickerTopbar) {
        this.rootView = rootView;
        this.optionspickerTopbar = optionspickerTopbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PickHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView, so a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static PickHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pick_header_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PickHeaderEmptyBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass through the cast unchanged and be stored.
        // Instead a NullPointerException with the message rootView is thrown.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        LinearLayout optionspickerTopbar = (LinearLayout) rootView;

        return new PickHeaderEmptyBinding((LinearLayout) rootView, optionspickerTopbar);
    }
}
