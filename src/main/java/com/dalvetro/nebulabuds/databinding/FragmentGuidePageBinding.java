/*
 * Binds the views of the fragment_guide_page layout, whose root is a ScrollView, to public final
 * fields so callers can reach them without doing their own lookups. Both inflate overloads end in
 * bind. bind looks up six required children by id in a fixed order and throws at the first one
 * that is absent; otherwise it builds the single instance through the private constructor. The
 * root is cast rather than looked up, so it backs both getRoot and the scrollView field.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * 引导页
 */
public final class FragmentGuidePageBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView descContainer;

    @NonNull
    public final LinearLayout guidePageContainer;

    @NonNull
    public final TextView guideTv;

    @NonNull
    public final TextView guideTv2;

    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvTitle;

    private FragmentGuidePageBinding(@NonNull ScrollView rootView, @NonNull TextView descContainer, @NonNull LinearLayout guidePageContainer, @NonNull TextView guideTv, @NonNull TextView guideTv2, @NonNull ScrollView scrollView, @NonNull TextView tvStep, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.descContainer = descContainer;
        this.guidePageContainer = guidePageContainer;
        this.guideTv = guideTv;
        this.guideTv2 = guideTv2;
        this.scrollView = scrollView;
        this.tvStep = tvStep;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout attributes do not become layout params, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuidePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes this return the layout root rather than the parent, which is what
        // bind needs. Attaching is a separate step, so a true attachToParent requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuidePageBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        missingId: {
            id = R.id.descContainer;
            TextView descContainer = ViewBindings.findChildViewById(rootView, id);
            if (descContainer == null) {
                break missingId;
            }

            id = R.id.guide_page_container;
            LinearLayout guidePageContainer = ViewBindings.findChildViewById(rootView, id);
            if (guidePageContainer == null) {
                break missingId;
            }

            id = R.id.guideTv;
            TextView guideTv = ViewBindings.findChildViewById(rootView, id);
            if (guideTv == null) {
                break missingId;
            }

            id = R.id.guideTv2;
            TextView guideTv2 = ViewBindings.findChildViewById(rootView, id);
            if (guideTv2 == null) {
                break missingId;
            }

            // The root is cast, not searched for by id. A root that is not a ScrollView throws
            // ClassCastException here, after the four lookups above.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.tvStep;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentGuidePageBinding((ScrollView) rootView, descContainer,
                    guidePageContainer, guideTv, guideTv2, scrollView, tvStep, tvTitle);
        }
        // This is reached only through a break, with id still holding the lookup that failed. For
        // example, a missing tvStep gives a message ending in its full resource name, of the form
        // package:id/tvStep.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
