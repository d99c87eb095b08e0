/*
 * Gives typed access to the overlay_panel_container layout, rooted at a FrameLayout that holds two
 * ImageViews, a FrameLayout and two LinearLayouts. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up the five children in order and either returns a binding or
 * throws for the first one missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [overlay_panel_container.xml]
 */
public final class OverlayPanelContainerBinding implements ViewBinding {
    /**
     * Returned by getRoot; the public root field refers to this same FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnFold;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final LinearLayout dragBar;

    @NonNull
    public final LinearLayout floatPanel;

    /**
     * Set from a cast of the root in bind, not from a lookup, so it never differs from rootView.
     */
    @NonNull
    public final FrameLayout root;

    private OverlayPanelContainerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView btnFold, @NonNull FrameLayout contentContainer,
            @NonNull LinearLayout dragBar, @NonNull LinearLayout floatPanel,
            @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFold = btnFold;
        this.contentContainer = contentContainer;
        this.dragBar = dragBar;
        this.floatPanel = floatPanel;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayPanelContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since the root is added by addView after
     * inflation. The parent passed to the inflater only sets layout params.
     */
    @NonNull
    public static OverlayPanelContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_panel_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayPanelContainerBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the search. If btnClose and btnFold are found but
        // contentContainer is not, the break leaves id on contentContainer, and dragBar and
        // floatPanel are never searched.
        missingId: {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnFold;
            ImageView btnFold = ViewBindings.findChildViewById(rootView, id);
            if (btnFold == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.dragBar;
            LinearLayout dragBar = ViewBindings.findChildViewById(rootView, id);
            if (dragBar == null) {
                break missingId;
            }

            id = R.id.floatPanel;
            LinearLayout floatPanel = ViewBindings.findChildViewById(rootView, id);
            if (floatPanel == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; the cast throws ClassCastException if
            // the top view is not a FrameLayout.
            FrameLayout root = (FrameLayout) rootView;

            return new OverlayPanelContainerBinding((FrameLayout) rootView, btnClose, btnFold,
                    contentContainer, dragBar, floatPanel, root);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
