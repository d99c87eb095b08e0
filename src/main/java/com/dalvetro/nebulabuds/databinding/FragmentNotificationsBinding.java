/*
 * Binds the fragment_notifications layout, rooted at a ConstraintLayout, to a binding that holds
 * one required TextView, textNotifications. The inflate overloads inflate the layout and pass its
 * root to bind, which finds that view or throws.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textNotifications;

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the view itself, so bind receives the layout's
        // root. addView attaches it only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private FragmentNotificationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textNotifications) {
        this.rootView = rootView;
        this.textNotifications = textNotifications;
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // There is only one required view, so no labeled block is used and a miss throws at once.
        // The message carries the resource name of R.id.text_notifications.
        int textNotificationsId = R.id.text_notifications;
        TextView textNotifications = ViewBindings.findChildViewById(rootView, textNotificationsId);
        if (textNotifications == null) {
            String resourceName = rootView.getResources().getResourceName(textNotificationsId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast to ConstraintLayout runs only after the child was found, so a root of another
        // class throws ClassCastException here.
        return new FragmentNotificationsBinding((ConstraintLayout) rootView, textNotifications);
    }
}
