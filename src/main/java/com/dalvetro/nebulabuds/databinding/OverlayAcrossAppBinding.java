/*
 * Gives typed access to the views of the overlay_across_app layout. Both inflate overloads end in
 * bind, which can also run on a tree built elsewhere. bind finds each required child by id and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [overlay_across_app.xml]
 */
public final class OverlayAcrossAppBinding implements ViewBinding {
    /**
     * getRoot returns this top view. overlayRoot is the same object, taken by a cast in bind that
     * throws ClassCastException unless the top view is a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView iconMic;

    @NonNull
    public final FrameLayout mainButton;

    @NonNull
    public final FrameLayout overlayRoot;

    private OverlayAcrossAppBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView iconMic, @NonNull FrameLayout mainButton,
            @NonNull FrameLayout overlayRoot) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.iconMic = iconMic;
        this.mainButton = mainButton;
        this.overlayRoot = overlayRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayAcrossAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false still lets a non-null parent supply layout params for the
     * root. Attaching is then done by addView, so passing true with a null parent fails at that
     * call.
     */
    @NonNull
    public static OverlayAcrossAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.overlay_across_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayAcrossAppBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so a break leaves id on the missing view.
        // With btn_close present but icon_mic absent, the message names icon_mic and main_button
        // is never searched.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.icon_mic;
            ImageView iconMic = ViewBindings.findChildViewById(rootView, id);
            if (iconMic == null) {
                break missingId;
            }

            id = R.id.main_button;
            FrameLayout mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }

            FrameLayout overlayRoot = (FrameLayout) rootView;

            return new OverlayAcrossAppBinding((FrameLayout) rootView, btnClose, iconMic,
                    mainButton, overlayRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
