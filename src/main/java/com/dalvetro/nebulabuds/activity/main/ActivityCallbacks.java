/*
 * Bundles an activity and three untyped values so that one object can serve as MainActivity's
 * image-processing callback or as VideoActivity's language-selection listener. Each callback casts
 * the stored fields to the types its target needs and passes them unchanged to a static method on
 * that activity. The three fields mean different things for each use, so the constructor arguments
 * must match the one callback that will actually be registered.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;

public final class ActivityCallbacks implements MainActivity.ImageProcessingCallback, LanguageSimSelectorDialogFragment.OnLanguageSelectedListener {
    public final BaseActivity activity;
    /**
     * Holds a BluetoothGattCharacteristic for the image path but a TextView for the language path.
     * If the wrong callback fires, its cast throws ClassCastException.
     */
    public final Object characteristic;
    public final Object gatt;
    public final Object text;

    public ActivityCallbacks(BaseActivity activity, Object characteristic, Object gatt, Object text) {
        this.activity = activity;
        this.characteristic = characteristic;
        this.gatt = gatt;
        this.text = text;
    }

    @Override // com.dalvetro.nebulabuds.activity.main.MainActivity.ImageProcessingCallback
    public final void onImageProcessed(Bitmap bitmap) {
        // Needs activity to be a MainActivity and text to be a String. The finished bitmap is
        // passed along with the stored GATT objects.
        MainActivity.writeProcessedImage((MainActivity) this.activity, (BluetoothGattCharacteristic) this.characteristic, (BluetoothGatt) this.gatt, (String) this.text, bitmap);
    }

    @Override // com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment.OnLanguageSelectedListener
    public final void onLanguageSelected(LanguageSelectorBean languageSelectorBean, boolean flag) {
        // Needs activity to be a VideoActivity and all three stored fields to be TextViews.
        VideoActivity.applySelectedLanguage((VideoActivity) this.activity, (TextView) this.characteristic, (TextView) this.gatt, (TextView) this.text, languageSelectorBean, flag);
    }
}
