/*
 * Binds the views of the fragment_mine layout to typed, final fields so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. Bind looks up forty child views by resource id in a fixed order and passes them all to the
 * private constructor. Bind is the only place the constructor is called, so every field is set
 * once and is non-null. If any id is not found below the root, bind stops at that id and throws a
 * NullPointerException naming it, and no binding is returned.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * 我的页面 ViewBinding。
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The root that bind was given. It is kept private and returned by getRoot as a FrameLayout.
     * Bind casts the view it receives to FrameLayout to fill this field, so the layout's root must
     * be a FrameLayout or a subclass of it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field holds the view bind found under the matching id. For example, activateTv
     * comes from R.id.activate_tv and mineDialogueTv from R.id.mineDialogueTv. The field's
     * declared type is the type that lookup was assigned to, so changing a field type also changes
     * what bind accepts.
     */
    @NonNull
    public final TextView activateTv;
    @NonNull
    public final TextView aiDay;
    @NonNull
    public final TextView aiDay2;
    @NonNull
    public final TextView beisuan;
    @NonNull
    public final TextView huiyuan;
    @NonNull
    public final RelativeLayout huiyuanRc;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView img2;
    @NonNull
    public final ImageView img3;
    @NonNull
    public final LinearLayout line1;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ListView listView2;
    @NonNull
    public final TextView mineDialogueTv;
    @NonNull
    public final ImageView mineItem;
    @NonNull
    public final TextView minePicTv;
    @NonNull
    public final RelativeLayout mineR;
    @NonNull
    public final TextView mineRTv;
    @NonNull
    public final RelativeLayout mineRv;
    @NonNull
    public final RelativeLayout mineRv2;
    @NonNull
    public final RelativeLayout mineTitle;
    @NonNull
    public final RelativeLayout mineTitleFree;
    @NonNull
    public final RelativeLayout mineUploading;
    @NonNull
    public final RelativeLayout mineVipRv;
    /**
     * Declared as AppCompatTextView rather than TextView, so bind only accepts an
     * AppCompatTextView, or a subclass of it, under R.id.phone_name.
     */
    @NonNull
    public final AppCompatTextView phoneName;
    @NonNull
    public final RelativeLayout phoneRv;
    @NonNull
    public final TextView picDay;
    @NonNull
    public final TextView picDay2;
    @NonNull
    public final RelativeLayout recordFreeRv;
    @NonNull
    public final TextView recordFreeTitle2;
    @NonNull
    public final TextView recordFreeTv2;
    @NonNull
    public final TextView recordTitle;
    @NonNull
    public final TextView recordTitle2;
    @NonNull
    public final TextView recordTv;
    @NonNull
    public final TextView recordTv2;
    @NonNull
    public final RelativeLayout title;
    @NonNull
    public final ImageView uploadingIv;
    @NonNull
    public final TextView uploadingTitle;
    @NonNull
    public final ImageView vipIv;
    @NonNull
    public final TextView vipTv;
    @NonNull
    public final TextView vipTv2;

    /**
     * Same as calling the three-argument overload with a null parent and false. The root therefore
     * gets no layout params from a parent and is not attached anywhere.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view itself, so the call returns the
        // layout's own root and not the parent, and bind searches the right tree. A non-null
        // parent here only supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // With attachToParent true, parent must be non-null; a null parent throws
        // NullPointerException at addView before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is already added to parent at this point. If bind throws because a child is
        // missing, the view stays attached and no binding is returned.
        return bind(root);
    }

    /**
     * Returns the same view that was passed to bind, typed as FrameLayout through a covariant
     * override of the ViewBinding method.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only stores its arguments; all presence and type checks have already passed in bind. Many
     * parameters share the type TextView or RelativeLayout, so putting two of them in the wrong
     * order would still compile but would bind the wrong views. The order here must match the
     * argument list in bind.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView activateTv, @NonNull TextView aiDay, @NonNull TextView aiDay2, @NonNull TextView beisuan, @NonNull TextView huiyuan, @NonNull RelativeLayout huiyuanRc, @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3, @NonNull LinearLayout line1, @NonNull ListView listView, @NonNull ListView listView2, @NonNull TextView mineDialogueTv, @NonNull ImageView mineItem, @NonNull TextView minePicTv, @NonNull RelativeLayout mineR, @NonNull TextView mineRTv, @NonNull RelativeLayout mineRv, @NonNull RelativeLayout mineRv2, @NonNull RelativeLayout mineTitle, @NonNull RelativeLayout mineTitleFree, @NonNull RelativeLayout mineUploading, @NonNull RelativeLayout mineVipRv, @NonNull AppCompatTextView phoneName, @NonNull RelativeLayout phoneRv, @NonNull TextView picDay, @NonNull TextView picDay2, @NonNull RelativeLayout recordFreeRv, @NonNull TextView recordFreeTitle2, @NonNull TextView recordFreeTv2, @NonNull TextView recordTitle, @NonNull TextView recordTitle2, @NonNull TextView recordTv, @NonNull TextView recordTv2, @NonNull RelativeLayout title, @NonNull ImageView uploadingIv, @NonNull TextView uploadingTitle, @NonNull ImageView vipIv, @NonNull TextView vipTv, @NonNull TextView vipTv2) {
        this.rootView = rootView;
        this.activateTv = activateTv;
        this.aiDay = aiDay;
        this.aiDay2 = aiDay2;
        this.beisuan = beisuan;
        this.huiyuan = huiyuan;
        this.huiyuanRc = huiyuanRc;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.line1 = line1;
        this.listView = listView;
        this.listView2 = listView2;
        this.mineDialogueTv = mineDialogueTv;
        this.mineItem = mineItem;
        this.minePicTv = minePicTv;
        this.mineR = mineR;
        this.mineRTv = mineRTv;
        this.mineRv = mineRv;
        this.mineRv2 = mineRv2;
        this.mineTitle = mineTitle;
        this.mineTitleFree = mineTitleFree;
        this.mineUploading = mineUploading;
        this.mineVipRv = mineVipRv;
        this.phoneName = phoneName;
        this.phoneRv = phoneRv;
        this.picDay = picDay;
        this.picDay2 = picDay2;
        this.recordFreeRv = recordFreeRv;
        this.recordFreeTitle2 = recordFreeTitle2;
        this.recordFreeTv2 = recordFreeTv2;
        this.recordTitle = recordTitle;
        this.recordTitle2 = recordTitle2;
        this.recordTv = recordTv;
        this.recordTv2 = recordTv2;
        this.title = title;
        this.uploadingIv = uploadingIv;
        this.uploadingTitle = uploadingTitle;
        this.vipIv = vipIv;
        this.vipTv = vipTv;
        this.vipTv2 = vipTv2;
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still holds the id of the view that was
        // not found. The exception below reads it.
        int id;
        // Any missing view breaks out to the exception below
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if activate_tv
            // is found but ai_day is not, id is left as R.id.ai_day and the exception names that
            // resource; later ids are never checked.
            id = R.id.activate_tv;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself. Its generic result is cast to the declared local type on
            // assignment. A view of another class under this id throws ClassCastException here
            // instead of breaking out to the NullPointerException.
            TextView activateTv = ViewBindings.findChildViewById(rootView, id);
            if (activateTv == null) {
                break missingId;
            }
            id = R.id.ai_day;
            TextView aiDay = ViewBindings.findChildViewById(rootView, id);
            if (aiDay == null) {
                break missingId;
            }
            id = R.id.ai_day2;
            TextView aiDay2 = ViewBindings.findChildViewById(rootView, id);
            if (aiDay2 == null) {
                break missingId;
            }
            id = R.id.beisuan;
            TextView beisuan = ViewBindings.findChildViewById(rootView, id);
            if (beisuan == null) {
                break missingId;
            }
            id = R.id.huiyuan;
            TextView huiyuan = ViewBindings.findChildViewById(rootView, id);
            if (huiyuan == null) {
                break missingId;
            }
            id = R.id.huiyuan_rc;
            RelativeLayout huiyuanRc = ViewBindings.findChildViewById(rootView, id);
            if (huiyuanRc == null) {
                break missingId;
            }
            id = R.id.img1;
            // The three ImageViews img1 to img3 are looked up separately; each needs its own id in
            // the layout.
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }
            id = R.id.img2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }
            id = R.id.img3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }
            id = R.id.line1;
            LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }
            id = R.id.listView;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.listView2;
            ListView listView2 = ViewBindings.findChildViewById(rootView, id);
            if (listView2 == null) {
                break missingId;
            }
            id = R.id.mineDialogueTv;
            TextView mineDialogueTv = ViewBindings.findChildViewById(rootView, id);
            if (mineDialogueTv == null) {
                break missingId;
            }
            // The id mine_item must resolve to an ImageView or a subclass of it, or this
            // assignment throws ClassCastException.
            id = R.id.mine_item;
            ImageView mineItem = ViewBindings.findChildViewById(rootView, id);
            if (mineItem == null) {
                break missingId;
            }
            id = R.id.minePicTv;
            TextView minePicTv = ViewBindings.findChildViewById(rootView, id);
            if (minePicTv == null) {
                break missingId;
            }
            id = R.id.mine_r;
            RelativeLayout mineR = ViewBindings.findChildViewById(rootView, id);
            if (mineR == null) {
                break missingId;
            }
            id = R.id.mine_r_tv;
            TextView mineRTv = ViewBindings.findChildViewById(rootView, id);
            if (mineRTv == null) {
                break missingId;
            }
            id = R.id.mine_rv;
            RelativeLayout mineRv = ViewBindings.findChildViewById(rootView, id);
            if (mineRv == null) {
                break missingId;
            }
            id = R.id.mine_rv2;
            RelativeLayout mineRv2 = ViewBindings.findChildViewById(rootView, id);
            if (mineRv2 == null) {
                break missingId;
            }
            id = R.id.mine_title;
            RelativeLayout mineTitle = ViewBindings.findChildViewById(rootView, id);
            if (mineTitle == null) {
                break missingId;
            }
            id = R.id.mine_title_free;
            RelativeLayout mineTitleFree = ViewBindings.findChildViewById(rootView, id);
            if (mineTitleFree == null) {
                break missingId;
            }
            id = R.id.mine_uploading;
            RelativeLayout mineUploading = ViewBindings.findChildViewById(rootView, id);
            if (mineUploading == null) {
                break missingId;
            }
            id = R.id.mine_vip_rv;
            RelativeLayout mineVipRv = ViewBindings.findChildViewById(rootView, id);
            if (mineVipRv == null) {
                break missingId;
            }
            id = R.id.phone_name;
            // The assignment checks for AppCompatTextView, which is narrower than the TextView
            // used elsewhere. A plain TextView under phone_name fails this cast even though the id
            // is present.
            AppCompatTextView phoneName = ViewBindings.findChildViewById(rootView, id);
            if (phoneName == null) {
                break missingId;
            }
            id = R.id.phone_rv;
            RelativeLayout phoneRv = ViewBindings.findChildViewById(rootView, id);
            if (phoneRv == null) {
                break missingId;
            }
            id = R.id.pic_day;
            TextView picDay = ViewBindings.findChildViewById(rootView, id);
            if (picDay == null) {
                break missingId;
            }
            id = R.id.pic_day2;
            TextView picDay2 = ViewBindings.findChildViewById(rootView, id);
            if (picDay2 == null) {
                break missingId;
            }
            id = R.id.record_free_rv;
            RelativeLayout recordFreeRv = ViewBindings.findChildViewById(rootView, id);
            if (recordFreeRv == null) {
                break missingId;
            }
            id = R.id.record_free_title2;
            TextView recordFreeTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (recordFreeTitle2 == null) {
                break missingId;
            }
            id = R.id.record_free_tv2;
            TextView recordFreeTv2 = ViewBindings.findChildViewById(rootView, id);
            if (recordFreeTv2 == null) {
                break missingId;
            }
            id = R.id.record_title;
            TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
            if (recordTitle == null) {
                break missingId;
            }
            id = R.id.record_title2;
            TextView recordTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (recordTitle2 == null) {
                break missingId;
            }
            id = R.id.record_tv;
            TextView recordTv = ViewBindings.findChildViewById(rootView, id);
            if (recordTv == null) {
                break missingId;
            }
            id = R.id.record_tv2;
            TextView recordTv2 = ViewBindings.findChildViewById(rootView, id);
            if (recordTv2 == null) {
                break missingId;
            }
            // Like every lookup, this one only searches below rootView, so a view with this id
            // placed on the root itself would not be found and would end in the missing-view
            // exception.
            id = R.id.title;
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.uploading_iv;
            ImageView uploadingIv = ViewBindings.findChildViewById(rootView, id);
            if (uploadingIv == null) {
                break missingId;
            }
            id = R.id.uploading_title;
            TextView uploadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (uploadingTitle == null) {
                break missingId;
            }
            id = R.id.vip_iv;
            ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIv == null) {
                break missingId;
            }
            id = R.id.vip_tv;
            TextView vipTv = ViewBindings.findChildViewById(rootView, id);
            if (vipTv == null) {
                break missingId;
            }
            // Last lookup. Once it passes, all forty locals are non-null and of the declared
            // types.
            id = R.id.vip_tv2;
            TextView vipTv2 = ViewBindings.findChildViewById(rootView, id);
            if (vipTv2 == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast of rootView to FrameLayout comes
            // after all the child lookups, so a root of another class throws ClassCastException
            // only once every child has been found.
            return new FragmentMineBinding((FrameLayout) rootView, activateTv, aiDay, aiDay2, beisuan, huiyuan, huiyuanRc, img1, img2, img3, line1, listView, listView2, mineDialogueTv, mineItem, minePicTv, mineR, mineRTv, mineRv, mineRv2, mineTitle, mineTitleFree, mineUploading, mineVipRv, phoneName, phoneRv, picDay, picDay2, recordFreeRv, recordFreeTitle2, recordFreeTv2, recordTitle, recordTitle2, recordTv, recordTv2, title, uploadingIv, uploadingTitle, vipIv, vipTv, vipTv2);
        }
        // Reached only through a break, so id is the first id that was not found. getResourceName
        // turns that number into its readable resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means bind either returns a complete binding or
        // throws.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
