/*
 * Binds the poptip_mian_tip layout, whose root RelativeLayout is itself the bg_poptip view,
 * together with five child views. inflate creates the tree and passes it to bind. bind casts the
 * root, looks up the children in order and builds the holder only when all are present; otherwise
 * it throws with the first missing id. rootView and bgPoptip are the same object in every instance
 * bind returns.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipMianTipBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bgPoptip;
    @NonNull
    public final TextView bleBt;
    @NonNull
    public final ImageView bleClose;
    @NonNull
    public final ImageView bleImg;
    @NonNull
    public final TextView bleTitle;
    @NonNull
    public final TextView textV;

    @NonNull
    public static PoptipMianTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return PoptipMianTipBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PoptipMianTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate and attaches below; the parent, if non-null, still supplies
        // layout params for the root.
        View view = inflater.inflate(R.layout.poptip_mian_tip, parent, false);
        // Precondition: attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        return PoptipMianTipBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private PoptipMianTipBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip, @NonNull TextView bleBt, @NonNull ImageView bleClose, @NonNull ImageView bleImg, @NonNull TextView bleTitle, @NonNull TextView textV) {
        this.rootView = rootView;
        this.bgPoptip = bgPoptip;
        this.bleBt = bleBt;
        this.bleClose = bleClose;
        this.bleImg = bleImg;
        this.bleTitle = bleTitle;
        this.textV = textV;
    }

    @NonNull
    public static PoptipMianTipBinding bind(@NonNull View rootView) {
        // the root layout itself is the bg_poptip view
        RelativeLayout bgPoptip = (RelativeLayout) rootView;
        // missingId starts at ble_bt because bg_poptip is the root and is never searched for.
        int missingId = R.id.ble_bt;
        TextView bleBt = ViewBindings.findChildViewById(rootView, R.id.ble_bt);
        if(bleBt != null) {
            missingId = R.id.ble_close;
            ImageView bleClose = ViewBindings.findChildViewById(rootView, R.id.ble_close);
            if(bleClose != null) {
                missingId = R.id.ble_img;
                ImageView bleImg = ViewBindings.findChildViewById(rootView, R.id.ble_img);
                if(bleImg != null) {
                    missingId = R.id.ble_title;
                    TextView bleTitle = ViewBindings.findChildViewById(rootView, R.id.ble_title);
                    if(bleTitle != null) {
                        missingId = R.id.text_v;
                        TextView textV = ViewBindings.findChildViewById(rootView, R.id.text_v);
                        if(textV != null) {
                            // bgPoptip is passed twice, for rootView and bgPoptip, so both fields
                            // refer to the one root view.
                            return new PoptipMianTipBinding(bgPoptip, bgPoptip, bleBt, bleClose, bleImg, bleTitle, textV);
                        }
                    }
                }
            }
        }

        // Names only the first missing child; for example, with ble_img absent, the message ends
        // in a name of the form package:id/ble_img.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(missingId)));
    }
}
