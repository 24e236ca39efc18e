/*
 * Wraps a FrameLayout ad view by adding a g view as its child, without reparenting the ad view.
 * Unwrapping removes that child and calls j() on its c field. The 2309 id is the only link between
 * wrapAdView and unwrapAdView.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import V0.h_2
import a1.g
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

internal class AdMobFrameLayoutWrapper : AdMobViewWrapper<FrameLayout> {

    override fun wrapAdView(
        adView: FrameLayout,
        adMobView: g,
        mediationDataParser: AdMobMediationDataParser
    ) {
        // 2309 marks the AdMob view so that unwrapAdView can find it
        adMobView.id = 2309
        // Width and height always fill the ad view; only the gravity comes from the parser.
        adView.addView(adMobView, mediationDataParser.configureLayoutParams())
    }

    override fun unwrapAdView(adView: FrameLayout) {
        // When no view has id 2309, or the match is not a g, nothing is removed.
        val adMobView = adView.findViewById<View>(2309)
        if (adMobView is g) {
            adView.removeView(adMobView)
            val adViewDelegate = adMobView.c
            if (adViewDelegate != null) {
                try {
                    adViewDelegate.j()
                } catch (e: RemoteException) {
                    h_2.e("Unable to destroy native ad view", e)
                }
            }
        }
    }

    private fun AdMobMediationDataParser.configureLayoutParams(): FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            gravity = parseAdChoicesGravity()
        }
}
