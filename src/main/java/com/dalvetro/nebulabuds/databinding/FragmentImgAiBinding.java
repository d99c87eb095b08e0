/*
 * Binds the views of the fragment_img_ai layout, rooted at a FrameLayout, to public final fields.
 * It resolves the same seven ids with the same field types as the headphone page binding, but it
 * inflates its own layout, so each holder stays tied to one layout. Both inflate overloads funnel
 * into bind, which checks every child in a fixed order. bind returns an instance only when all of
 * them exist; otherwise it throws with the name of the first one missing.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * 图片AI页面
 */
public final class FragmentImgAiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout WideRv;

    @NonNull
    public final RelativeLayout chatBox;

    @NonNull
    public final EditText chatEdit;

    @NonNull
    public final RelativeLayout fragmentCharAiButton;

    @NonNull
    public final LinearLayout hua;

    @NonNull
    public final RelativeLayout rectRv;

    @NonNull
    public final RelativeLayout squareRv;

    private FragmentImgAiBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout WideRv, @NonNull RelativeLayout chatBox, @NonNull EditText chatEdit, @NonNull RelativeLayout fragmentCharAiButton, @NonNull LinearLayout hua, @NonNull RelativeLayout rectRv, @NonNull RelativeLayout squareRv) {
        this.rootView = rootView;
        this.WideRv = WideRv;
        this.chatBox = chatBox;
        this.chatEdit = chatEdit;
        this.fragmentCharAiButton = fragmentCharAiButton;
        this.hua = hua;
        this.rectRv = rectRv;
        this.squareRv = squareRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImgAiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching; the caller places getRoot in its own
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImgAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so inflate returns the layout root itself; the parent, if any, only
        // supplies layout params. The optional attach below calls addView on parent, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_img_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImgAiBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so after a break, id names exactly the
            // view that was not found.
            id = R.id.Wide_rv;
            RelativeLayout WideRv = ViewBindings.findChildViewById(rootView, id);
            if (WideRv == null) {
                break missingId;
            }

            id = R.id.chat_box;
            RelativeLayout chatBox = ViewBindings.findChildViewById(rootView, id);
            if (chatBox == null) {
                break missingId;
            }

            id = R.id.chat_edit;
            EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
            if (chatEdit == null) {
                break missingId;
            }

            id = R.id.fragment_char_ai_button;
            RelativeLayout fragmentCharAiButton = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCharAiButton == null) {
                break missingId;
            }

            id = R.id.hua;
            LinearLayout hua = ViewBindings.findChildViewById(rootView, id);
            if (hua == null) {
                break missingId;
            }

            id = R.id.rect_rv;
            RelativeLayout rectRv = ViewBindings.findChildViewById(rootView, id);
            if (rectRv == null) {
                break missingId;
            }

            id = R.id.square_rv;
            RelativeLayout squareRv = ViewBindings.findChildViewById(rootView, id);
            if (squareRv == null) {
                break missingId;
            }

            // All seven lookups succeeded. The root is cast to FrameLayout, and a different root
            // type throws ClassCastException here.
            return new FragmentImgAiBinding((FrameLayout) rootView, WideRv, chatBox, chatEdit,
                    fragmentCharAiButton, hua, rectRv, squareRv);
        }
        // For example, if rect_rv is absent, getResourceName yields a name ending in id/rect_rv,
        // and that name is appended to the message of the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
