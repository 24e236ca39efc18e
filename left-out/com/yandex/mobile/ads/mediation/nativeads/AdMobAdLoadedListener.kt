/*
 * Turns a loaded AdMob NativeAd into an AdMobNativeAd by building its assets and renderer. It then
 * reports the ad as either an app-install ad or a content ad, depending on whether the assets
 * carry a rating.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer

internal class AdMobAdLoadedListener(
    private val mediatedAdAssetsCreator: AdMobMediatedAdAssetsCreator,
    private val mediationDataParser: AdMobMediationDataParser,
    private val mediatedNativeAdapterListener: MediatedNativeAdapterListener,
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val mediatedNativeAdAssets = mediatedAdAssetsCreator.createMediatedNativeAdAssets(nativeAd)

        val adRenderer = AdMobAdRenderer(nativeAd, mediationDataParser)
        val mediatedNativeAd = AdMobNativeAd(nativeAd, adRenderer, mediatedNativeAdAssets)

        when {
            // The rating alone decides the kind: assets with rating "4.5" go to
            // onAppInstallAdLoaded, and assets with a null rating go to onContentAdLoaded.
            mediatedNativeAdAssets.isAppInstallAd() -> {
                mediatedNativeAdapterListener.onAppInstallAdLoaded(mediatedNativeAd)
            }
            else -> {
                mediatedNativeAdapterListener.onContentAdLoaded(mediatedNativeAd)
            }
        }
    }

    private fun MediatedNativeAdAssets.isAppInstallAd() = this.rating != null
}
