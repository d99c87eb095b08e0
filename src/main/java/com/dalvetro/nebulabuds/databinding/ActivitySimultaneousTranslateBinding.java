/*
 * Holds typed references to the views of the activity_simultaneous_translate layout, so callers
 * reach them without their own lookups. Both inflate methods build the view tree from that layout
 * and pass its root to bind. bind finds each of sixteen required child views by id, stops at the
 * first one that is absent and reports it by resource name, and otherwise hands them all to the
 * private constructor. Since bind is the only path to the constructor, every public field of a
 * returned instance refers to a view found in the tree.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * View binding for activity_simultaneous_translate.xml.
 */
public final class ActivitySimultaneousTranslateBinding implements ViewBinding {

    /**
     * Root of the bound tree, exposed only through getRoot; bind casts the view it receives to
     * RelativeLayout before it lands here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView cellphoneItem;

    @NonNull
    public final Button cellphoneRecordBt;

    @NonNull
    public final TextView cellphoneTv;

    @NonNull
    public final ImageView exchangeItem;

    @NonNull
    public final ImageView headsetItem;

    @NonNull
    public final Button headsetRecordBt;

    @NonNull
    public final TextView headsetTv;

    @NonNull
    public final RelativeLayout languageRv;

    @NonNull
    public final RelativeLayout languageTitle;

    @NonNull
    public final ImageView playItemIm;

    @NonNull
    public final RelativeLayout playItemRv;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout simultaneousRv;

    @NonNull
    public final TextView timerTv;

    @NonNull
    public final RelativeLayout waveRv;

    @NonNull
    public final WaveView waveView;

    /**
     * Inflates with no parent and no attachment, so the root is built without layout parameters
     * derived from a container.
     */
    @NonNull
    public static ActivitySimultaneousTranslateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot fixed to false, so the inflater uses parent only to build layout
     * parameters for the root; the root is then added by hand when attachToParent is set. In that
     * case parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivitySimultaneousTranslateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_simultaneous_translate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The fresh root goes through the same checks as any view handed to bind, so a layout
        // lacking a required id fails here with bind's exception.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Private so that bind is the only caller; bind passes every view already checked for null,
     * and the constructor just stores them.
     */
    private ActivitySimultaneousTranslateBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView cellphoneItem, @NonNull Button cellphoneRecordBt,
            @NonNull TextView cellphoneTv, @NonNull ImageView exchangeItem,
            @NonNull ImageView headsetItem, @NonNull Button headsetRecordBt,
            @NonNull TextView headsetTv, @NonNull RelativeLayout languageRv,
            @NonNull RelativeLayout languageTitle, @NonNull ImageView playItemIm,
            @NonNull RelativeLayout playItemRv, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout simultaneousRv, @NonNull TextView timerTv,
            @NonNull RelativeLayout waveRv, @NonNull WaveView waveView) {
        this.rootView = rootView;
        this.cellphoneItem = cellphoneItem;
        this.cellphoneRecordBt = cellphoneRecordBt;
        this.cellphoneTv = cellphoneTv;
        this.exchangeItem = exchangeItem;
        this.headsetItem = headsetItem;
        this.headsetRecordBt = headsetRecordBt;
        this.headsetTv = headsetTv;
        this.languageRv = languageRv;
        this.languageTitle = languageTitle;
        this.playItemIm = playItemIm;
        this.playItemRv = playItemRv;
        this.recyclerView = recyclerView;
        this.simultaneousRv = simultaneousRv;
        this.timerTv = timerTv;
        this.waveRv = waveRv;
        this.waveView = waveView;
    }

    /**
     * Searches the descendants of rootView for each required id in a fixed order. Each found view
     * must also match the type it is assigned to, and rootView must be a RelativeLayout for the
     * final cast.
     */
    @NonNull
    public static ActivitySimultaneousTranslateBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block is a single failure exit: any break skips the return and lands on the
        // throw below, with id still holding the lookup that failed. For example, if
        // cellphone_item and timer_tv are both absent, only cellphone_item is reported, because it
        // is checked first.
        missingId: {
            id = R.id.cellphone_item;
            ImageView cellphoneItem = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneItem == null) {
                break missingId;
            }

            id = R.id.cellphone_recordBt;
            Button cellphoneRecordBt = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneRecordBt == null) {
                break missingId;
            }

            id = R.id.cellphone_tv;
            TextView cellphoneTv = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneTv == null) {
                break missingId;
            }

            id = R.id.exchange_item;
            ImageView exchangeItem = ViewBindings.findChildViewById(rootView, id);
            if (exchangeItem == null) {
                break missingId;
            }

            id = R.id.headset_item;
            ImageView headsetItem = ViewBindings.findChildViewById(rootView, id);
            if (headsetItem == null) {
                break missingId;
            }

            id = R.id.headset_recordBt;
            Button headsetRecordBt = ViewBindings.findChildViewById(rootView, id);
            if (headsetRecordBt == null) {
                break missingId;
            }

            id = R.id.headset_tv;
            TextView headsetTv = ViewBindings.findChildViewById(rootView, id);
            if (headsetTv == null) {
                break missingId;
            }

            id = R.id.language_rv;
            RelativeLayout languageRv = ViewBindings.findChildViewById(rootView, id);
            if (languageRv == null) {
                break missingId;
            }

            id = R.id.language_Title;
            RelativeLayout languageTitle = ViewBindings.findChildViewById(rootView, id);
            if (languageTitle == null) {
                break missingId;
            }

            id = R.id.play_item_im;
            ImageView playItemIm = ViewBindings.findChildViewById(rootView, id);
            if (playItemIm == null) {
                break missingId;
            }

            id = R.id.play_item_rv;
            RelativeLayout playItemRv = ViewBindings.findChildViewById(rootView, id);
            if (playItemRv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.simultaneous_rv;
            RelativeLayout simultaneousRv = ViewBindings.findChildViewById(rootView, id);
            if (simultaneousRv == null) {
                break missingId;
            }

            id = R.id.timer_tv;
            TextView timerTv = ViewBindings.findChildViewById(rootView, id);
            if (timerTv == null) {
                break missingId;
            }

            id = R.id.wave_rv;
            RelativeLayout waveRv = ViewBindings.findChildViewById(rootView, id);
            if (waveRv == null) {
                break missingId;
            }

            id = R.id.wave_view;
            WaveView waveView = ViewBindings.findChildViewById(rootView, id);
            if (waveView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new ActivitySimultaneousTranslateBinding((RelativeLayout) rootView, cellphoneItem,
                    cellphoneRecordBt, cellphoneTv, exchangeItem, headsetItem, headsetRecordBt,
                    headsetTv, languageRv, languageTitle, playItemIm, playItemRv, recyclerView,
                    simultaneousRv, timerTv, waveRv, waveView);
        }
        // getResourceName turns the numeric id into its full package:type/entry form, so the
        // message names the missing view instead of printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
