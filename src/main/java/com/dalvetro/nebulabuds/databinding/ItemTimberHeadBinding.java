/*
 * Gives typed access to the head_iv ImageView inside the item_timber_head layout, which is rooted
 * at a RelativeLayout. inflate creates the view tree and passes it to bind, which returns a
 * binding only when head_iv is found beneath the root.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemTimberHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView headIv;

    @NonNull
    public static ItemTimberHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing attachToRoot false makes viewGroup a source of layout parameters only. The view is
     * attached by addView when attachToParent is true, so viewGroup must be non-null in that case.
     */
    @NonNull
    public static ItemTimberHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_timber_head, viewGroup, false);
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

    private ItemTimberHeadBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.headIv = imageView;
    }

    /**
     * With only one lookup, i never changes. A missing head_iv yields a NullPointerException
     * naming that ID, and a root that is not a RelativeLayout fails the cast.
     */
    @NonNull
    public static ItemTimberHeadBinding bind(@NonNull View view) {
        int i = R.id.head_iv;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.head_iv);
        if (imageView != null) {
            return new ItemTimberHeadBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
