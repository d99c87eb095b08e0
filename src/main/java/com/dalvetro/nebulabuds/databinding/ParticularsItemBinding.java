/*
 * Gives typed access to the particulars_item layout, with the same fields, view types and checks
 * as PaninItemBinding: a LinearLayout root and two TextViews found by id. Both inflate overloads
 * end in bind, which throws for the first of TvText and TvTime it cannot find.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [particulars_item.xml]
 */
public final class ParticularsItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Set in bind by casting the root, not by a lookup, so it and getRoot always give the same
     * view.
     */
    @NonNull
    public final LinearLayout LvYour;

    @NonNull
    public final TextView TvText;

    @NonNull
    public final TextView TvTime;

    private ParticularsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LvYour,
            @NonNull TextView TvText, @NonNull TextView TvTime) {
        this.rootView = rootView;
        this.LvYour = LvYour;
        this.TvText = TvText;
        this.TvTime = TvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticularsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed when attachToParent is true, because the root is added with
     * addView after inflating with attachToRoot false.
     */
    @NonNull
    public static ParticularsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.particulars_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ParticularsItemBinding bind(@NonNull View rootView) {
        // Runs before either lookup, so a root of another type fails with ClassCastException
        // rather than a missing-id error.
        LinearLayout LvYour = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.TvText;
            TextView TvText = ViewBindings.findChildViewById(rootView, id);
            if (TvText == null) {
                break missingId;
            }

            id = R.id.TvTime;
            TextView TvTime = ViewBindings.findChildViewById(rootView, id);
            if (TvTime == null) {
                break missingId;
            }

            return new ParticularsItemBinding((LinearLayout) rootView, LvYour, TvText, TvTime);
        }
        // Only reached by a break, with id holding whichever of TvText or TvTime failed its
        // search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
