/*
 * Binds the fragment_data layout to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and passes the root to bind. bind looks up each
 * required child by id and hands them all to the private constructor. Instances come only from
 * bind, so every field refers to a view found under the same root, and the object holds no other
 * state. The first lookup that fails stops binding with a NullPointerException naming that id, so
 * a layout edit that drops or renames one of these ids fails the first time the layout is bound.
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

public final class FragmentDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * This is a separate view from the root held in rootView: bind finds it with a child lookup,
   * which searches below the root, so the fragment_data id has to sit on a descendant rather than
   * on the root element itself.
   */
  @NonNull
  public final FrameLayout fragmentData;

  @NonNull
  public final View imgBlueLine;

  @NonNull
  public final View imgBlueLineHeadphoneBg;

  @NonNull
  public final RelativeLayout imgRv;

  @NonNull
  public final RelativeLayout imgRvHeadphoneBg;

  @NonNull
  public final TextView imgTv;

  @NonNull
  public final TextView imgTvHeadphoneBg;

  @NonNull
  public final View textBlueLine;

  @NonNull
  public final RelativeLayout textRv;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final LinearLayout title;

  /**
   * Private, so bind is the only way to build an instance; it checks none of its arguments and
   * relies on bind having already rejected every null.
   */
  private FragmentDataBinding(@NonNull FrameLayout rootView, @NonNull View aiAssistantBlueLine,
      @NonNull RelativeLayout aiAssistantRv, @NonNull TextView aiAssistantTv,
      @NonNull View aiBlueLine, @NonNull RelativeLayout aiRv, @NonNull TextView aiTv,
      @NonNull FrameLayout fragmentData, @NonNull View imgBlueLine,
      @NonNull View imgBlueLineHeadphoneBg, @NonNull RelativeLayout imgRv,
      @NonNull RelativeLayout imgRvHeadphoneBg, @NonNull TextView imgTv,
      @NonNull TextView imgTvHeadphoneBg, @NonNull View textBlueLine, @NonNull RelativeLayout textRv,
      @NonNull TextView textTv, @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.aiAssistantBlueLine = aiAssistantBlueLine;
    this.aiAssistantRv = aiAssistantRv;
    this.aiAssistantTv = aiAssistantTv;
    this.aiBlueLine = aiBlueLine;
    this.aiRv = aiRv;
    this.aiTv = aiTv;
    this.fragmentData = fragmentData;
    this.imgBlueLine = imgBlueLine;
    this.imgBlueLineHeadphoneBg = imgBlueLineHeadphoneBg;
    this.imgRv = imgRv;
    this.imgRvHeadphoneBg = imgRvHeadphoneBg;
    this.imgTv = imgTv;
    this.imgTvHeadphoneBg = imgTvHeadphoneBg;
    this.textBlueLine = textBlueLine;
    this.textRv = textRv;
    this.textTv = textTv;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received, now typed as FrameLayout, so callers get the top of
    // the tree that every other field lives under.
    return rootView;
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, and
    // attaching is always left to the next step. A caller asking for attachment must therefore
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in order, and any miss breaks out of this block past the constructor call.
    // The code after the block is reached only through a break, so id then holds the first id that
    // was not found.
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

      id = R.id.fragment_data;
      FrameLayout fragmentData = ViewBindings.findChildViewById(rootView, id);
      if (fragmentData == null) {
        break missingId;
      }

      id = R.id.img_blueLine;
      View imgBlueLine = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueLine == null) {
        break missingId;
      }

      id = R.id.img_blueLine_headphone_bg;
      View imgBlueLineHeadphoneBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBlueLineHeadphoneBg == null) {
        break missingId;
      }

      id = R.id.img_rv;
      RelativeLayout imgRv = ViewBindings.findChildViewById(rootView, id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.img_rv_headphone_bg;
      RelativeLayout imgRvHeadphoneBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRvHeadphoneBg == null) {
        break missingId;
      }

      id = R.id.img_tv;
      TextView imgTv = ViewBindings.findChildViewById(rootView, id);
      if (imgTv == null) {
        break missingId;
      }

      id = R.id.img_tv_headphone_bg;
      TextView imgTvHeadphoneBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTvHeadphoneBg == null) {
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

      // The cast requires the layout's root element to be a FrameLayout; any other root fails here
      // with ClassCastException even when every child was found.
      return new FragmentDataBinding((FrameLayout) rootView, aiAssistantBlueLine, aiAssistantRv,
          aiAssistantTv, aiBlueLine, aiRv, aiTv, fragmentData, imgBlueLine, imgBlueLineHeadphoneBg,
          imgRv, imgRvHeadphoneBg, imgTv, imgTvHeadphoneBg, textBlueLine, textRv, textTv, title);
    }
    // getResourceName turns the numeric id into its qualified name. For example, if ai_rv is the
    // first miss, the message ends in id/ai_rv, and ai_tv and the later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
