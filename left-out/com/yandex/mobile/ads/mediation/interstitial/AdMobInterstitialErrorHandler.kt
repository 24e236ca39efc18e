package com.yandex.mobile.ads.mediation.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.yandex.mobile.ads.mediation.base.AdMobAdapterErrorConverter

/**
 * Low level handler for errors that occur inside the plugin.
 */
class AdMobInterstitialErrorHandler {
    private val adMobAdapterErrorConverter = AdMobAdapterErrorConverter()

    /**
     * Shared path for the AdError and LoadAdError overloads: only the numeric code is used, the
     * message is dropped.
     */
    private fun handleOnAdFailedToLoad(errorCode: Int, interstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener) {
        interstitialAdapterListener.onInterstitialFailedToLoad(adMobAdapterErrorConverter.convertAdMobErrorCode(errorCode))
    }

    /**
     * Handles errors that occur during showing a full screen content.
     * @param adError Error to handle.
     * @param interstitialAdapterListener Listener that will receive error.
     */
    fun handleOnAdFailedToLoad(adError: AdError, interstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener) {
        handleOnAdFailedToLoad(adError.code, interstitialAdapterListener)
    }

    /**
     * Handles errors that occur during loading a full screen content.
     * @param loadAdError Error to handle.
     * @param interstitialAdapterListener Listener that will receive error.
     */
    fun handleOnAdFailedToLoad(loadAdError: LoadAdError, interstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener) {
        handleOnAdFailedToLoad(loadAdError.code, interstitialAdapterListener)
    }

    /**
     * Handles errors that occur during a mediation.
     * @param message Error's message.
     * @param interstitialAdapterListener Listener that will receive error.
     */
    fun handleOnAdFailedToLoad(message: String?, interstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener) {
        // The message is not inspected; every call reports an invalid request error, and a null
        // message is passed through.
        interstitialAdapterListener.onInterstitialFailedToLoad(adMobAdapterErrorConverter.convertToRequestError(message))
    }
}
