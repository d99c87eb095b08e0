/*
 * Gives typed access to the overlay_panel layout, whose root is a LinearLayout holding two
 * ImageViews, a RelativeLayout, a nested LinearLayout, a ScrollView, three TextViews and a
 * ProgressBar. The inflate overloads both inflate the layout and pass its root to bind, which can
 * also wrap a tree built elsewhere. bind checks the children in a fixed order and stops at the
 * first one absent, so a binding exists only when all nine are found.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [overlay_panel.xml]
 */
public final class OverlayPanelBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the layout, returned by getRoot; panelRoot holds the same
     * reference.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnAction;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final RelativeLayout headerBar;

    @NonNull
    public final LinearLayout liveBar;

    /**
     * Not a child: bind sets it by casting the root, so it is always the same object as rootView.
     */
    @NonNull
    public final LinearLayout panelRoot;

    @NonNull
    public final ScrollView scrollTranslate;

    @NonNull
    public final TextView tvLive;

    @NonNull
    public final TextView tvPartial;

    @NonNull
    public final TextView tvTranslate;

    @NonNull
    public final ProgressBar volumeBar;

    private OverlayPanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
            @NonNull ImageView btnClose, @NonNull RelativeLayout headerBar,
            @NonNull LinearLayout liveBar, @NonNull LinearLayout panelRoot,
            @NonNull ScrollView scrollTranslate, @NonNull TextView tvLive,
            @NonNull TextView tvPartial, @NonNull TextView tvTranslate,
            @NonNull ProgressBar volumeBar) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.headerBar = headerBar;
        this.liveBar = liveBar;
        this.panelRoot = panelRoot;
        this.scrollTranslate = scrollTranslate;
        this.tvLive = tvLive;
        this.tvPartial = tvPartial;
        this.tvTranslate = tvTranslate;
        this.volumeBar = volumeBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes the root's layout params during inflation. Attaching
     * happens through addView afterwards, which needs a non-null parent whenever attachToParent is
     * true.
     */
    @NonNull
    public static OverlayPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search so that a break reports the right view. If btnAction and
        // btnClose exist but headerBar does not, the exception names headerBar and no later ids
        // are searched.
        missingId: {
            id = R.id.btnAction;
            ImageView btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.headerBar;
            RelativeLayout headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.liveBar;
            LinearLayout liveBar = ViewBindings.findChildViewById(rootView, id);
            if (liveBar == null) {
                break missingId;
            }

            // This cast sits between the liveBar and scrollTranslate lookups. A root that is not a
            // LinearLayout but holds the first four children throws ClassCastException here,
            // rather than a missing-id error for later views.
            LinearLayout panelRoot = (LinearLayout) rootView;

            id = R.id.scrollTranslate;
            ScrollView scrollTranslate = ViewBindings.findChildViewById(rootView, id);
            if (scrollTranslate == null) {
                break missingId;
            }

            id = R.id.tvLive;
            TextView tvLive = ViewBindings.findChildViewById(rootView, id);
            if (tvLive == null) {
                break missingId;
            }

            id = R.id.tvPartial;
            TextView tvPartial = ViewBindings.findChildViewById(rootView, id);
            if (tvPartial == null) {
                break missingId;
            }

            id = R.id.tvTranslate;
            TextView tvTranslate = ViewBindings.findChildViewById(rootView, id);
            if (tvTranslate == null) {
                break missingId;
            }

            id = R.id.volumeBar;
            ProgressBar volumeBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeBar == null) {
                break missingId;
            }

            return new OverlayPanelBinding((LinearLayout) rootView, btnAction, btnClose, headerBar,
                    liveBar, panelRoot, scrollTranslate, tvLive, tvPartial, tvTranslate, volumeBar);
        }
        // Runs only after a break; getResourceName turns the stored int id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
