/*
 * Binds the fragment_ai_tilte layout, a FrameLayout root whose fourteen required children are
 * exposed as public final fields. The fields come in four sets (aiAssistant, ai, img, text), each
 * made of a RelativeLayout, a TextView and a plain View, plus fragmentContainer and the
 * LinearLayout title. inflate builds the view tree and hands it to bind. bind finds every id in a
 * fixed order and builds the object only when all are present; otherwise it throws, and no partial
 * binding is returned.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class FragmentAiTilteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The blue-line fields are typed as plain View, so through them only View methods are available
   * without a cast.
   */
  @NonNull
  public final View aiAssistantBlueLine;

  @NonNull
  public final RelativeLayout aiAssistantRv;

  @NonNull
  public final TextView aiAssistantTv;

  @NonNull
  public final View aiBlueLine;

  @NonNull
  public final RelativeLayout aiRv;

  @NonNull
  public final TextView aiTv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final View imgBlueLine;

  @NonNull
  public final RelativeLayout imgRv;

  @NonNull
  public final TextView imgTv;

  @NonNull
  public final View textBlueLine;

  @NonNull
  public final RelativeLayout textRv;

  @NonNull
  public final TextView textTv;

  /**
   * Here title is a LinearLayout, while FragmentChatBinding reads an id named title as a TextView.
   * Each binding takes its type from its own layout, and lookups never cross layouts because each
   * one searches only its own root.
   */
  @NonNull
  public final LinearLayout title;

  /**
   * Private, so the only way to get an instance is through bind, which passes fourteen views it
   * has already checked for null.
   */
  private FragmentAiTilteBinding(@NonNull FrameLayout rootView, @NonNull View aiAssistantBlueLine,
      @NonNull RelativeLayout aiAssistantRv, @NonNull TextView aiAssistantTv,
      @NonNull View aiBlueLine, @NonNull RelativeLayout aiRv, @NonNull TextView aiTv,
      @NonNull FrameLayout fragmentContainer, @NonNull View imgBlueLine,
      @NonNull RelativeLayout imgRv, @NonNull TextView imgTv, @NonNull View textBlueLine,
      @NonNull RelativeLayout textRv, @NonNull TextView textTv, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.aiAssistantBlueLine = aiAssistantBlueLine;
    this.aiAssistantRv = aiAssistantRv;
    this.aiAssistantTv = aiAssistantTv;
    this.aiBlueLine = aiBlueLine;
    this.aiRv = aiRv;
    this.aiTv = aiTv;
    this.fragmentContainer = fragmentContainer;
    this.imgBlueLine = imgBlueLine;
    this.imgRv = imgRv;
    this.imgTv = imgTv;
    this.textBlueLine = textBlueLine;
    this.textRv = textRv;
    this.textTv = textTv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTilteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTilteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false, so parent only supplies layout parameters. The view is attached
    // only by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_tilte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTilteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id an error reports. For example, a layout missing both ai_tv and
    // text_tv reports ai_tv, because that check runs first and exits the block with id still set
    // to it.
    missingId: {
      id = R.id.ai_assistant_blueLine;
      View aiAssistantBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantBlueLine == null) {
        break missingId;
      }

      id = R.id.ai_assistant_rv;
      RelativeLayout aiAssistantRv = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantRv == null) {
        break missingId;
      }

      id = R.id.ai_assistant_tv;
      TextView aiAssistantTv = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantTv == null) {
        break missingId;
      }

      id = R.id.ai_blueLine;
      View aiBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (aiBlueLine == null) {
        break missingId;
      }

      id = R.id.ai_rv;
      RelativeLayout aiRv = ViewBindings.findChildViewById(rootView, id);
      if (aiRv == null) {
        break missingId;
      }

      id = R.id.ai_tv;
      TextView aiTv = ViewBindings.findChildViewById(rootView, id);
      if (aiTv == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast happens at this assignment. A view
      // under fragment_container that is not a FrameLayout throws ClassCastException here rather
      // than taking the missing-view path.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.img_blueLine;
      View imgBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueLine == null) {
        break missingId;
      }

      id = R.id.img_rv;
      RelativeLayout imgRv = ViewBindings.findChildViewById(rootView, id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.img_tv;
      TextView imgTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.text_blueLine;
      View textBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (textBlueLine == null) {
        break missingId;
      }

      id = R.id.text_rv;
      RelativeLayout textRv = ViewBindings.findChildViewById(rootView, id);
      if (textRv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout, so a root of another type fails here even after all
      // fourteen lookups have succeeded.
      return new FragmentAiTilteBinding((FrameLayout) rootView, aiAssistantBlueLine, aiAssistantRv,
          aiAssistantTv, aiBlueLine, aiRv, aiTv, fragmentContainer, imgBlueLine, imgRv, imgTv,
          textBlueLine, textRv, textTv, title);
    }
    // This line is reached only by a break, and getResourceName turns the numeric id left in id
    // into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
