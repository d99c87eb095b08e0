/*
 * Binds the record_list_item layout: a plain View line, several TextViews, and the RelativeLayout
 * root, which is also exposed as rvSpoken. inflate creates the tree, optionally attaches it and
 * passes it to bind. bind resolves six child ids in a fixed order and throws a
 * NullPointerException naming the first one absent, so a returned instance never has a null field.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class RecordListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any widget type under this id is accepted without a cast failure.
   */
  @NonNull
  public final View aiAssistantBlueLine;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final RelativeLayout rvSpoken;

  @NonNull
  public final TextView secondTv;

  @NonNull
  public final TextView siteTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private RecordListItemBinding(@NonNull RelativeLayout rootView, @NonNull View aiAssistantBlueLine,
      @NonNull TextView dateTv, @NonNull RelativeLayout rvSpoken, @NonNull TextView secondTv,
      @NonNull TextView siteTv, @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.aiAssistantBlueLine = aiAssistantBlueLine;
    this.dateTv = dateTv;
    this.rvSpoken = rvSpoken;
    this.secondTv = secondTv;
    this.siteTv = siteTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, because addView is called on it directly
    // after inflating without attaching.
    View root = inflater.inflate(R.layout.record_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the missing
    // view. For example, if only site_tv is absent, the lookups of ai_assistant_blueLine, date_tv
    // and second_tv succeed, and the message names site_tv.
    missingId: {
      id = R.id.ai_assistant_blueLine;
      View aiAssistantBlueLine = ViewBindings.findChildViewById(rootView, R.id.ai_assistant_blueLine);
      if (aiAssistantBlueLine == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, R.id.date_tv);
      if (dateTv == null) {
        break missingId;
      }

      // rvSpoken is the root itself, taken by cast rather than searched for. It cannot cause a
      // break, and id keeps date_tv's value until second_tv is assigned.
      RelativeLayout rvSpoken = (RelativeLayout) rootView;
      id = R.id.second_tv;
      TextView secondTv = ViewBindings.findChildViewById(rootView, R.id.second_tv);
      if (secondTv == null) {
        break missingId;
      }

      id = R.id.site_tv;
      TextView siteTv = ViewBindings.findChildViewById(rootView, R.id.site_tv);
      if (siteTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, R.id.time_tv);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      return new RecordListItemBinding((RelativeLayout) rootView, aiAssistantBlueLine, dateTv,
          rvSpoken, secondTv, siteTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
