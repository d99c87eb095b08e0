/*
 * Binds the ocr_demo layout, a ScrollView root holding three buttons, an ImageView and two
 * TextViews, to typed fields. inflate builds the tree and hands the root to bind. bind resolves
 * all six children by id in a fixed order and either returns a binding with every field set or
 * throws naming the first missing id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class OcrDemoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button cameraBtn;

  /**
   * Looked up by R.id.imageView, the same id name LayoutDiscviewBinding uses; each bind searches
   * only below its own root, so the two do not clash.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Button imgBtn;

  @NonNull
  public final TextView original;

  @NonNull
  public final Button recognizeBtn;

  @NonNull
  public final TextView resultText;

  @NonNull
  public static OcrDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OcrDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ocr_demo, parent, false);
    // Needs a non-null parent when true; attaching after inflation still lets the root take its
    // layout params from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private OcrDemoBinding(@NonNull ScrollView rootView, @NonNull Button cameraBtn,
      @NonNull ImageView imageView, @NonNull Button imgBtn, @NonNull TextView original,
      @NonNull Button recognizeBtn, @NonNull TextView resultText) {
    this.rootView = rootView;
    this.cameraBtn = cameraBtn;
    this.imageView = imageView;
    this.imgBtn = imgBtn;
    this.original = original;
    this.recognizeBtn = recognizeBtn;
    this.resultText = resultText;
  }

  @NonNull
  public static OcrDemoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    // Order is cameraBtn, imageView, imgBtn, original, recognizeBtn, resultText; for example, a
    // layout lacking both imgBtn and resultText reports only imgBtn.
    missingId: {
      id = R.id.cameraBtn;
      Button cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgBtn;
      Button imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      id = R.id.recognizeBtn;
      Button recognizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (recognizeBtn == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // The cast needs a ScrollView root and throws ClassCastException otherwise; unlike
      // MiniPlayerBinding or MineUpItemBinding, no field here holds the root a second time.
      return new OcrDemoBinding((ScrollView) rootView, cameraBtn, imageView, imgBtn, original,
              recognizeBtn, resultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
