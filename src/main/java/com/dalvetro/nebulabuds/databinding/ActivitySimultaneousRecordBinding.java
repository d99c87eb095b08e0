/*
 * Binds the views of the activity_simultaneous_record layout to typed final fields, so callers
 * reach each widget without their own findViewById calls. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all 31 child IDs in a fixed order and calls the
 * private constructor only when every one is present. A missing ID ends the lookup at the first
 * gap and throws a NullPointerException naming that ID, so a returned binding always has every
 * field set. getRoot hands back the RelativeLayout under which the fields were found.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing which
 * layout this class binds.
 */
public final class ActivitySimultaneousRecordBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. It is private and reached only through getRoot, and it is typed
   * RelativeLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout BarRv;

  @NonNull
  public final LinearLayout LvChatreport;

  @NonNull
  public final TextView TvChatreport;

  @NonNull
  public final TextView TvMindMap;

  @NonNull
  public final RelativeLayout addressRv;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FrameLayout flMindMap;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout musicTime;

  @NonNull
  public final ProgressBar pbMindMap;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView poiTv;

  /**
   * This one is a SeekBar, a different widget type from the ProgressBar held in pbMindMap.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareItem;

  @NonNull
  public final RelativeLayout simultaneousRv;

  @NonNull
  public final RelativeLayout simultaneousRv2;

  @NonNull
  public final RelativeLayout simultaneousRv3;

  @NonNull
  public final ImageView spokesmanItem;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView summaryTv;

  /**
   * tilte groups views as a LinearLayout, while tilte1 to tilte3 below are TextViews with their
   * own IDs.
   */
  @NonNull
  public final LinearLayout tilte;

  @NonNull
  public final TextView tilte1;

  @NonNull
  public final TextView tilte2;

  @NonNull
  public final TextView tilte3;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final RelativeLayout titleRv;

  /**
   * Private, so bind is the only way to get an instance. It only stores views that bind has
   * already checked and does no lookups of its own.
   */
  private ActivitySimultaneousRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout BarRv, @NonNull LinearLayout LvChatreport,
      @NonNull TextView TvChatreport, @NonNull TextView TvMindMap,
      @NonNull RelativeLayout addressRv, @NonNull TextView addressTitle,
      @NonNull TextView endTime, @NonNull FrameLayout flMindMap, @NonNull ImageView img,
      @NonNull ImageView img2, @NonNull ImageView ivBack, @NonNull RelativeLayout musicTime,
      @NonNull ProgressBar pbMindMap, @NonNull ImageView playButton, @NonNull TextView poiTv,
      @NonNull SeekBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ImageView shareItem, @NonNull RelativeLayout simultaneousRv,
      @NonNull RelativeLayout simultaneousRv2, @NonNull RelativeLayout simultaneousRv3,
      @NonNull ImageView spokesmanItem, @NonNull TextView startTime, @NonNull TextView summaryTv,
      @NonNull LinearLayout tilte, @NonNull TextView tilte1, @NonNull TextView tilte2,
      @NonNull TextView tilte3, @NonNull TextView timeTitle, @NonNull TextView timeTv,
      @NonNull RelativeLayout titleRv) {
    this.rootView = rootView;
    this.BarRv = BarRv;
    this.LvChatreport = LvChatreport;
    this.TvChatreport = TvChatreport;
    this.TvMindMap = TvMindMap;
    this.addressRv = addressRv;
    this.addressTitle = addressTitle;
    this.endTime = endTime;
    this.flMindMap = flMindMap;
    this.img = img;
    this.img2 = img2;
    this.ivBack = ivBack;
    this.musicTime = musicTime;
    this.pbMindMap = pbMindMap;
    this.playButton = playButton;
    this.poiTv = poiTv;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shareItem = shareItem;
    this.simultaneousRv = simultaneousRv;
    this.simultaneousRv2 = simultaneousRv2;
    this.simultaneousRv3 = simultaneousRv3;
    this.spokesmanItem = spokesmanItem;
    this.startTime = startTime;
    this.summaryTv = summaryTv;
    this.tilte = tilte;
    this.tilte1 = tilte1;
    this.tilte2 = tilte2;
    this.tilte3 = tilte3;
    this.timeTitle = timeTitle;
    this.timeTv = timeTv;
    this.titleRv = titleRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySimultaneousRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the root itself, for
    // example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimultaneousRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent is then used only to build
    // the root's LayoutParams, and inflate returns the layout's own root rather than parent. The
    // addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_simultaneous_record, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because the root is added to it
      // directly.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySimultaneousRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the ID that failed. A full pass reaches the return inside the block and never
    // reaches that path.
    missingId: {
      // Lookups run in the fixed order below and stop at the first null. If both iv_back and
      // title_rv were absent, only iv_back would be reported, because it is checked earlier.
      id = R.id.Bar_rv;
      RelativeLayout BarRv = ViewBindings.findChildViewById(rootView, id);
      if (BarRv == null) {
        break missingId;
      }

      id = R.id.LvChatreport;
      LinearLayout LvChatreport = ViewBindings.findChildViewById(rootView, id);
      if (LvChatreport == null) {
        break missingId;
      }

      id = R.id.TvChatreport;
      TextView TvChatreport = ViewBindings.findChildViewById(rootView, id);
      if (TvChatreport == null) {
        break missingId;
      }

      id = R.id.TvMindMap;
      TextView TvMindMap = ViewBindings.findChildViewById(rootView, id);
      if (TvMindMap == null) {
        break missingId;
      }

      id = R.id.address_rv;
      RelativeLayout addressRv = ViewBindings.findChildViewById(rootView, id);
      if (addressRv == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.end_time;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.flMindMap;
      FrameLayout flMindMap = ViewBindings.findChildViewById(rootView, id);
      if (flMindMap == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.music_time;
      RelativeLayout musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.pbMindMap;
      ProgressBar pbMindMap = ViewBindings.findChildViewById(rootView, id);
      if (pbMindMap == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.poi_tv;
      TextView poiTv = ViewBindings.findChildViewById(rootView, id);
      if (poiTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup casts its result to the declared field type. A view of another type
      // under this ID therefore fails with ClassCastException, not with the missing-view error.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only the RecyclerView itself is bound here; its adapter and layout manager have to be set
      // by whoever uses the binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_item;
      ImageView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv;
      RelativeLayout simultaneousRv = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRv == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv2;
      RelativeLayout simultaneousRv2 = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRv2 == null) {
        break missingId;
      }

      id = R.id.simultaneous_rv3;
      RelativeLayout simultaneousRv3 = ViewBindings.findChildViewById(rootView, id);
      if (simultaneousRv3 == null) {
        break missingId;
      }

      id = R.id.spokesman_item;
      ImageView spokesmanItem = ViewBindings.findChildViewById(rootView, id);
      if (spokesmanItem == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.summary_tv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.tilte;
      LinearLayout tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      id = R.id.tilte1;
      TextView tilte1 = ViewBindings.findChildViewById(rootView, id);
      if (tilte1 == null) {
        break missingId;
      }

      id = R.id.tilte2;
      TextView tilte2 = ViewBindings.findChildViewById(rootView, id);
      if (tilte2 == null) {
        break missingId;
      }

      id = R.id.tilte3;
      TextView tilte3 = ViewBindings.findChildViewById(rootView, id);
      if (tilte3 == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);
      if (titleRv == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type makes this cast throw
      // ClassCastException, even after every child has been found.
      return new ActivitySimultaneousRecordBinding((RelativeLayout) rootView, BarRv, LvChatreport,
          TvChatreport, TvMindMap, addressRv, addressTitle, endTime, flMindMap, img, img2, ivBack,
          musicTime, pbMindMap, playButton, poiTv, progressBar, recyclerView, shareItem,
          simultaneousRv, simultaneousRv2, simultaneousRv3, spokesmanItem, startTime, summaryTv,
          tilte, tilte1, tilte2, tilte3, timeTitle, timeTv, titleRv);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message ends in
    // something like id/tilte2 and points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path. The exception propagates to whichever inflate or bind
    // call started the lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
