/*
 * Holds typed references to the four child views of the item_speech_biling_translate layout, whose
 * root is a LinearLayout. inflate builds the view tree from the layout resource and hands it to
 * bind. Callers that already have such a tree can call bind directly. bind looks up every required
 * child by ID and throws rather than return a partial object, so each final field is set once the
 * private constructor runs.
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

public final class ItemSpeechBilingTranslateBinding implements ViewBinding {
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
    public static ItemSpeechBilingTranslateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed with attachToRoot false so the inflater can still derive layout
     * parameters from it. The actual attachment happens through addView only when attachToParent
     * is true, and in that case viewGroup must be non-null.
     */
    @NonNull
    public static ItemSpeechBilingTranslateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.item_speech_biling_translate, viewGroup, false);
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

    private ItemSpeechBilingTranslateBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView translate) {
        this.rootView = linearLayout;
        this.ivPlay = imageView;
        this.play = relativeLayout;
        this.speechTextView = textView;
        this.translate = translate;
    }

    /**
     * i is set before each lookup, so a missing child is reported by the first absent ID in the
     * order iv_play, play, speech_text_view, translate. For example, a tree with iv_play but no
     * play reports play.
     */
    @NonNull
    public static ItemSpeechBilingTranslateBinding bind(@NonNull View view) {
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
                        // The cast requires the root to be a LinearLayout; any other root type
                        // fails here with a ClassCastException.
                        return new ItemSpeechBilingTranslateBinding((LinearLayout) view, imageView, relativeLayout, textView, translateView);
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
