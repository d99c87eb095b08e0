/*
 * Wraps the item_tab layout, whose root is itself the only bound view: a TextView. inflate builds
 * it from the resource and bind wraps it, so getRoot and tabText always return the same object.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalvetro.nebulabuds.R;

public final class ItemTabBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tabText;

    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true the view is added to viewGroup, which must then be non-null.
     */
    @NonNull
    public static ItemTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_tab, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    private ItemTabBinding(@NonNull TextView textView, @NonNull TextView tabText) {
        this.rootView = textView;
        this.tabText = tabText;
    }

    /**
     * No child lookups happen here. The only checks are the null test and the cast, and a root
     * that is not a TextView fails with a ClassCastException.
     */
    @NonNull
    public static ItemTabBinding bind(@NonNull View view) {
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemTabBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
