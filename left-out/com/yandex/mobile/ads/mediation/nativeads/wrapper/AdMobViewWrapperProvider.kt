package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.view.View
import android.widget.FrameLayout

internal class AdMobViewWrapperProvider {

    /**
     * FrameLayout ad views host the AdMob view directly, and other views get reparented.
     */
    fun getAdMobWrapper(adView: View): AdMobViewWrapper<out View> =
        if (adView is FrameLayout) {
            AdMobFrameLayoutWrapper()
        } else {
            AdMobCustomViewWrapper()
        }
}
