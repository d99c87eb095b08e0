/*
 * Gives typed access to the views of the activity_simultaneous_translate_text layout, which shares
 * several ids with activity_simultaneous_translate and adds others such as
 * blue_language_select_left, volume_item and TvDenoise. Either inflate method builds the tree and
 * passes its root to bind. bind looks up 34 required child views in a fixed order, throws on the
 * first absent one using its resource name, and otherwise passes them all to the private
 * constructor. Instances therefore exist only with all 34 fields set. Some shared ids carry
 * different view types here than in the other binding, so code cannot move between the two
 * unchanged.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * View binding for activity_simultaneous_translate_text.xml.
 */
public final class ActivitySimultaneousTranslateTextBinding implements ViewBinding {

    /**
     * Root of the bound tree, returned by getRoot; it holds whatever view bind was given, cast to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names keep the capitalisation of their ids as they stand, so BlueRv, LvBlueCut and the
     * Tv fields start with an upper-case letter unlike the rest.
     */
    @NonNull
    public final RelativeLayout BlueRv;

    @NonNull
    public final ImageView LvBlueCut;

    @NonNull
    public final LinearLayout LvBlueL;

    @NonNull
    public final LinearLayout LvBlueR;

    @NonNull
    public final TextView TvBlueL;

    /**
     * Bound to the id TvBlueL_title; the underscore segment is folded into the camel-case field
     * name, which is why the field and id spellings differ.
     */
    @NonNull
    public final TextView TvBlueLTitle;

    @NonNull
    public final TextView TvBlueR;

    @NonNull
    public final TextView TvDenoise;

    @NonNull
    public final RelativeLayout blueLanguageSelectLeft;

    @NonNull
    public final RelativeLayout blueLanguageSelectRight;

    @NonNull
    public final ImageView cellphoneItem;

    /**
     * An ImageView here, whereas the field of the same name in
     * ActivitySimultaneousTranslateBinding is a Button. Calls that exist only on Button or
     * TextView, such as setText, do not carry over from code written for that binding.
     */
    @NonNull
    public final ImageView cellphoneRecordBt;

    @NonNull
    public final TextView cellphoneTv;

    @NonNull
    public final ImageView exchangeItem;

    @NonNull
    public final ImageView guidebook;

    @NonNull
    public final RelativeLayout headTitle;

    @NonNull
    public final LinearLayout headerLanguageRv;

    @NonNull
    public final ImageView headsetItem;

    /**
     * Also an ImageView here, against a Button in ActivitySimultaneousTranslateBinding, with the
     * same consequence as cellphoneRecordBt.
     */
    @NonNull
    public final ImageView headsetRecordBt;

    @NonNull
    public final TextView headsetTv;

    @NonNull
    public final ImageView iconBuleSrcL;

    @NonNull
    public final ImageView iconBuleSrcR;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout phoneLanguageRv;

    @NonNull
    public final ImageView playItemIm;

    @NonNull
    public final RelativeLayout recordBtRv;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A LinearLayout here but a RelativeLayout in ActivitySimultaneousTranslateBinding under the
     * same id. Casts or layout-parameter code written for that binding's view do not fit this one.
     */
    @NonNull
    public final LinearLayout simultaneousRv;

    @NonNull
    public final TextView timerTv;

    @NonNull
    public final RelativeLayout titleRv;

    @NonNull
    public final ImageView volumeItem;

    @NonNull
    public final ImageView volumeIv;

    @NonNull
    public final RelativeLayout waveRv;

