package com.yandex.mobile.ads.mediation.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Class that implements callbacks from AdMob SDK's fullscreen content managers.
 *
 * @param interstitialErrorHandler Handler for plugin's low-level errors.
 * @param mediatedInterstitialAdapterListener Listener that will receive mapped events.
 */
class AdMobInterstitialAdCallback(
    private val interstitialErrorHandler: AdMobInterstitialErrorHandler,
    private val mediatedInterstitialAdapterListener: MediatedInterstitialAdapter.MediatedInterstitialAdapterListener,
) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // A show failure reaches the listener as onInterstitialFailedToLoad, with its code mapped
        // like a load error.
        interstitialErrorHandler.handleOnAdFailedToLoad(adError, mediatedInterstitialAdapterListener)
    }

    override fun onAdDismissedFullScreenContent() {
        // Each AdMob event is forwarded one-to-one with no state, so repeated events are forwarded
        // repeatedly.
        mediatedInterstitialAdapterListener.onInterstitialDismissed()
    }

    override fun onAdImpression() {
        mediatedInterstitialAdapterListener.onAdImpression()
    }

    override fun onAdShowedFullScreenContent() {
        mediatedInterstitialAdapterListener.onInterstitialShown()
    }

    override fun onAdClicked() {
        // A click on the ad leaves the application for the advertiser's page.
        mediatedInterstitialAdapterListener.onInterstitialClicked()
        mediatedInterstitialAdapterListener.onInterstitialLeftApplication()
    }
}
