/*
 * Binds the chat screen's layout to typed fields, one for each view id it needs, so callers reach
 * views without repeated lookups. The inflate overloads build the view tree from activity_chat_ai
 * and pass its root to bind. bind finds each required child in a fixed order, stops at the first
 * id that is absent and throws with that id's resource name. Only when all twenty-seven lookups
 * succeed does it call the private constructor, so every instance has each field set and the root
 * cast to LinearLayout. After construction the object is immutable and holds only final view
 * references.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * The class is final and its constructor private, so every instance comes from bind, whether
 * called directly or through inflate.
 */
public final class ActivityChatAiBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the layout root to that class; it stays private and
   * is reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView IvChatAiAudio;

  @NonNull
  public final AppCompatImageView IvChatAiCall;

  @NonNull
  public final AppCompatTextView TvAssistant;

  @NonNull
  public final AppCompatTextView TvChatCall;

  @NonNull
  public final TextView TvChatModelDiagram;

  @NonNull
  public final AppCompatTextView TvChatVincentDiagram;

  @NonNull
  public final AppCompatTextView TvChatreport;

  @NonNull
  public final AppCompatTextView TvTimber;

  @NonNull
  public final LinearLayout backRv;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final ImageView chatHead;

  @NonNull
  public final TextView chatTitleTv;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChatIcon;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivModelIcon;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView langugeIv;

  @NonNull
  public final LinearLayout modelLv;

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final ConstraintLayout rlSquareChatBox;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final HorizontalScrollView topBarScroll;

  @NonNull
  public final TextView tvBottomHint;

  @NonNull
  public final RelativeLayout waveLayout;

  /**
   * WaveView is the app's own view class; the lookup below casts to it, so a layout element of
   * another class throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final WaveView waveView;

  private ActivityChatAiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView IvChatAiAudio, @NonNull AppCompatImageView IvChatAiCall,
      @NonNull AppCompatTextView TvAssistant, @NonNull AppCompatTextView TvChatCall,
      @NonNull TextView TvChatModelDiagram, @NonNull AppCompatTextView TvChatVincentDiagram,
      @NonNull AppCompatTextView TvChatreport, @NonNull AppCompatTextView TvTimber,
      @NonNull LinearLayout backRv, @NonNull EditText chatEdit, @NonNull ImageView chatHead,
      @NonNull TextView chatTitleTv, @NonNull TextView chatTv, @NonNull ImageView ivBack,
      @NonNull ImageView ivChatIcon, @NonNull ImageView ivLanguage, @NonNull ImageView ivModelIcon,
      @NonNull ImageView ivSend, @NonNull TextView langugeIv, @NonNull LinearLayout modelLv,
      @NonNull ConstraintLayout rl, @NonNull ConstraintLayout rlSquareChatBox,
      @NonNull RecyclerView rvSquare, @NonNull HorizontalScrollView topBarScroll,
      @NonNull TextView tvBottomHint, @NonNull RelativeLayout waveLayout,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.IvChatAiAudio = IvChatAiAudio;
    this.IvChatAiCall = IvChatAiCall;
    this.TvAssistant = TvAssistant;
    this.TvChatCall = TvChatCall;
    this.TvChatModelDiagram = TvChatModelDiagram;
    this.TvChatVincentDiagram = TvChatVincentDiagram;
    this.TvChatreport = TvChatreport;
    this.TvTimber = TvTimber;
    this.backRv = backRv;
    this.chatEdit = chatEdit;
    this.chatHead = chatHead;
    this.chatTitleTv = chatTitleTv;
    this.chatTv = chatTv;
    this.ivBack = ivBack;
    this.ivChatIcon = ivChatIcon;
    this.ivLanguage = ivLanguage;
    this.ivModelIcon = ivModelIcon;
    this.ivSend = ivSend;
    this.langugeIv = langugeIv;
    this.modelLv = modelLv;
    this.rl = rl;
    this.rlSquareChatBox = rlSquareChatBox;
    this.rvSquare = rvSquare;
    this.topBarScroll = topBarScroll;
    this.tvBottomHint = tvBottomHint;
    this.waveLayout = waveLayout;
    this.waveView = waveView;
  }

  /**
   * Returns the same root that bind received, already narrowed to LinearLayout, so callers need no
   * cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to create layout params from, so the root's
   * layout_ attributes are not applied until the view is later added to a container.
   */
  @NonNull
  public static ActivityChatAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the view is
   * then added to it directly.
   */
  @NonNull
  public static ActivityChatAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets a given parent supply layout params, but makes
    // inflate return the layout root rather than the parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.activity_chat_ai, parent, false);
    // The add is done here instead of by the inflater, so the attach happens only after the root
    // has been created with the parent's params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView in field order and returns a fully populated
   * binding, or throws naming the first id that could not be found.
   */
  @NonNull
  public static ActivityChatAiBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor and falling through to
    // the error path, and the remaining ids are never tried. For example, if chat_edit is absent,
    // the first nine lookups succeed, id is left at R.id.chat_edit, and the exception names that
    // id.
    missingId: {
      id = R.id.IvChatAiAudio;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing matches; a match is cast to the local's declared type.
      AppCompatImageView IvChatAiAudio = ViewBindings.findChildViewById(rootView, id);
      if (IvChatAiAudio == null) {
        break missingId;
      }

      id = R.id.IvChatAiCall;
      AppCompatImageView IvChatAiCall = ViewBindings.findChildViewById(rootView, id);
      if (IvChatAiCall == null) {
        break missingId;
      }

      id = R.id.TvAssistant;
      AppCompatTextView TvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (TvAssistant == null) {
        break missingId;
      }

      id = R.id.TvChatCall;
      AppCompatTextView TvChatCall = ViewBindings.findChildViewById(rootView, id);
      if (TvChatCall == null) {
        break missingId;
      }

      id = R.id.TvChatModelDiagram;
      TextView TvChatModelDiagram = ViewBindings.findChildViewById(rootView, id);
      if (TvChatModelDiagram == null) {
        break missingId;
      }

      id = R.id.TvChatVincentDiagram;
      AppCompatTextView TvChatVincentDiagram = ViewBindings.findChildViewById(rootView, id);
      if (TvChatVincentDiagram == null) {
        break missingId;
      }

      id = R.id.TvChatreport;
      AppCompatTextView TvChatreport = ViewBindings.findChildViewById(rootView, id);
      if (TvChatreport == null) {
        break missingId;
      }

      id = R.id.TvTimber;
      AppCompatTextView TvTimber = ViewBindings.findChildViewById(rootView, id);
      if (TvTimber == null) {
        break missingId;
      }

      id = R.id.back_rv;
      LinearLayout backRv = ViewBindings.findChildViewById(rootView, id);
      if (backRv == null) {
        break missingId;
      }

      id = R.id.chat_edit;
      EditText chatEdit = ViewBindings.findChildViewById(rootView, id);
      if (chatEdit == null) {
        break missingId;
      }

      id = R.id.chat_head;
      ImageView chatHead = ViewBindings.findChildViewById(rootView, id);
      if (chatHead == null) {
        break missingId;
      }

      id = R.id.chat_title_tv;
      TextView chatTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleTv == null) {
        break missingId;
      }

      id = R.id.chat_tv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat_icon;
      ImageView ivChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChatIcon == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_model_icon;
      ImageView ivModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivModelIcon == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.languge_iv;
      TextView langugeIv = ViewBindings.findChildViewById(rootView, id);
      if (langugeIv == null) {
        break missingId;
      }

      id = R.id.model_lv;
      LinearLayout modelLv = ViewBindings.findChildViewById(rootView, id);
      if (modelLv == null) {
        break missingId;
      }

      id = R.id.rl;
      ConstraintLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_square_chat_box;
      ConstraintLayout rlSquareChatBox = ViewBindings.findChildViewById(rootView, id);
      if (rlSquareChatBox == null) {
        break missingId;
      }

      id = R.id.rv_square;
      RecyclerView rvSquare = ViewBindings.findChildViewById(rootView, id);
      if (rvSquare == null) {
        break missingId;
      }

      id = R.id.top_bar_scroll;
      HorizontalScrollView topBarScroll = ViewBindings.findChildViewById(rootView, id);
      if (topBarScroll == null) {
        break missingId;
      }

      id = R.id.tv_bottom_hint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.wave_layout;
      RelativeLayout waveLayout = ViewBindings.findChildViewById(rootView, id);
      if (waveLayout == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root class throws
      // ClassCastException here, even though all children were found.
      return new ActivityChatAiBinding((LinearLayout) rootView, IvChatAiAudio, IvChatAiCall,
          TvAssistant, TvChatCall, TvChatModelDiagram, TvChatVincentDiagram, TvChatreport, TvTimber,
          backRv, chatEdit, chatHead, chatTitleTv, chatTv, ivBack, ivChatIcon, ivLanguage,
          ivModelIcon, ivSend, langugeIv, modelLv, rl, rlSquareChatBox, rvSquare, topBarScroll,
          tvBottomHint, waveLayout, waveView);
    }
    // getResourceName gives the full package:type/entry form, such as one ending in id/chat_edit,
    // so the message names the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
