/*
 * Binds the activity_text_classics layout, whose RelativeLayout root holds a nested
 * RelativeLayout, a ListView, an ImageView and a TextView, to typed fields. inflate builds the
 * tree and passes it to bind, or bind can be given an existing tree. bind finds each of the four
 * children by id and throws a NullPointerException naming the first one that is absent, so callers
 * never see a partly filled binding.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityTextClassicsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout backRv;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView textRz;

  /**
   * Private; only bind calls it, after all four lookups have succeeded.
   */
  private ActivityTextClassicsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backRv, @NonNull ListView deviceList, @NonNull ImageView ivBack,
      @NonNull TextView textRz) {
    this.rootView = rootView;
    this.backRv = backRv;
    this.deviceList = deviceList;
    this.ivBack = ivBack;
    this.textRz = textRz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextClassicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextClassicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the root's layout params, and false defers attaching to the addView call;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_text_classics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextClassicsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Children are searched in the order back_rv, device_list, iv_back, text_rz; that order
    // decides which id is reported when more than one is absent.
    missingId: {
      id = R.id.back_rv;
      RelativeLayout backRv = ViewBindings.findChildViewById(rootView, id);
      if (backRv == null) {
        break missingId;
      }

      id = R.id.device_list;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.text_rz;
      TextView textRz = ViewBindings.findChildViewById(rootView, id);
      if (textRz == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityTextClassicsBinding((RelativeLayout) rootView, backRv, deviceList, ivBack,
          textRz);
    }
    // For example, if back_rv and device_list are found but iv_back is not, id is R.id.iv_back and
    // the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
