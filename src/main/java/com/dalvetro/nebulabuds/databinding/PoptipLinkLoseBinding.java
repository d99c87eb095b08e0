/*
 * Binds the views of the poptip_link_lose layout to typed fields. The inflate methods build the
 * view tree from that layout and pass its root to bind. bind looks up each required child by id
 * and, only when all are found, builds the holder through the private constructor. Every field is
 * final and set once in that constructor, so a returned binding never holds a null view. Callers
 * can either inflate a new tree or call bind directly on a tree already inflated from the same
 * layout.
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

public final class PoptipLinkLoseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout bgPoptip;
    @NonNull
    public final ImageView braIv;
    @NonNull
    public final TextView linkNextTv;
    @NonNull
    public final TextView loseBleClientTv;
    @NonNull
    public final TextView loseBleMacTv;
    @NonNull
    public final LinearLayout loseBleTipLv;
    @NonNull
    public final TextView loseBleTipTv;
    @NonNull
    public final TextView loseBleTv;
    @NonNull
    public final LinearLayout noBlueRv;

    @NonNull
    public static PoptipLinkLoseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return PoptipLinkLoseBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PoptipLinkLoseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to inflate and attaches by hand below; a non-null parent still lets
        // LayoutInflater build layout params for the root.
        View view = inflater.inflate(R.layout.poptip_link_lose, parent, false);
        // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        // bind runs after the attach, so if a child id is missing the exception is thrown with the
        // view already added to parent.
        return PoptipLinkLoseBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private PoptipLinkLoseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgPoptip, @NonNull ImageView braIv, @NonNull TextView linkNextTv, @NonNull TextView loseBleClientTv, @NonNull TextView loseBleMacTv, @NonNull LinearLayout loseBleTipLv, @NonNull TextView loseBleTipTv, @NonNull TextView loseBleTv, @NonNull LinearLayout noBlueRv) {
        this.rootView = rootView;
        this.bgPoptip = bgPoptip;
        this.braIv = braIv;
        this.linkNextTv = linkNextTv;
        this.loseBleClientTv = loseBleClientTv;
        this.loseBleMacTv = loseBleMacTv;
        this.loseBleTipLv = loseBleTipLv;
        this.loseBleTipTv = loseBleTipTv;
        this.loseBleTv = loseBleTv;
        this.noBlueRv = noBlueRv;
    }

    @NonNull
    public static PoptipLinkLoseBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.bg_poptip;
        // Lookups run in the constructor's parameter order and stop at the first miss; missingId
        // is reassigned before each lookup, so it names the view that just failed.
        RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
        if(bgPoptip != null) {
            missingId = R.id.braIv;
            ImageView braIv = ViewBindings.findChildViewById(rootView, R.id.braIv);
            if(braIv != null) {
                missingId = R.id.linkNextTv;
                TextView linkNextTv = ViewBindings.findChildViewById(rootView, R.id.linkNextTv);
                if(linkNextTv != null) {
                    missingId = R.id.loseBleClientTv;
                    TextView loseBleClientTv = ViewBindings.findChildViewById(rootView, R.id.loseBleClientTv);
                    if(loseBleClientTv != null) {
                        missingId = R.id.loseBleMacTv;
                        TextView loseBleMacTv = ViewBindings.findChildViewById(rootView, R.id.loseBleMacTv);
                        if(loseBleMacTv != null) {
                            missingId = R.id.loseBleTipLv;
                            LinearLayout loseBleTipLv = ViewBindings.findChildViewById(rootView, R.id.loseBleTipLv);
                            if(loseBleTipLv != null) {
                                missingId = R.id.loseBleTipTv;
                                TextView loseBleTipTv = ViewBindings.findChildViewById(rootView, R.id.loseBleTipTv);
                                if(loseBleTipTv != null) {
                                    missingId = R.id.loseBleTv;
                                    TextView loseBleTv = ViewBindings.findChildViewById(rootView, R.id.loseBleTv);
                                    if(loseBleTv != null) {
                                        missingId = R.id.noBlueRv;
                                        LinearLayout noBlueRv = ViewBindings.findChildViewById(rootView, R.id.noBlueRv);
                                        if(noBlueRv != null) {
                                            // The root is cast only after all nine children are
                                            // found; a root of another type throws
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            return new PoptipLinkLoseBinding((RelativeLayout) rootView, bgPoptip, braIv, linkNextTv, loseBleClientTv, loseBleMacTv, loseBleTipLv, loseBleTipTv, loseBleTv, noBlueRv);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null. getResourceName turns the id into its full name;
        // for example, if loseBleTipLv is absent the message ends in a name of the form
        // package:id/loseBleTipLv.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(missingId)));
    }
}
