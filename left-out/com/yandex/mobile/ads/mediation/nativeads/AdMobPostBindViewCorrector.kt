/*
 * Sets isClickable to false on the given NativeAdView and changes nothing else on it.
 */
package com.yandex.mobile.ads.mediation.nativeads

import com.google.android.gms.ads.nativead.NativeAdView

internal class AdMobPostBindViewCorrector {

    fun correctAdView(nativeAdView: NativeAdView) {
        nativeAdView.isClickable = NOT_CLICKABLE
    }

    companion object {

        private const val NOT_CLICKABLE = false
    }
}
