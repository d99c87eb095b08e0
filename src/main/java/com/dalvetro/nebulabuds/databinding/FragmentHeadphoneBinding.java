/*
 * Binds the views of the fragment_headphone layout, rooted at a FrameLayout, to public final
 * fields for callers. Both inflate overloads end in bind. bind resolves seven required children by
 * id in declaration order and returns a new instance when all are found; otherwise it throws,
 * naming the first absent id. The instance only holds these references; it keeps no other state
 * and registers no listeners.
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
 * 耳机页面
 */
public final class FragmentHeadphoneBinding implements ViewBinding {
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

    private FragmentHeadphoneBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout WideRv, @NonNull RelativeLayout chatBox, @NonNull EditText chatEdit, @NonNull RelativeLayout fragmentCharAiButton, @NonNull LinearLayout hua, @NonNull RelativeLayout rectRv, @NonNull RelativeLayout squareRv) {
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
    public static FragmentHeadphoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHeadphoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Using attachToRoot false makes the call return the layout root, not the parent, which is
        // what bind needs. The parent only contributes layout params here. Attaching follows as a
        // separate step, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_headphone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHeadphoneBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // The lookups run in this order, so when several views are absent the error names the
            // first of them; for example, Wide_rv is reported before chat_box.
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

            // The cast assumes the layout root is a FrameLayout. Any other root type throws
            // ClassCastException instead of the missing-view error.
            return new FragmentHeadphoneBinding((FrameLayout) rootView, WideRv, chatBox, chatEdit,
                    fragmentCharAiButton, hua, rectRv, squareRv);
        }
        // This is reached only via break. getResourceName turns the failed id into its full name;
        // for example, the name ends in id/chat_edit when the EditText lookup fails. The error is
        // thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
