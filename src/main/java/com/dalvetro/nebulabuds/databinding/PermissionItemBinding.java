/*
 * Gives typed access to the permission_item layout: a LinearLayout root with two TextViews. Both
 * inflate overloads inflate the layout and pass the root to bind, which looks up
 * permission_description and then permission_name and throws for the first one missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * ViewBinding for [permission_item.xml]
 */
public final class PermissionItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the two TextViews it is not searched for but taken from the root
     * passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView permissionDescription;

    @NonNull
    public final TextView permissionName;

    private PermissionItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView permissionDescription, @NonNull TextView permissionName) {
        this.rootView = rootView;
        this.permissionDescription = permissionDescription;
        this.permissionName = permissionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the root is added by addView after inflation, so parent must then
     * be non-null. Otherwise parent only supplies layout params.
     */
    @NonNull
    public static PermissionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.permission_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PermissionItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so if permission_description is absent the break
        // reports it and permission_name is never searched.
        missingId: {
            id = R.id.permission_description;
            TextView permissionDescription = ViewBindings.findChildViewById(rootView, id);
            if (permissionDescription == null) {
                break missingId;
            }

            id = R.id.permission_name;
            TextView permissionName = ViewBindings.findChildViewById(rootView, id);
            if (permissionName == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of the wrong type with
            // the children present throws ClassCastException here.
            return new PermissionItemBinding((LinearLayout) rootView, permissionDescription,
                    permissionName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
