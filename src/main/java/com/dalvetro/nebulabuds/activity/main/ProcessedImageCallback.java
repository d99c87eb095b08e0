/*
 * Serves two callbacks with the same three Object slots, whose meaning depends on which one fires.
 * Image processing treats them as characteristic, gatt and name for MainActivity, while language
 * selection treats all three as TextViews for VideoActivity. An instance built for one use throws
 * ClassCastException if the other callback fires.
 */
package com.dalvetro.nebulabuds.activity.main;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.dalvetro.nebulabuds.activity.BaseActivity;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSelectorBean;
import com.dalvetro.nebulabuds.activity.LanguageUtile.LanguageSimSelectorDialogFragment;

public final class ProcessedImageCallback implements MainActivity.ImageProcessingCallback, LanguageSimSelectorDialogFragment.OnLanguageSelectedListener {
    public final Object characteristic;
    /**
     * Must be a MainActivity for the image callback and a VideoActivity for language selection.
     */
    public final BaseActivity activity;
    public final Object gatt;
    public final Object name;

    public ProcessedImageCallback(BaseActivity baseActivity, Object obj, Object obj2, Object obj3) {
        this.activity = baseActivity;
        this.characteristic = obj;
        this.gatt = obj2;
        this.name = obj3;
    }

    @Override
    public final void onImageProcessed(Bitmap bitmap) {
        // The processed bitmap is passed last, after the three stored values.
        MainActivity.onSendTranslationDataOverBle((MainActivity) this.activity, (BluetoothGattCharacteristic) this.characteristic, (BluetoothGatt) this.gatt, (String) this.name, bitmap);
    }

    @Override
    public final void onLanguageSelected(LanguageSelectorBean langInfo, boolean isSecond) {
        VideoActivity.onLanguageSelected((VideoActivity) this.activity, (TextView) this.characteristic, (TextView) this.gatt, (TextView) this.name, langInfo, isSecond);
    }
}
