/*
 * Binds the item_timber_pronounce layout: a RelativeLayout root holding an ImageView, a nested
 * RelativeLayout and a TextView, all exposed as final fields. inflate loads the resource and
 * always delegates to bind. bind finds each child by ID beneath the root and constructs the
 * binding only when all three exist, so no field can be null afterwards.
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

public final class ItemTimberPronounceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView timbrePronounceIv;

    @NonNull
    public final RelativeLayout timbrePronounceRv;

    @NonNull
    public final TextView timbrePronounceTv;

    @NonNull
    public static ItemTimberPronounceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater receives viewGroup only to produce layout parameters, because attachToRoot is
     * false. Attachment happens through addView when attachToParent is true, which requires
     * viewGroup to be non-null.
     */
    @NonNull
    public static ItemTimberPronounceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_timber_pronounce, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private ItemTimberPronounceBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull RelativeLayout timbrePronounceRv, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.timbrePronounceIv = imageView;
        this.timbrePronounceRv = timbrePronounceRv;
        this.timbrePronounceTv = textView;
    }

    /**
     * The lookups run timbre_pronounce_iv, timbre_pronounce_rv, then timbre_pronounce_tv, and i is
     * set before each one. The exception message therefore names the first missing one: if only
     * the TextView is absent, it reports timbre_pronounce_tv.
     */
    @NonNull
    public static ItemTimberPronounceBinding bind(@NonNull View view) {
        int i = R.id.timbre_pronounce_iv;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.timbre_pronounce_iv);
        if (imageView != null) {
            i = R.id.timbre_pronounce_rv;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.timbre_pronounce_rv);
            if (relativeLayout != null) {
                i = R.id.timbre_pronounce_tv;
                TextView textView = ViewBindings.findChildViewById(view, R.id.timbre_pronounce_tv);
                if (textView != null) {
                    // The root itself must be a RelativeLayout; otherwise this cast throws a
                    // ClassCastException.
                    return new ItemTimberPronounceBinding((RelativeLayout) view, imageView, relativeLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
