/*
 * Holds typed references to three child views of the item_speech layout, under a LinearLayout
 * root. inflate builds the tree from the resource and passes it to bind, which can also be called
 * on a tree that already exists. Because bind throws unless all three children are found, an
 * instance never carries a missing view.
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

public final class ItemSpeechBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout play;

    @NonNull
    public final TextView speechTextView;

    @NonNull
    public final TextView translate;

    @NonNull
    public static ItemSpeechBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false here so the parent only supplies layout parameters. The view is
     * added by hand when attachToParent is true, which needs a non-null viewGroup.
     */
    @NonNull
    public static ItemSpeechBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_speech, viewGroup, false);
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

    private ItemSpeechBinding(@NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView translate) {
        this.rootView = linearLayout;
        this.play = relativeLayout;
        this.speechTextView = textView;
        this.translate = translate;
    }

    /**
     * The lookups run play, then speech_text_view, then translate, and i tracks the current one.
     * If speech_text_view is absent, the exception names speech_text_view even though play was
     * found.
     */
    @NonNull
    public static ItemSpeechBinding bind(@NonNull View view) {
        int i = R.id.play;
        RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.play);
        if (relativeLayout != null) {
            i = R.id.speech_text_view;
            TextView textView = ViewBindings.findChildViewById(view, R.id.speech_text_view);
            if (textView != null) {
                i = R.id.translate;
                TextView translateView = ViewBindings.findChildViewById(view, R.id.translate);
                if (translateView != null) {
                    // A root that is not a LinearLayout fails this cast with a ClassCastException.
                    return new ItemSpeechBinding((LinearLayout) view, relativeLayout, textView, translateView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
