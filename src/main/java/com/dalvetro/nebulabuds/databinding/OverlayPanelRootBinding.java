/*
 * Gives typed access to the overlay_panel_root layout, with the same field names, view types and
 * lookup order as OverlayPanelBinding but inflated from a different layout resource. Both inflate
 * overloads end in bind, which can also wrap an existing tree. bind finds the nine children one by
 * one, casts the LinearLayout root for panelRoot, and throws for the first child it cannot find.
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
 * ViewBinding for [overlay_panel_root.xml]
 */
public final class OverlayPanelRootBinding implements ViewBinding {
    /**
     * getRoot returns this LinearLayout, and panelRoot is the same reference because bind derives
     * both from the root.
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
     * Filled by a cast of the root rather than a search, so code holding either panelRoot or
     * getRoot works on one view.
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

    private OverlayPanelRootBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAction,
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
    public static OverlayPanelRootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets false for attachToRoot, so a non-null parent only supplies layout params.
     * addView then attaches the root, which fails with a null parent when attachToParent is true.
     */
    @NonNull
    public static OverlayPanelRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_panel_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayPanelRootBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes id first, so a break carries the id of the missing view. With every
        // child present except tvPartial, the message names tvPartial, tvTranslate and volumeBar
        // are not searched, and the cast for panelRoot has already run.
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

            // A root that is not a LinearLayout but contains btnAction through liveBar fails here
            // with ClassCastException, before scrollTranslate is searched.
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

            // Reached only when all nine lookups succeed; the root is cast once more for rootView,
            // giving the same object as panelRoot.
            return new OverlayPanelRootBinding((LinearLayout) rootView, btnAction, btnClose, headerBar,
                    liveBar, panelRoot, scrollTranslate, tvLive, tvPartial, tvTranslate, volumeBar);
        }
        // Reached only through a break; the resource name for the stored id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
