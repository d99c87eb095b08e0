/*
 * Binds the fragment_page_image layout, rooted at a RelativeLayout, to typed fields for its twelve
 * required child views. These include an EditText, a RecyclerView and a SpinKitView from the
 * spinkit library. The inflate overloads build the tree and hand the root to bind, which looks up
 * each id in field order and passes the views to the private constructor. The first id that is not
 * found stops the lookups and is reported by name in a NullPointerException.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalvetro.nebulabuds.R;

/**
 * 图片页 ViewBinding。
 */
public final class FragmentPageImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The field is named IvInputClear, matching R.id.IvInputClear. The constructor parameter and
     * the local in bind are named ivInputClear instead, so code that reads this field must use the
     * capitalised name.
     */
    @NonNull
    public final ImageView IvInputClear;
    @NonNull
    public final ImageView aiWallIv;
    @NonNull
    public final TextView anewTv;
    @NonNull
    public final TextView buttonTv;
    @NonNull
    public final RelativeLayout edRv;
    @NonNull
    public final EditText editEt;
    @NonNull
    public final LinearLayout imgLV;
    @NonNull
    public final ImageView ivGroup;
    /**
     * Typed as SpinKitView, so the view under R.id.progress_bar must be a SpinKitView or a
     * subclass of it, or bind throws ClassCastException at that lookup.
     */
    @NonNull
    public final SpinKitView progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlSquareChatBox;
    @NonNull
    public final TextView uploadingTv;

    @NonNull
    public static FragmentPageImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPageImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching, so bind gets the layout's own root. When
        // attachToParent is true, parent must be non-null or addView throws before bind runs.
        View root = inflater.inflate(R.layout.fragment_page_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Only stores its arguments, which bind has already checked. Several parameters share a type,
     * such as the three ImageViews and the three TextViews, so a wrong argument order would
     * compile but swap views. The order here must match the call in bind.
     */
    private FragmentPageImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivInputClear, @NonNull ImageView aiWallIv, @NonNull TextView anewTv,
            @NonNull TextView buttonTv, @NonNull RelativeLayout edRv, @NonNull EditText editEt,
            @NonNull LinearLayout imgLV, @NonNull ImageView ivGroup, @NonNull SpinKitView progressBar,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlSquareChatBox,
            @NonNull TextView uploadingTv) {
        this.rootView = rootView;
        this.IvInputClear = ivInputClear;
        this.aiWallIv = aiWallIv;
        this.anewTv = anewTv;
        this.buttonTv = buttonTv;
        this.edRv = edRv;
        this.editEt = editEt;
        this.imgLV = imgLV;
        this.ivGroup = ivGroup;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.rlSquareChatBox = rlSquareChatBox;
        this.uploadingTv = uploadingTv;
    }

    @NonNull
    public static FragmentPageImageBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that was missing and the
        // exception can name it.
        int id;

        // Any missing view breaks out to the exception below
        missingId: {
            // If IvInputClear is found but aiWallIv is not, id stays R.id.aiWallIv and the
            // remaining ten ids are never looked up.
            id = R.id.IvInputClear;
            ImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
            if (ivInputClear == null) {
                break missingId;
            }

            id = R.id.aiWallIv;
            ImageView aiWallIv = ViewBindings.findChildViewById(rootView, id);
            if (aiWallIv == null) {
                break missingId;
            }

            id = R.id.anew_tv;
            TextView anewTv = ViewBindings.findChildViewById(rootView, id);
            if (anewTv == null) {
                break missingId;
            }

            id = R.id.button_tv;
            TextView buttonTv = ViewBindings.findChildViewById(rootView, id);
            if (buttonTv == null) {
                break missingId;
            }

            id = R.id.edRv;
            RelativeLayout edRv = ViewBindings.findChildViewById(rootView, id);
            if (edRv == null) {
                break missingId;
            }

            id = R.id.editEt;
            // The result must be an EditText or a subclass of it. A view of another class under
            // editEt throws ClassCastException on this assignment rather than breaking out.
            EditText editEt = ViewBindings.findChildViewById(rootView, id);
            if (editEt == null) {
                break missingId;
            }

            id = R.id.imgLV;
            LinearLayout imgLV = ViewBindings.findChildViewById(rootView, id);
            if (imgLV == null) {
                break missingId;
            }

            id = R.id.iv_group;
            ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivGroup == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_square_chat_box;
            RelativeLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
            if (rlSquareChatBox == null) {
                break missingId;
            }

            id = R.id.uploading_tv;
            TextView uploadingTv = ViewBindings.findChildViewById(rootView, id);
            if (uploadingTv == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The cast to RelativeLayout comes
            // last, so a root of another class fails here with ClassCastException.
            return new FragmentPageImageBinding((RelativeLayout) rootView, ivInputClear, aiWallIv,
                    anewTv, buttonTv, edRv, editEt, imgLV, ivGroup, progressBar, recyclerView,
                    rlSquareChatBox, uploadingTv);
        }
        // Reached only through a break; getResourceName turns the missing id into its resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
