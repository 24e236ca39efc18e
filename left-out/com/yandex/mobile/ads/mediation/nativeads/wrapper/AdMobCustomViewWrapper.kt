/*
 * Moves any non-FrameLayout ad view into a view of type g and puts that, inside an
 * AdMobWrapperView frame, into the ad view's old slot; unwrapAdView undoes this. The two calls
 * share no state: wrapAdView stamps ids 2309 and 1997, and unwrapAdView finds the frame and the g
 * view by those ids. Index and layout params pass from the ad view to the frame and back, so the
 * parent's child order and sizing survive a round trip.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import V0.h_2
import a1.g
import android.content.Context
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.yandex.mobile.ads.mediation.base.AdMobMediationDataParser

internal class AdMobCustomViewWrapper : AdMobViewWrapper<View> {

    override fun wrapAdView(
        adView: View,
        adMobView: g,
        mediationDataParser: AdMobMediationDataParser
    ) {
        // A view without a ViewGroup parent has no slot to reuse, so it is left as it is.
        val parent = getParent(adView) ?: return
        val context = adView.context
        val viewIndex = parent.indexOfChild(adView)
        val layoutParams = adView.layoutParams
        // Index and params are read before removal, because after removal indexOfChild would
        // return -1.
        parent.removeView(adView)

        // 2309 marks the AdMob view so that unwrapAdView can find it
        adMobView.id = 2309
        adMobView.addView(adView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        val wrappingView = createWrappingView(context)
        wrappingView.addView(adMobView, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        // The frame takes the ad view's old index and params, so the ad view's former siblings
        // keep their order.
        parent.addView(wrappingView, viewIndex, layoutParams)
    }

    override fun unwrapAdView(adView: View) {
        // Here parent is the 1997 frame and grandParent is the ad view's original parent.
        val parent = adView.getWrappingFrame() ?: return
        val grandParent = getParent(parent) ?: return
        val viewIndex = grandParent.indexOfChild(parent)
        val layoutParams = parent.layoutParams
        // This runs before the ad view is re-added, because Android throws when a view that still
        // has a parent is added again.
        parent.removeAdMobView(adView)
        grandParent.removeView(parent)
        grandParent.addView(adView, viewIndex, layoutParams)
    }

    private fun getParent(view: View): ViewGroup? =
        view.parent as? ViewGroup

    private fun View.getWrappingFrame(): ViewGroup? {
        // Returns the frame only for the chain adView, then id 2309, then id 1997; any other chain
        // gives null, and unwrapAdView then does nothing.
        val parent = getParent(this)?.takeIf { it.id == 2309 } ?: return null
        return getParent(parent)?.takeIf { it.id == 1997 }
    }

    private fun ViewGroup.removeAdMobView(view: View) {
        (findViewById<View>(2309) as? g)?.let { adMobView ->
            adMobView.removeView(view)
            removeView(adMobView)
            // After detaching, j() is called on the c field when it is set; a RemoteException is
            // logged through h_2 and not rethrown.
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

    // 1997 marks the wrapping frame so that unwrapAdView can find it
    private fun createWrappingView(context: Context): FrameLayout =
        AdMobWrapperView(context).apply { id = 1997 }
}
