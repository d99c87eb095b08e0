/*
 * Serves two callbacks through one target: onGranted casts it to BaseActivity and onSuccess casts
 * it to Function1, so an instance works only in the role its target fits. onGranted also needs the
 * granted list to be an ArrayList.
 */
package com.dalvetro.nebulabuds.activity;

import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PermissionGrantListener implements j8.d, OnSuccessListener {
    public final Object target;

    public PermissionGrantListener(Object target) {
        this.target = target;
    }

    @Override
    public void onGranted(List allGranted, boolean all) {
        BaseActivity.initWakeWordAfterPermission((BaseActivity) this.target, (ArrayList) allGranted, all);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object result) {
        GoogleLogin.invokeOnResult((Function1) this.target, result);
    }
}
