/*
 * Gives typed access to the panin_item layout: a LinearLayout root holding two TextViews. Both
 * inflate overloads pass the inflated root to bind, which finds TvText and TvTime and throws for
 * the first one absent.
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
 * ViewBinding for [panin_item.xml]
 */
public final class PaninItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a child view: bind takes it by casting the root, so it always refers to the same
     * LinearLayout as rootView.
     */
    @NonNull
    public final LinearLayout LvYour;

    @NonNull
    public final TextView TvText;

    @NonNull
    public final TextView TvTime;

    private PaninItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout LvYour,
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
    public static PaninItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by addView after inflation, so attachToParent true needs a non-null
     * parent. A parent passed to the inflater only sets layout params.
     */
    @NonNull
    public static PaninItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.panin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaninItemBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException whatever children it has.
        LinearLayout LvYour = (LinearLayout) rootView;

        int id;
        // If TvText is found and TvTime is not, the break leaves id on TvTime and the message
        // names it.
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

            return new PaninItemBinding((LinearLayout) rootView, LvYour, TvText, TvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
