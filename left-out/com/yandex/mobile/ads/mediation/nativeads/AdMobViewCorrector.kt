/*
 * Asks AdMobViewWrapperProvider for a wrapper that fits the publisher's ad view. That wrapper then
 * either places the view together with the AdMob NativeAdView, or later takes it back out. Both
 * methods make the same lookup with the view they receive.
 */
package com.yandex.mobile.ads.mediation.nativeads

import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobCustomViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobFrameLayoutWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapper
import com.yandex.mobile.ads.mediation.nativeads.wrapper.AdMobViewWrapperProvider

/**
 * This class is responsible for correcting mediated ad view.
 */
internal class AdMobViewCorrector {

    private val wrapperProvider = AdMobViewWrapperProvider()

    fun correctAdView(
        adView: View,
        adMobView: NativeAdView,
        mediationDataParser: AdMobMediationDataParser,
    ) {
        val wrapper: AdMobViewWrapper<out View>? = wrapperProvider.getAdMobWrapper(adView)
        // A custom-view wrapper takes any View, but the FrameLayout wrapper is used only when the
        // view really is a FrameLayout; a null wrapper or any other pairing leaves the view
        // untouched.
        if (wrapper is AdMobCustomViewWrapper) {
            wrapper.wrapAdView(adView, adMobView, mediationDataParser)
        } else if (wrapper is AdMobFrameLayoutWrapper && adView is FrameLayout) {
            wrapper.wrapAdView(adView, adMobView, mediationDataParser)
        }
    }

    fun cleanAdView(adView: View) {
        val wrapper: AdMobViewWrapper<out View>? = wrapperProvider.getAdMobWrapper(adView)
        // Unwrapping uses the same type checks as correctAdView, so the same wrapper and view
        // pairing is needed for anything to happen.
        if (wrapper is AdMobCustomViewWrapper) {
            wrapper.unwrapAdView(adView)
        } else if (wrapper is AdMobFrameLayoutWrapper && adView is FrameLayout) {
            wrapper.unwrapAdView(adView)
        }
    }
}
