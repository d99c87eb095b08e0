/*
 * Binds a Downloader and one ProviderEffect into a no-argument callback; invoke delegates to the
 * method named providerEffect, which shares its name with the stored ProviderEffect property.
 */
package com.bytedance.speech

import com.ss.ugc.effectplatform.model.ProviderEffect

class DownloadProviderAction(val downloader: app.net.Downloader, val providerEffect: ProviderEffect) :
    Function0<Unit> {
    override fun invoke() {
        return providerEffect()
    }

    fun providerEffect() {
        throw NullPointerException()
    }
}
