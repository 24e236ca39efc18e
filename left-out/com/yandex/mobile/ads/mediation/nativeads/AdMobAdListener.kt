/*
 * Turns AdMob AdListener callbacks into calls on MediatedNativeAdapterListener, converting a load
 * failure into an AdRequestError and reporting a click as two events.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter

internal class AdMobAdListener(
    private val adMobAdapterErrorConverter: AdMobAdapterErrorConverter,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener,
) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only the numeric code of the LoadAdError reaches the converter; its message and domain
        // are not used.
        val error: AdRequestError = adMobAdapterErrorConverter.convertAdMobErrorCode(loadAdError.code)
        mediatedNativeAdapterListener.onAdFailedToLoad(error)
    }

    override fun onAdClicked() {
        mediatedNativeAdapterListener.onAdClicked()
        // Each click is reported first as a click and then as leaving the application.
        mediatedNativeAdapterListener.onAdLeftApplication()
    }

    override fun onAdImpression() {
        mediatedNativeAdapterListener.onAdImpression()
    }

    override fun onAdClosed() {
        // No-op.
    }

    override fun onAdOpened() {
        // No-op.
    }
}
