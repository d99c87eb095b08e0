/*
 * Binds the views of the fragment_img_text_ai layout, rooted at a FrameLayout, to public final
 * fields. These include an EditText, an ImageView and two TextViews alongside several container
 * layouts. Both inflate overloads end in bind. bind looks up eight required children by id in
 * declaration order and stops at the first absent one to throw with its resource name; otherwise
 * it builds the instance. Callers reach the views only through the fields and getRoot, and the
 * holder keeps no other state.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * 图文AI页面
 */
public final class FragmentImgTextAiBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout chatBox;

    @NonNull
    public final EditText chatEdit;

    @NonNull
    public final ImageView chatImg;

    @NonNull
    public final TextView chatImgTv;

    @NonNull
    public final TextView chatImgTv2;

    @NonNull
    public final RelativeLayout fragmentCharAiButton;

    @NonNull
    public final LinearLayout hua;

    @NonNull
    public final RelativeLayout rlSquareChatBox;

    private FragmentImgTextAiBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout chatBox, @NonNull EditText chatEdit, @NonNull ImageView chatImg, @NonNull TextView chatImgTv, @NonNull TextView chatImgTv2, @NonNull RelativeLayout fragmentCharAiButton, @NonNull LinearLayout hua, @NonNull RelativeLayout rlSquareChatBox) {
        this.rootView = rootView;
        this.chatBox = chatBox;
        this.chatEdit = chatEdit;
        this.chatImg = chatImg;
        this.chatImgTv = chatImgTv;
        this.chatImgTv2 = chatImgTv2;
        this.fragmentCharAiButton = fragmentCharAiButton;
        this.hua = hua;
        this.rlSquareChatBox = rlSquareChatBox;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImgTextAiBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so root layout attributes are not applied as params and the view is
        // not attached; the caller adds getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImgTextAiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root, which bind needs, rather than the parent. The
        // parent only shapes layout params. Because the attach step below dereferences parent, a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_img_text_ai, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImgTextAiBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below with its id.
        int id;
        missingId: {
            // The order of these eight lookups decides which id the error reports when more than
            // one view is absent; chat_box is checked first and rl_square_chat_box last.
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

            id = R.id.chat_img;
            // The id must resolve to an ImageView in the layout. A view of another type under this
            // id would fail at the assignment with ClassCastException rather than at the null
            // check.
            ImageView chatImg = ViewBindings.findChildViewById(rootView, id);
            if (chatImg == null) {
                break missingId;
            }

            id = R.id.chat_img_tv;
            TextView chatImgTv = ViewBindings.findChildViewById(rootView, id);
            if (chatImgTv == null) {
                break missingId;
            }

            id = R.id.chat_img_tv2;
            TextView chatImgTv2 = ViewBindings.findChildViewById(rootView, id);
            if (chatImgTv2 == null) {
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

            id = R.id.rl_square_chat_box;
            RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
            if (rlSquareChatBox == null) {
                break missingId;
            }

            // Reached only when all eight lookups found a view. The root must be a FrameLayout, or
            // the cast throws ClassCastException.
            return new FragmentImgTextAiBinding((FrameLayout) rootView, chatBox, chatEdit, chatImg,
                    chatImgTv, chatImgTv2, fragmentCharAiButton, hua, rlSquareChatBox);
        }
        // id still holds the failed lookup. For example, a missing chat_img_tv2 produces a message
        // ending in id/chat_img_tv2, thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
