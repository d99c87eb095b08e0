/*
 * Binds the communication record screen's layout to four child views plus the root, using the same
 * inflate-then-bind path as the other bindings. inflate builds the tree from
 * activity_communication_record, and bind finds each child by id in order, throwing with the first
 * missing id's name. The root itself carries the main id, so bind takes it directly instead of
 * searching for it.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCommunicationRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvToolbarBack;

  @NonNull
  public final RecyclerView RvSpeech;

  @NonNull
  public final SmartRefreshLayout SmRe;

  @NonNull
  public final Toolbar ToolbarRecord;

  /**
   * Refers to the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityCommunicationRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView IvToolbarBack, @NonNull RecyclerView RvSpeech,
      @NonNull SmartRefreshLayout SmRe, @NonNull Toolbar ToolbarRecord,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.IvToolbarBack = IvToolbarBack;
    this.RvSpeech = RvSpeech;
    this.SmRe = SmRe;
    this.ToolbarRecord = ToolbarRecord;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunicationRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunicationRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching, if asked for,
    // happens on the next line and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_communication_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunicationRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.IvToolbarBack;
      ImageView IvToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (IvToolbarBack == null) {
        break missingId;
      }

      id = R.id.RvSpeech;
      RecyclerView RvSpeech = ViewBindings.findChildViewById(rootView, id);
      if (RvSpeech == null) {
        break missingId;
      }

      id = R.id.SmRe;
      SmartRefreshLayout SmRe = ViewBindings.findChildViewById(rootView, id);
      if (SmRe == null) {
        break missingId;
      }

      id = R.id.ToolbarRecord;
      Toolbar ToolbarRecord = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarRecord == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so it could never match the root's own id.
      // The root is cast and reused instead, and a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityCommunicationRecordBinding((LinearLayout) rootView, IvToolbarBack, RvSpeech,
          SmRe, ToolbarRecord, main);
    }
    // Reached only after a break, with id left at the failed lookup. For example, if SmRe is
    // missing while IvToolbarBack and RvSpeech were found, id is R.id.SmRe and ToolbarRecord is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
