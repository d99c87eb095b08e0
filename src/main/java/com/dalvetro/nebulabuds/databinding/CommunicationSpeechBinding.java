/*
 * Wraps the communication_speech layout, a LinearLayout root with four ImageViews, two
 * RelativeLayouts, an AppCompatTextView and two TextViews held in final fields. Both inflate
 * overloads end in bind. bind looks up all nine children in field order and passes them to the
 * private constructor, so each instance carries every view non-null. Any missing child stops
 * binding with a NullPointerException naming its resource, and no partial instance is returned.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class CommunicationSpeechBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView IvAvacte;

  @NonNull
  public final ImageView IvCallType;

  @NonNull
  public final ImageView IvIconSpeech;

  @NonNull
  public final ImageView IvName;

  @NonNull
  public final RelativeLayout RlType;

  /**
   * Declared as AppCompatTextView, so the view at R.id.TvAdditionalInfo must be of that class or a
   * subclass. A plain TextView there fails the lookup's assignment with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView TvAdditionalInfo;

  @NonNull
  public final TextView TvCallType;

  @NonNull
  public final RelativeLayout play;

  @NonNull
  public final TextView tvCommun;

  /**
   * Private, so instances come only from bind after every lookup succeeds.
   */
  private CommunicationSpeechBinding(@NonNull LinearLayout rootView, @NonNull ImageView IvAvacte,
      @NonNull ImageView IvCallType, @NonNull ImageView IvIconSpeech, @NonNull ImageView IvName,
      @NonNull RelativeLayout RlType, @NonNull AppCompatTextView TvAdditionalInfo,
      @NonNull TextView TvCallType, @NonNull RelativeLayout play, @NonNull TextView tvCommun) {
    this.rootView = rootView;
    this.IvAvacte = IvAvacte;
    this.IvCallType = IvCallType;
    this.IvIconSpeech = IvIconSpeech;
    this.IvName = IvName;
    this.RlType = RlType;
    this.TvAdditionalInfo = TvAdditionalInfo;
    this.TvCallType = TvCallType;
    this.play = play;
    this.tvCommun = tvCommun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommunicationSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommunicationSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. A true attachToParent adds the root through addView, so it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.communication_speech, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommunicationSpeechBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Nine lookups run in order from IvAvacte to tv_commun. If IvAvacte, IvCallType and
    // IvIconSpeech are found but IvName is not, id is R.id.IvName and the remaining five are never
    // searched.
    missingId: {
      id = R.id.IvAvacte;
      ImageView IvAvacte = ViewBindings.findChildViewById(rootView, id);
      if (IvAvacte == null) {
        break missingId;
      }

      id = R.id.IvCallType;
      ImageView IvCallType = ViewBindings.findChildViewById(rootView, id);
      if (IvCallType == null) {
        break missingId;
      }

      id = R.id.IvIconSpeech;
      ImageView IvIconSpeech = ViewBindings.findChildViewById(rootView, id);
      if (IvIconSpeech == null) {
        break missingId;
      }

      id = R.id.IvName;
      ImageView IvName = ViewBindings.findChildViewById(rootView, id);
      if (IvName == null) {
        break missingId;
      }

      id = R.id.RlType;
      RelativeLayout RlType = ViewBindings.findChildViewById(rootView, id);
      if (RlType == null) {
        break missingId;
      }

      id = R.id.TvAdditionalInfo;
      AppCompatTextView TvAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (TvAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.TvCallType;
      TextView TvCallType = ViewBindings.findChildViewById(rootView, id);
      if (TvCallType == null) {
        break missingId;
      }

      id = R.id.play;
      RelativeLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tv_commun;
      TextView tvCommun = ViewBindings.findChildViewById(rootView, id);
      if (tvCommun == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two ImageViews
      // would still compile but would bind the wrong views to the fields.
      return new CommunicationSpeechBinding((LinearLayout) rootView, IvAvacte, IvCallType,
          IvIconSpeech, IvName, RlType, TvAdditionalInfo, TvCallType, play, tvCommun);
    }
    // getResourceName gives the package-qualified name, so the message shows the view's id name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
