/*
 * Holds the four views of the activity_feedback layout: a TextView used as the submit control, a
 * content container, a text input and an image view. inflate builds the layout and passes its root
 * to bind. bind resolves each id in turn and throws a NullPointerException naming the first one
 * missing, so a returned binding always has every field non-null.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so whatever the layout puts under feedback_btn_submit must be a TextView
   * or a subclass; a Button qualifies.
   */
  @NonNull
  public final TextView feedbackBtnSubmit;

  @NonNull
  public final RelativeLayout feedbackContent;

  @NonNull
  public final EditText feedbackEtContent;

  @NonNull
  public final ImageView homeIvFin;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView feedbackBtnSubmit, @NonNull RelativeLayout feedbackContent,
      @NonNull EditText feedbackEtContent, @NonNull ImageView homeIvFin) {
    this.rootView = rootView;
    this.feedbackBtnSubmit = feedbackBtnSubmit;
    this.feedbackContent = feedbackContent;
    this.feedbackEtContent = feedbackEtContent;
    this.homeIvFin = homeIvFin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is added only by the explicit addView below; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break from the labeled block leaves behind the id to
    // report.
    int id;
    missingId: {
      id = R.id.feedback_btn_submit;
      TextView feedbackBtnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtnSubmit == null) {
        break missingId;
      }
      id = R.id.feedback_content;
      RelativeLayout feedbackContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackContent == null) {
        break missingId;
      }
      id = R.id.feedback_et_content;
      EditText feedbackEtContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEtContent == null) {
        break missingId;
      }
      id = R.id.home_iv_fin;
      ImageView homeIvFin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homeIvFin == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new ActivityFeedbackBinding((RelativeLayout) rootView, feedbackBtnSubmit,
          feedbackContent, feedbackEtContent, homeIvFin);
    }
    // A missing home_iv_fin, for example, gives "Missing required view with ID:
    // com.dalvetro.nebulabuds:id/home_iv_fin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
