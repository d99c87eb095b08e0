/*
 * Inflates the item_record layout and holds typed references to its eight required children: two
 * images, four text views and two RelativeLayout containers. Both inflate overloads delegate to
 * bind, which checks the children one at a time and builds the binding only when every one is
 * found. A failed lookup stops at once and reports that id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

/**
 * Instances come only from bind through the private constructor, so every public view field is
 * non-null once a binding exists.
 */
public final class ItemRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView recordTvCn;

  @NonNull
  public final TextView recordTvEn;

  @NonNull
  public final TextView recordTvSpeaker;

  @NonNull
  public final TextView recordTvTime;

  @NonNull
  public final ImageView speakerIv;

  @NonNull
  public final RelativeLayout speakerRv;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that callers must go through bind or inflate, which guarantee every argument was
   * found in the view tree.
   */
  private ItemRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull TextView recordTvCn, @NonNull TextView recordTvEn, @NonNull TextView recordTvSpeaker,
      @NonNull TextView recordTvTime, @NonNull ImageView speakerIv,
      @NonNull RelativeLayout speakerRv, @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.img = img;
    this.recordTvCn = recordTvCn;
    this.recordTvEn = recordTvEn;
    this.recordTvSpeaker = recordTvSpeaker;
    this.recordTvTime = recordTvTime;
    this.speakerIv = speakerIv;
    this.speakerRv = speakerRv;
    this.title = title;
  }

  @NonNull
  public static ItemRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the fixed order img, record_tv_cn, record_tv_en, record_tv_speaker,
      // record_tv_time, speaker_iv, speaker_rv, title. For example, if img and record_tv_cn are
      // present but record_tv_en is missing, id holds record_tv_en at the break. The last five
      // views are never searched.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
      if (img == null) {
        break missingId;
      }

      id = R.id.record_tv_cn;
      TextView recordTvCn = ViewBindings.findChildViewById(rootView, R.id.record_tv_cn);
      if (recordTvCn == null) {
        break missingId;
      }

      id = R.id.record_tv_en;
      TextView recordTvEn = ViewBindings.findChildViewById(rootView, R.id.record_tv_en);
      if (recordTvEn == null) {
        break missingId;
      }

      id = R.id.record_tv_speaker;
      TextView recordTvSpeaker = ViewBindings.findChildViewById(rootView, R.id.record_tv_speaker);
      if (recordTvSpeaker == null) {
        break missingId;
      }

      id = R.id.record_tv_time;
      TextView recordTvTime = ViewBindings.findChildViewById(rootView, R.id.record_tv_time);
      if (recordTvTime == null) {
        break missingId;
      }

      id = R.id.speaker_iv;
      ImageView speakerIv = ViewBindings.findChildViewById(rootView, R.id.speaker_iv);
      if (speakerIv == null) {
        break missingId;
      }

      id = R.id.speaker_rv;
      // The lookup result is cast to RelativeLayout on assignment, so a view with this id of
      // another class throws ClassCastException, not the missing-view error.
      RelativeLayout speakerRv = ViewBindings.findChildViewById(rootView, R.id.speaker_rv);
      if (speakerRv == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds, so a missing child is
      // reported before a wrong root type would be.
      return new ItemRecordBinding((RelativeLayout) rootView, img, recordTvCn, recordTvEn,
          recordTvSpeaker, recordTvTime, speakerIv, speakerRv, title);
    }
    // Only reached through a break, so id always holds the last id attempted, which is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
