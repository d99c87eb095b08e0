/*
 * Binds the activity_assistant_chat layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind, which looks up fourteen child views by id. bind then hands
 * those views, with the root cast to LinearLayout, to the private constructor. A caller gets
 * either a fully populated instance or an exception, never a partly filled one. getRoot returns
 * the same root that bind received.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;
import com.dalvetro.nebulabuds.tool.VoiceUtils.WaveView;

/**
 * Holds one final reference per required view; instances come only from bind, so every field is
 * non-null once an object exists.
 */
public final class ActivityAssistantChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView IvChatAiAudio;

  @NonNull
  public final LinearLayout backRv;

  @NonNull
  public final EditText chatEdit;

  @NonNull
  public final TextView chatTitleTv;

  @NonNull
  public final TextView chatTv;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final TextView langugeIv;

  @NonNull
  public final ConstraintLayout rl;

  @NonNull
  public final ConstraintLayout rlSquareChatBox;

  @NonNull
  public final RecyclerView rvSquare;

  @NonNull
  public final RelativeLayout waveLayout;

  @NonNull
  public final WaveView waveView;

  /**
   * Private, so bind is the only way to build an instance and it calls this only after all lookups
   * succeed; it just stores the arguments.
   */
  private ActivityAssistantChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView IvChatAiAudio, @NonNull LinearLayout backRv,
      @NonNull EditText chatEdit, @NonNull TextView chatTitleTv, @NonNull TextView chatTv,
      @NonNull ImageView ivBack, @NonNull ImageView ivLanguage, @NonNull ImageView ivSend,
      @NonNull TextView langugeIv, @NonNull ConstraintLayout rl,
      @NonNull ConstraintLayout rlSquareChatBox, @NonNull RecyclerView rvSquare,
      @NonNull RelativeLayout waveLayout, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.IvChatAiAudio = IvChatAiAudio;
    this.backRv = backRv;
    this.chatEdit = chatEdit;
    this.chatTitleTv = chatTitleTv;
    this.chatTv = chatTv;
    this.ivBack = ivBack;
    this.ivLanguage = ivLanguage;
    this.ivSend = ivSend;
    this.langugeIv = langugeIv;
    this.rl = rl;
    this.rlSquareChatBox = rlSquareChatBox;
    this.rvSquare = rvSquare;
    this.waveLayout = waveLayout;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, the same view bind received, with no new
    // lookup.
    return rootView;
  }

  @NonNull
  public static ActivityAssistantChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is built unattached, and the root's layout_ attributes produce
    // no layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssistantChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below; parent here only
    // supplies layout params, and the tree is complete before any lookup runs.
    View root = inflater.inflate(R.layout.activity_assistant_chat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssistantChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failed id. The
    // success path returns from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.IvChatAiAudio;
      // findChildViewById is generic in its return type, so a view with this id but of an
      // unrelated class fails here with ClassCastException rather than yielding null.
      AppCompatImageView IvChatAiAudio = ViewBindings.findChildViewById(rootView, id);
      if (IvChatAiAudio == null) {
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

      id = R.id.iv_language;
      ImageView ivLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguage == null) {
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

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      // Lookups run in the fixed order above, so only the first missing id is reported.
      return new ActivityAssistantChatBinding((LinearLayout) rootView, IvChatAiAudio, backRv,
          chatEdit, chatTitleTv, chatTv, ivBack, ivLanguage, ivSend, langugeIv, rl, rlSquareChatBox,
          rvSquare, waveLayout, waveView);
    }
    // getResourceName gives the full package:type/entry name, so a missing chat_edit produces a
    // message ending in id/chat_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
