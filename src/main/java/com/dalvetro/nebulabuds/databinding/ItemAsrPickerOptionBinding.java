/*
 * Binds the item_asr_picker_option layout, a LinearLayout root holding a RadioButton rbPicker and
 * a TextView tvPickerLabel. Both inflate overloads feed the new root into bind. bind looks up
 * rbPicker and then tvPickerLabel, and the binding is constructed only when both are found. A
 * missing view makes bind throw a NullPointerException naming its resource id.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvetro.nebulabuds.R;

public final class ItemAsrPickerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbPicker;

  @NonNull
  public final TextView tvPickerLabel;

  private ItemAsrPickerOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbPicker,
      @NonNull TextView tvPickerLabel) {
    this.rootView = rootView;
    this.rbPicker = rbPicker;
    this.tvPickerLabel = tvPickerLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAsrPickerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAsrPickerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only reads layout params from the parent; the addView below
    // attaches, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.item_asr_picker_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAsrPickerOptionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Leaving the block through a break means id holds the failed lookup: R.id.rbPicker if the
    // radio button is absent, otherwise R.id.tvPickerLabel.
    missingId: {
      id = R.id.rbPicker;
      // Only descendants of the root are searched; the match must be a RadioButton or the
      // assignment throws ClassCastException.
      RadioButton rbPicker = ViewBindings.findChildViewById(rootView, id);
      if (rbPicker == null) {
        break missingId;
      }

      id = R.id.tvPickerLabel;
      TextView tvPickerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPickerLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind expects the root of this layout.
      return new ItemAsrPickerOptionBinding((LinearLayout) rootView, rbPicker, tvPickerLabel);
    }
    // The numeric id is turned into its full resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
