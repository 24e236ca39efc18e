/*
 * Puts a b_2 media view into the MediaView through an AdMobMediaViewContainer sized by the ad's
 * aspect ratio, and removes that container again. The container carries id 2310, so unwrapping
 * needs no stored reference, and the b_2 view leaves together with it.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import a1.b_2
import a1.e
import android.widget.FrameLayout
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.yandex.mobile.ads.mediation.nativeads.wrapper.container.AdMobMediaAspectRatioProvider
import com.yandex.mobile.ads.mediation.nativeads.wrapper.container.AdMobMediaViewContainer
import com.yandex.mobile.ads.nativeads.MediaView

internal class AdMobMediaViewWrapper {

    private val mediaContainerAspectRatioProvider = AdMobMediaAspectRatioProvider()

    fun wrapAdMobMediaView(
        nativeAd: e,
        adMobMediaView: b_2,
        yandexMediaView: MediaView
    ) {
        val context = yandexMediaView.context
        // This is 16/9 when the ad gives neither a usable video ratio nor a usable image ratio.
        val aspectRatio = mediaContainerAspectRatioProvider.getAspectRatio(nativeAd)
        // 2310 marks the container so that unwrapAdMobMediaView can find it
        val container = AdMobMediaViewContainer(context, aspectRatio).apply { id = 2310 }
        val layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        yandexMediaView.addView(container, layoutParams)
        // The container is attached to the MediaView before it receives the b_2 view; both fill
        // their parent.
        container.addView(adMobMediaView, layoutParams)
    }

    fun unwrapAdMobMediaView(yandexMediaView: MediaView) {
        // Only the 2310 container is removed; when none is present the call does nothing.
        val adMobMediaView = yandexMediaView.findViewById<View>(2310)
        if (adMobMediaView != null) {
            yandexMediaView.removeView(adMobMediaView)
        }
    }
}
