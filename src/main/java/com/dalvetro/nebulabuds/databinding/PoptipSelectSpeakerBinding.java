/*
 * Binds the poptip_select_speaker layout's root and five child views, among them a LinearLayout
 * named editTextContainer, to typed final fields. The inflate methods build the tree and hand the
 * root to bind. bind fetches the children by id in constructor order and builds the holder only
 * when all are found; otherwise it throws, naming the first missing one. The binding stores the
 * references and leaves all content and listeners to the caller.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipSelectSpeakerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bgPoptip;
    @NonNull
    public final TextView bleTitle;
    @NonNull
    public final LinearLayout editTextContainer;
    @NonNull
    public final TextView vipClose;
    @NonNull
    public final TextView vipComplete;

    @NonNull
    public static PoptipSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return PoptipSelectSpeakerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PoptipSelectSpeakerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate and attaches by hand; a non-null parent still supplies the
        // root's layout params.
        View view = inflater.inflate(R.layout.poptip_select_speaker, parent, false);
        // Precondition: attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        return PoptipSelectSpeakerBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private PoptipSelectSpeakerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip, @NonNull TextView bleTitle, @NonNull LinearLayout editTextContainer, @NonNull TextView vipClose, @NonNull TextView vipComplete) {
        this.rootView = rootView;
        this.bgPoptip = bgPoptip;
        this.bleTitle = bleTitle;
        this.editTextContainer = editTextContainer;
        this.vipClose = vipClose;
        this.vipComplete = vipComplete;
    }

    @NonNull
    public static PoptipSelectSpeakerBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.bg_poptip;
        // Each lookup is guarded by the previous one, so a miss stops the chain and missingId
        // keeps the id that failed.
        RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
        if(bgPoptip != null) {
            missingId = R.id.ble_title;
            TextView bleTitle = ViewBindings.findChildViewById(rootView, R.id.ble_title);
            if(bleTitle != null) {
                missingId = R.id.editTextContainer;
                LinearLayout editTextContainer = ViewBindings.findChildViewById(rootView, R.id.editTextContainer);
                if(editTextContainer != null) {
                    missingId = R.id.vip_close;
                    TextView vipClose = ViewBindings.findChildViewById(rootView, R.id.vip_close);
                    if(vipClose != null) {
                        missingId = R.id.vip_complete;
                        TextView vipComplete = ViewBindings.findChildViewById(rootView, R.id.vip_complete);
                        if(vipComplete != null) {
                            // Reached only when all five children exist; the root cast here throws
                            // ClassCastException if the root is not a RelativeLayout.
                            return new PoptipSelectSpeakerBinding((RelativeLayout) rootView, bgPoptip, bleTitle, editTextContainer, vipClose, vipComplete);
                        }
                    }
                }
            }
        }

        // For example, if vip_close is absent, the message ends in a name of the form
        // package:id/vip_close.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(missingId)));
    }
}
