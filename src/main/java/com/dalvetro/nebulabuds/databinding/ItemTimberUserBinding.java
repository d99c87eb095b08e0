/*
 * Binds the item_timber_user layout: a LinearLayout root containing an ImageView, a RelativeLayout
 * and a TextView, each exposed as a final field. inflate loads the resource and delegates to bind.
 * bind resolves the three children by ID and builds the binding only if every one is present, so
 * callers receive either a complete binding or an exception.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemTimberUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public final RelativeLayout timberUserTitleRv;

    @NonNull
    public final TextView timberUserTitleTv;

    @NonNull
    public static ItemTimberUserBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToRoot false, viewGroup only supplies layout parameters during inflation. It is
     * attached afterwards through addView when attachToParent is true, which requires it to be
     * non-null.
     */
    @NonNull
    public static ItemTimberUserBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_timber_user, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ItemTimberUserBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.headIv = imageView;
        this.timberUserTitleRv = relativeLayout;
        this.timberUserTitleTv = textView;
    }

    /**
     * i tracks the ID being searched in the order head_iv, timber_user_title_rv,
     * timber_user_title_tv. When a lookup fails, the message carries that ID's resource name; for
     * example, a tree missing only the RelativeLayout reports timber_user_title_rv.
     */
    @NonNull
    public static ItemTimberUserBinding bind(@NonNull View view) {
        int i = R.id.head_iv;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.head_iv);
        if (imageView != null) {
            i = R.id.timber_user_title_rv;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.timber_user_title_rv);
            if (relativeLayout != null) {
                i = R.id.timber_user_title_tv;
                TextView textView = ViewBindings.findChildViewById(view, R.id.timber_user_title_tv);
                if (textView != null) {
                    // The cast requires a LinearLayout root and throws a ClassCastException for
                    // any other type.
                    return new ItemTimberUserBinding((LinearLayout) view, imageView, relativeLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