    /**
     * The view found at wave_view must be this project WaveView class, not just any View, or the
     * assignment in bind fails.
     */
    @NonNull
    public final WaveView waveView;

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivitySimultaneousTranslateTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot fixed to false, so parent serves only to build the root's layout
     * parameters. When attachToParent is true, the root is added by hand, and parent must then be
     * non-null since addView is called on it directly.
     */
    @NonNull
    public static ActivitySimultaneousTranslateTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_simultaneous_translate_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The new root is checked by the same lookups as any view passed to bind, so a layout
        // missing a required id fails here.
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Narrows the ViewBinding return type to RelativeLayout; this is the same object bind
        // received and cast.
        return rootView;
    }

    /**
     * Private so that bind is the only caller. bind passes the 34 views in the order the fields
     * are declared, each already checked for null, and the constructor only stores them.
     */
    private ActivitySimultaneousTranslateTextBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout BlueRv, @NonNull ImageView LvBlueCut, @NonNull LinearLayout LvBlueL,
            @NonNull LinearLayout LvBlueR, @NonNull TextView TvBlueL, @NonNull TextView TvBlueLTitle,
            @NonNull TextView TvBlueR, @NonNull TextView TvDenoise,
            @NonNull RelativeLayout blueLanguageSelectLeft,
            @NonNull RelativeLayout blueLanguageSelectRight, @NonNull ImageView cellphoneItem,
            @NonNull ImageView cellphoneRecordBt, @NonNull TextView cellphoneTv,
            @NonNull ImageView exchangeItem, @NonNull ImageView guidebook,
            @NonNull RelativeLayout headTitle, @NonNull LinearLayout headerLanguageRv,
            @NonNull ImageView headsetItem, @NonNull ImageView headsetRecordBt,
            @NonNull TextView headsetTv, @NonNull ImageView iconBuleSrcL,
            @NonNull ImageView iconBuleSrcR, @NonNull ImageView ivBack,
            @NonNull LinearLayout phoneLanguageRv, @NonNull ImageView playItemIm,
            @NonNull RelativeLayout recordBtRv, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout simultaneousRv, @NonNull TextView timerTv,
            @NonNull RelativeLayout titleRv, @NonNull ImageView volumeItem,
            @NonNull ImageView volumeIv, @NonNull RelativeLayout waveRv,
            @NonNull WaveView waveView) {
        this.rootView = rootView;
        this.BlueRv = BlueRv;
        this.LvBlueCut = LvBlueCut;
        this.LvBlueL = LvBlueL;
        this.LvBlueR = LvBlueR;
        this.TvBlueL = TvBlueL;
        this.TvBlueLTitle = TvBlueLTitle;
        this.TvBlueR = TvBlueR;
        this.TvDenoise = TvDenoise;
        this.blueLanguageSelectLeft = blueLanguageSelectLeft;
        this.blueLanguageSelectRight = blueLanguageSelectRight;
        this.cellphoneItem = cellphoneItem;
        this.cellphoneRecordBt = cellphoneRecordBt;
        this.cellphoneTv = cellphoneTv;
        this.exchangeItem = exchangeItem;
        this.guidebook = guidebook;
        this.headTitle = headTitle;
        this.headerLanguageRv = headerLanguageRv;
        this.headsetItem = headsetItem;
        this.headsetRecordBt = headsetRecordBt;
        this.headsetTv = headsetTv;
        this.iconBuleSrcL = iconBuleSrcL;
        this.iconBuleSrcR = iconBuleSrcR;
        this.ivBack = ivBack;
        this.phoneLanguageRv = phoneLanguageRv;
        this.playItemIm = playItemIm;
        this.recordBtRv = recordBtRv;
        this.recyclerView = recyclerView;
        this.simultaneousRv = simultaneousRv;
        this.timerTv = timerTv;
        this.titleRv = titleRv;
        this.volumeItem = volumeItem;
        this.volumeIv = volumeIv;
        this.waveRv = waveRv;
        this.waveView = waveView;
    }

    /**
     * Looks up each required id among the descendants of rootView, in alphabetical id order, and
     * builds the binding only when all 34 are present. A found view whose class does not match its
     * local variable fails on assignment rather than being reported as missing.
     */
    @NonNull
    public static ActivitySimultaneousTranslateTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any break jumps past the return to the throw after the block, with id left at the lookup
        // that failed. With both guidebook and volumeIv absent, only guidebook is reported, since
        // its check comes first.
        missingId: {
            id = R.id.BlueRv;
            RelativeLayout BlueRv = ViewBindings.findChildViewById(rootView, id);
            if (BlueRv == null) {
                break missingId;
            }

            id = R.id.LvBlueCut;
            ImageView LvBlueCut = ViewBindings.findChildViewById(rootView, id);
            if (LvBlueCut == null) {
                break missingId;
            }

            id = R.id.LvBlueL;
            LinearLayout LvBlueL = ViewBindings.findChildViewById(rootView, id);
            if (LvBlueL == null) {
                break missingId;
            }

            id = R.id.LvBlueR;
            LinearLayout LvBlueR = ViewBindings.findChildViewById(rootView, id);
            if (LvBlueR == null) {
                break missingId;
            }

            id = R.id.TvBlueL;
            TextView TvBlueL = ViewBindings.findChildViewById(rootView, id);
            if (TvBlueL == null) {
                break missingId;
            }

            // The lookup uses the id TvBlueL_title, while the local and field drop the underscore;
            // renaming the id in the layout means changing this line too.
            id = R.id.TvBlueL_title;
            TextView TvBlueLTitle = ViewBindings.findChildViewById(rootView, id);
            if (TvBlueLTitle == null) {
                break missingId;
            }

            id = R.id.TvBlueR;
            TextView TvBlueR = ViewBindings.findChildViewById(rootView, id);
            if (TvBlueR == null) {
                break missingId;
            }

            id = R.id.TvDenoise;
            TextView TvDenoise = ViewBindings.findChildViewById(rootView, id);
            if (TvDenoise == null) {
                break missingId;
            }

            id = R.id.blue_language_select_left;
            RelativeLayout blueLanguageSelectLeft = ViewBindings.findChildViewById(rootView, id);
            if (blueLanguageSelectLeft == null) {
                break missingId;
            }

            id = R.id.blue_language_select_right;
            RelativeLayout blueLanguageSelectRight = ViewBindings.findChildViewById(rootView, id);
            if (blueLanguageSelectRight == null) {
                break missingId;
            }

            id = R.id.cellphone_item;
            ImageView cellphoneItem = ViewBindings.findChildViewById(rootView, id);
            if (cellphoneItem == null) {
                break missingId;
            }

            // The same id is an ImageView in this layout; if the layout declared a Button there
            // instead, this assignment would fail.
            id = R.id.cellphone_recordBt;
            ImageView cellphoneRecordBt = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.guidebook;
            ImageView guidebook = ViewBindings.findChildViewById(rootView, id);
            if (guidebook == null) {
                break missingId;
            }

            id = R.id.head_title;
            RelativeLayout headTitle = ViewBindings.findChildViewById(rootView, id);
            if (headTitle == null) {
                break missingId;
            }

            id = R.id.header_language_rv;
            LinearLayout headerLanguageRv = ViewBindings.findChildViewById(rootView, id);
            if (headerLanguageRv == null) {
                break missingId;
            }

            id = R.id.headset_item;
            ImageView headsetItem = ViewBindings.findChildViewById(rootView, id);
            if (headsetItem == null) {
                break missingId;
            }

            id = R.id.headset_recordBt;
            ImageView headsetRecordBt = ViewBindings.findChildViewById(rootView, id);
            if (headsetRecordBt == null) {
                break missingId;
            }

            id = R.id.headset_tv;
            TextView headsetTv = ViewBindings.findChildViewById(rootView, id);
            if (headsetTv == null) {
                break missingId;
            }

            id = R.id.icon_bule_src_l;
            ImageView iconBuleSrcL = ViewBindings.findChildViewById(rootView, id);
            if (iconBuleSrcL == null) {
                break missingId;
            }

            id = R.id.icon_bule_src_r;
            ImageView iconBuleSrcR = ViewBindings.findChildViewById(rootView, id);
            if (iconBuleSrcR == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.phone_language_rv;
            LinearLayout phoneLanguageRv = ViewBindings.findChildViewById(rootView, id);
            if (phoneLanguageRv == null) {
                break missingId;
            }

            id = R.id.play_item_im;
            ImageView playItemIm = ViewBindings.findChildViewById(rootView, id);
            if (playItemIm == null) {
                break missingId;
            }

            id = R.id.recordBt_rv;
            RelativeLayout recordBtRv = ViewBindings.findChildViewById(rootView, id);
            if (recordBtRv == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Here the view behind simultaneous_rv must be a LinearLayout, unlike in the other
            // binding.
            id = R.id.simultaneous_rv;
            LinearLayout simultaneousRv = ViewBindings.findChildViewById(rootView, id);
            if (simultaneousRv == null) {
                break missingId;
            }

            id = R.id.timer_tv;
            TextView timerTv = ViewBindings.findChildViewById(rootView, id);
            if (timerTv == null) {
                break missingId;
            }

            id = R.id.title_rv;
            RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
            if (titleRv == null) {
                break missingId;
            }

            id = R.id.volume_item;
            ImageView volumeItem = ViewBindings.findChildViewById(rootView, id);
            if (volumeItem == null) {
                break missingId;
            }

            // volumeIv is spelled in camel case in the id itself, unlike volume_item two lookups
            // earlier.
            id = R.id.volumeIv;
            ImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
            if (volumeIv == null) {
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

            // Reached only when all 34 lookups succeeded; the cast requires the root to be a
            // RelativeLayout and throws ClassCastException otherwise.
            return new ActivitySimultaneousTranslateTextBinding((RelativeLayout) rootView, BlueRv,
                    LvBlueCut, LvBlueL, LvBlueR, TvBlueL, TvBlueLTitle, TvBlueR, TvDenoise,
                    blueLanguageSelectLeft, blueLanguageSelectRight, cellphoneItem,
                    cellphoneRecordBt, cellphoneTv, exchangeItem, guidebook, headTitle,
                    headerLanguageRv, headsetItem, headsetRecordBt, headsetTv, iconBuleSrcL,
                    iconBuleSrcR, ivBack, phoneLanguageRv, playItemIm, recordBtRv, recyclerView,
                    simultaneousRv, timerTv, titleRv, volumeItem, volumeIv, waveRv, waveView);
        }
        // getResourceName resolves the failed id to its package:type/entry name, so the exception
        // message identifies which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
