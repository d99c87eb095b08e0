/*
 * Binds the activity_scan layout, holding a BarcodeView from the journeyapps barcodescanner
 * library together with a back icon, a result text view and a title. Inflating passes through
 * bind, which finds the four children in a fixed order and constructs the object only when each
 * exists. A missing child raises an exception naming its id. The binding only exposes these views;
 * starting or stopping the scanner is left to whoever holds it.
 */
package com.dalvetro.nebulabuds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.BarcodeView;
import com.dalvetro.nebulabuds.R;

public final class ActivityScanBinding implements ViewBinding {
  /**
   * Root RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the library's BarcodeView, so a view with this id of any other class fails the cast
   * inside bind.
   */
  @NonNull
  public final BarcodeView barcodeScanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView resultTextView;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent makes this method call addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull BarcodeView barcodeScanner, @NonNull ImageView ivBack,
      @NonNull TextView resultTextView, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.barcodeScanner = barcodeScanner;
    this.ivBack = ivBack;
    this.resultTextView = resultTextView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // barcode_scanner is checked first, so when it is missing along with others, the message
      // names it alone.
      id = R.id.barcode_scanner;
      BarcodeView barcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanner == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.resultTextView;
      TextView resultTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultTextView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child has been found.
      return new ActivityScanBinding((RelativeLayout) rootView, barcodeScanner, ivBack,
          resultTextView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
