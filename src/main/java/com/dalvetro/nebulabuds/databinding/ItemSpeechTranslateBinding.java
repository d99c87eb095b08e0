/*
 * Resolves the four child views of the item_speech_translate layout, rooted at a LinearLayout,
 * into final public fields. inflate loads the resource and passes the new tree to bind. bind may
 * also be used on an existing tree, for example one inflated elsewhere. An instance exists only
 * after every child lookup has succeeded; otherwise bind throws with the name of the missing ID.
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

public final class ItemSpeechTranslateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RelativeLayout play;

    @NonNull
    public final TextView speechTextView;

    @NonNull
    public final TextView translate;

    @NonNull
    public static ItemSpeechTranslateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so the inflater uses viewGroup only for layout parameters. The
     * explicit addView runs just when attachToParent is true, and viewGroup has to be non-null
     * then.
     */
    @NonNull
    public static ItemSpeechTranslateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_speech_translate, viewGroup, false);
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

    private ItemSpeechTranslateBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView translate) {
        this.rootView = linearLayout;
        this.ivPlay = imageView;
        this.play = relativeLayout;
        this.speechTextView = textView;
        this.translate = translate;
    }

    /**
     * The ID is saved in i before each search, so a failure reports exactly the first missing
     * child in the order iv_play, play, speech_text_view, translate. A tree missing only play
     * reports play, not iv_play.
     */
    @NonNull
    public static ItemSpeechTranslateBinding bind(@NonNull View view) {
        int i = R.id.iv_play;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_play);
        if (imageView != null) {
            i = R.id.play;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.play);
            if (relativeLayout != null) {
                i = R.id.speech_text_view;
                TextView textView = ViewBindings.findChildViewById(view, R.id.speech_text_view);
                if (textView != null) {
                    i = R.id.translate;
                    TextView translateView = ViewBindings.findChildViewById(view, R.id.translate);
                    if (translateView != null) {
                        // This cast requires a LinearLayout root; a different root type raises a
                        // ClassCastException.
                        return new ItemSpeechTranslateBinding((LinearLayout) view, imageView, relativeLayout, textView, translateView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
