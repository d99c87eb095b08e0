/*
 * Binds the poptip_phone layout's root and four child views: bg_poptip, ble_title,
 * ble_title_connect and vip_complete. The inflate methods create the tree and pass it to bind.
 * bind fetches each child in order and calls the private constructor only if all are found,
 * otherwise it throws, naming the first missing id. Fields are final and set once, and the binding
 * configures none of the views.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipPhoneBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bgPoptip;
    @NonNull
    public final TextView bleTitle;
    @NonNull
    public final TextView bleTitleConnect;
    @NonNull
    public final TextView vipComplete;

    @NonNull
    public static PoptipPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return PoptipPhoneBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PoptipPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate and attaches by hand; a non-null parent still supplies the
        // root's layout params.
        View view = inflater.inflate(R.layout.poptip_phone, parent, false);
        // Precondition: attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        return PoptipPhoneBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private PoptipPhoneBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip, @NonNull TextView bleTitle, @NonNull TextView bleTitleConnect, @NonNull TextView vipComplete) {
        this.rootView = rootView;
        this.bgPoptip = bgPoptip;
        this.bleTitle = bleTitle;
        this.bleTitleConnect = bleTitleConnect;
        this.vipComplete = vipComplete;
    }

    @NonNull
    public static PoptipPhoneBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.bg_poptip;
        // missingId is reassigned before each lookup, so a null result leaves it holding that
        // lookup's id.
        RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
        if(bgPoptip != null) {
            missingId = R.id.ble_title;
            TextView bleTitle = ViewBindings.findChildViewById(rootView, R.id.ble_title);
            if(bleTitle != null) {
                missingId = R.id.ble_title_connect;
                TextView bleTitleConnect = ViewBindings.findChildViewById(rootView, R.id.ble_title_connect);
                if(bleTitleConnect != null) {
                    missingId = R.id.vip_complete;
                    TextView vipComplete = ViewBindings.findChildViewById(rootView, R.id.vip_complete);
                    if(vipComplete != null) {
                        // The root is cast only after all four lookups succeed; a root of another
                        // type gives ClassCastException.
                        return new PoptipPhoneBinding((RelativeLayout) rootView, bgPoptip, bleTitle, bleTitleConnect, vipComplete);
                    }
                }
            }
        }

        // For example, if ble_title_connect is absent, the message ends in a name of the form
        // package:id/ble_title_connect.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(missingId)));
    }
}
