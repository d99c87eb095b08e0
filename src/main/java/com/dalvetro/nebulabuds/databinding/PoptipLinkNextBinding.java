/*
 * Binds the twenty child views of the poptip_link_next layout, and its root, to typed final
 * fields. The inflate methods create the tree and hand its root to bind. bind fetches each child
 * by id in a fixed order and passes them all to the private constructor only if every lookup
 * succeeds; otherwise it throws, naming the first missing id. The binding only stores references:
 * it sets no text, listener, adapter or visibility, so all configuration of these views, including
 * the RecyclerView and ProgressBar, is left to the caller.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class PoptipLinkNextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final LinearLayout BlueRv;
    @NonNull
    public final RelativeLayout bgBlePoptip;
    @NonNull
    public final RelativeLayout bgPoptip;
    @NonNull
    public final ImageView braIv;
    @NonNull
    public final ImageView finsIv;
    @NonNull
    public final RelativeLayout huiRv;
    @NonNull
    public final TextView linkNextBuleTv;
    @NonNull
    public final ImageView linkNextConnectIv;
    @NonNull
    public final RelativeLayout linkNextConnectRv;
    @NonNull
    public final TextView linkNextConnectTv;
    @NonNull
    public final ImageView linkNextEquipmentIv;
    @NonNull
    public final TextView linkNextEquipmentTv;
    @NonNull
    public final TextView linkNextTv;
    @NonNull
    public final LinearLayout noBlueRv;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView skipTv;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView vipComplete;
    @NonNull
    public final TextView vipTitle;

    @NonNull
    public static PoptipLinkNextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root then gets no layout params from a
        // parent.
        return PoptipLinkNextBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PoptipLinkNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so inflate never attaches; the parent, when non-null, is still used by
        // LayoutInflater to create the root's layout params.
        View view = inflater.inflate(R.layout.poptip_link_next, parent, false);
        // Precondition: attachToParent true with a null parent makes addView throw a
        // NullPointerException.
        if(attachToParent) {
            parent.addView(view);
        }

        // bind runs after the optional attach, so a missing child id throws with the view already
        // in parent.
        return PoptipLinkNextBinding.bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    private PoptipLinkNextBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout BlueRv, @NonNull RelativeLayout bgBlePoptip, @NonNull RelativeLayout bgPoptip, @NonNull ImageView braIv, @NonNull ImageView finsIv, @NonNull RelativeLayout huiRv, @NonNull TextView linkNextBuleTv, @NonNull ImageView linkNextConnectIv, @NonNull RelativeLayout linkNextConnectRv, @NonNull TextView linkNextConnectTv, @NonNull ImageView linkNextEquipmentIv, @NonNull TextView linkNextEquipmentTv, @NonNull TextView linkNextTv, @NonNull LinearLayout noBlueRv, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull TextView skipTv, @NonNull TextView tvTimer, @NonNull TextView vipComplete, @NonNull TextView vipTitle) {
        // Each argument is stored once; the fields are final, so a binding always refers to the
        // views it was built with.
        this.rootView = rootView;
        this.BlueRv = BlueRv;
        this.bgBlePoptip = bgBlePoptip;
        this.bgPoptip = bgPoptip;
        this.braIv = braIv;
        this.finsIv = finsIv;
        this.huiRv = huiRv;
        this.linkNextBuleTv = linkNextBuleTv;
        this.linkNextConnectIv = linkNextConnectIv;
        this.linkNextConnectRv = linkNextConnectRv;
        this.linkNextConnectTv = linkNextConnectTv;
        this.linkNextEquipmentIv = linkNextEquipmentIv;
        this.linkNextEquipmentTv = linkNextEquipmentTv;
        this.linkNextTv = linkNextTv;
        this.noBlueRv = noBlueRv;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.skipTv = skipTv;
        this.tvTimer = tvTimer;
        this.vipComplete = vipComplete;
        this.vipTitle = vipTitle;
    }

    @NonNull
    public static PoptipLinkNextBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.BlueRv;
        // The lookup order here matches the constructor's parameter order. missingId is set just
        // before each lookup, so when a lookup returns null it holds exactly that id.
        LinearLayout blueRv = ViewBindings.findChildViewById(rootView, R.id.BlueRv);
        if(blueRv != null) {
            missingId = R.id.bg_ble_poptip;
            // Ids written in snake_case, such as bg_ble_poptip, fins_iv, hui_rv, progress_bar,
            // tv_timer, vip_complete and vip_title, map to camelCase fields; the others keep the
            // id's own spelling.
            RelativeLayout bgBlePoptip = ViewBindings.findChildViewById(rootView, R.id.bg_ble_poptip);
            if(bgBlePoptip != null) {
                missingId = R.id.bg_poptip;
                RelativeLayout bgPoptip = ViewBindings.findChildViewById(rootView, R.id.bg_poptip);
                if(bgPoptip != null) {
                    missingId = R.id.braIv;
                    ImageView braIv = ViewBindings.findChildViewById(rootView, R.id.braIv);
                    if(braIv != null) {
                        missingId = R.id.fins_iv;
                        ImageView finsIv = ViewBindings.findChildViewById(rootView, R.id.fins_iv);
                        if(finsIv != null) {
                            missingId = R.id.hui_rv;
                            RelativeLayout huiRv = ViewBindings.findChildViewById(rootView, R.id.hui_rv);
                            if(huiRv != null) {
                                missingId = R.id.linkNextBuleTv;
                                TextView linkNextBuleTv = ViewBindings.findChildViewById(rootView, R.id.linkNextBuleTv);
                                if(linkNextBuleTv != null) {
                                    missingId = R.id.linkNextConnectIv;
                                    ImageView linkNextConnectIv = ViewBindings.findChildViewById(rootView, R.id.linkNextConnectIv);
                                    if(linkNextConnectIv != null) {
                                        missingId = R.id.linkNextConnectRv;
                                        RelativeLayout linkNextConnectRv = ViewBindings.findChildViewById(rootView, R.id.linkNextConnectRv);
                                        if(linkNextConnectRv != null) {
                                            missingId = R.id.linkNextConnectTv;
                                            TextView linkNextConnectTv = ViewBindings.findChildViewById(rootView, R.id.linkNextConnectTv);
                                            if(linkNextConnectTv != null) {
                                                missingId = R.id.linkNextEquipmentIv;
                                                ImageView linkNextEquipmentIv = ViewBindings.findChildViewById(rootView, R.id.linkNextEquipmentIv);
                                                if(linkNextEquipmentIv != null) {
                                                    missingId = R.id.linkNextEquipmentTv;
                                                    TextView linkNextEquipmentTv = ViewBindings.findChildViewById(rootView, R.id.linkNextEquipmentTv);
                                                    if(linkNextEquipmentTv != null) {
                                                        missingId = R.id.linkNextTv;
                                                        TextView linkNextTv = ViewBindings.findChildViewById(rootView, R.id.linkNextTv);
                                                        if(linkNextTv != null) {
                                                            missingId = R.id.noBlueRv;
                                                            LinearLayout noBlueRv = ViewBindings.findChildViewById(rootView, R.id.noBlueRv);
                                                            if(noBlueRv != null) {
                                                                missingId = R.id.progress_bar;
                                                                // A view found under progress_bar that is not a
                                                                // ProgressBar fails the generic assignment with a
                                                                // ClassCastException, not the missing-view error;
                                                                // the same holds for every typed lookup in bind.
                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
                                                                if(progressBar != null) {
                                                                    missingId = R.id.recyclerView;
                                                                    // The lookup succeeds as long as a view with this id
                                                                    // exists among the root's descendants; nothing about
                                                                    // its contents is checked.
                                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                                                                    if(recyclerView != null) {
                                                                        missingId = R.id.skipTv;
                                                                        TextView skipTv = ViewBindings.findChildViewById(rootView, R.id.skipTv);
                                                                        if(skipTv != null) {
                                                                            missingId = R.id.tv_timer;
                                                                            TextView tvTimer = ViewBindings.findChildViewById(rootView, R.id.tv_timer);
                                                                            if(tvTimer != null) {
                                                                                missingId = R.id.vip_complete;
                                                                                TextView vipComplete = ViewBindings.findChildViewById(rootView, R.id.vip_complete);
                                                                                if(vipComplete != null) {
                                                                                    missingId = R.id.vip_title;
                                                                                    TextView vipTitle = ViewBindings.findChildViewById(rootView, R.id.vip_title);
                                                                                    if(vipTitle != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null. The root is cast to RelativeLayout only
                                                                                        // here, so a root of another type throws
                                                                                        // ClassCastException after every child was found.
                                                                                        // The arguments must stay in the constructor's
                                                                                        // order, because several neighbours share a type
                                                                                        // (for example, nine TextViews) and a swap would
                                                                                        // still compile.
                                                                                        return new PoptipLinkNextBinding((RelativeLayout) rootView, blueRv, bgBlePoptip, bgPoptip, braIv, finsIv, huiRv, linkNextBuleTv, linkNextConnectIv, linkNextConnectRv, linkNextConnectTv, linkNextEquipmentIv, linkNextEquipmentTv, linkNextTv, noBlueRv, progressBar, recyclerView, skipTv, tvTimer, vipComplete, vipTitle);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Thrown for the first null lookup only; later ids are never checked. For example, if
        // hui_rv is absent, missingId is R.id.hui_rv and the message ends with its full resource
        // name, in the form package:id/hui_rv, as returned by getResourceName.
        throw new NullPointerException(("Missing required view with ID: ").concat(rootView.getResources().getResourceName(missingId)));
    }
}
