/*
 * Binds the activity_headset_activate layout and exposes its seventeen views as fields beneath a
 * RelativeLayout root. inflate builds the tree and passes the root to bind, which looks the views
 * up in a fixed order. Thirteen are required: the first one absent stops binding with a
 * NullPointerException that names it. The other four, listView, mineUploading, titleRv and
 * uploadingTitle, are stored as found, so they may be null and callers must check them before use.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityHeadsetActivateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button activateButton;

  @NonNull
  public final RelativeLayout activateRv1;

  @NonNull
  public final TextView blueMac;

  @NonNull
  public final TextView blueName;

  @NonNull
  public final RelativeLayout chatBox;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Nullable because bind stores whatever the lookup returned without a check; a layout without
   * list_View-style content still binds. The same holds for mineUploading, titleRv and
   * uploadingTitle.
   */
  @Nullable
  public final ListView listView;

  @NonNull
  public final RelativeLayout macRv;

  @Nullable
  public final RelativeLayout mineUploading;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final TextView textName;

  @NonNull
  public final RelativeLayout textRv;

  @Nullable
  public final RelativeLayout titleRv;

  @NonNull
  public final TextView titleTv;

  @Nullable
  public final TextView uploadingTitle;

  private ActivityHeadsetActivateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button activateButton, @NonNull RelativeLayout activateRv1,
      @NonNull TextView blueMac, @NonNull TextView blueName, @NonNull RelativeLayout chatBox,
      @NonNull EditText chatEdit, @NonNull ImageView imageView, @NonNull ImageView ivBack,
      @Nullable ListView listView, @NonNull RelativeLayout macRv,
      @Nullable RelativeLayout mineUploading, @NonNull ImageView scanButton,
      @NonNull TextView textName, @NonNull RelativeLayout textRv,
      @Nullable RelativeLayout titleRv, @NonNull TextView titleTv,
      @Nullable TextView uploadingTitle) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.activateRv1 = activateRv1;
    this.blueMac = blueMac;
    this.blueName = blueName;
    this.chatBox = chatBox;
    this.chatEdit = chatEdit;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.listView = listView;
    this.macRv = macRv;
    this.mineUploading = mineUploading;
    this.scanButton = scanButton;
    this.textName = textName;
    this.textRv = textRv;
    this.titleRv = titleRv;
    this.titleTv = titleTv;
    this.uploadingTitle = uploadingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeadsetActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeadsetActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; attaching is left to
    // addView so that root stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_headset_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeadsetActivateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, and only the required ones break on null. When a break
    // happens, id names the required view that failed.
    missingId: {
      id = R.id.activate_button;
      Button activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.activate_rv1;
      RelativeLayout activateRv1 = ViewBindings.findChildViewById(rootView, id);
      if (activateRv1 == null) {
        break missingId;
      }

      id = R.id.blue_mac;
      TextView blueMac = ViewBindings.findChildViewById(rootView, id);
      if (blueMac == null) {
        break missingId;
      }

      id = R.id.blue_name;
      TextView blueName = ViewBindings.findChildViewById(rootView, id);
      if (blueName == null) {
        break missingId;
      }

      id = R.id.chat_box;
      RelativeLayout chatBox = ViewBindings.findChildViewById(rootView, id);
      if (chatBox == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);

      // The listView id stored just above is overwritten here before any break, so an absent
      // listView can never appear in the error message.
      id = R.id.mac_rv;
      RelativeLayout macRv = ViewBindings.findChildViewById(rootView, id);
      if (macRv == null) {
        break missingId;
      }

      // Like listView, no null check follows, so a missing mine_uploading leaves the field null
      // instead of failing the bind.
      id = R.id.mine_uploading;
      RelativeLayout mineUploading = ViewBindings.findChildViewById(rootView, id);

      id = R.id.scan_button;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_rv;
      RelativeLayout textRv = ViewBindings.findChildViewById(rootView, id);
      if (textRv == null) {
        break missingId;
      }

      // title_rv is optional here, unlike title_tv just below, so a layout may carry the title
      // text without its surrounding layout and still bind.
      id = R.id.title_rv;
      RelativeLayout titleRv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // This is the last lookup, and it is optional; once the line is reached, every required view
      // has been found and the constructor runs.
      id = R.id.uploading_title;
      TextView uploadingTitle = ViewBindings.findChildViewById(rootView, id);

      // The cast requires a RelativeLayout root. The four optional views are passed through as
      // null if they were not found.
      return new ActivityHeadsetActivateBinding((RelativeLayout) rootView, activateButton,
          activateRv1, blueMac, blueName, chatBox, chatEdit, imageView, ivBack, listView, macRv,
          mineUploading, scanButton, textName, textRv, titleRv, titleTv, uploadingTitle);
    }
    // For example, if chat_edit is absent, the six views before it have bound, but the throw
    // happens here with chat_edit's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
