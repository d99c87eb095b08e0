/*
 * Declares a single-method callback that receives the Uri of a cropped result.
 */
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface CropResultCallback {
    void onCropResult(Uri resultUri);
}
