/*
 * The frame that AdMobCustomViewWrapper puts around the g view. After each layout that changes the
 * frame's bounds, it copies the ad view's visibility up to the g view between them.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

internal class AdMobWrapperView(context: Context) : FrameLayout(context) {

    public override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // This expects frame, g view and ad view to sit at index 0 of each other; a missing child
        // or a non-ViewGroup child skips the sync.
        if (changed) {
            val childView = getChildAt(0)
            if (childView is ViewGroup) {
                val childAdView = childView.getChildAt(0)
                val visibility = childAdView?.visibility
                if (visibility != null) {
                    // INVISIBLE becomes VISIBLE, while VISIBLE and GONE are copied as they are, so
                    // a GONE ad view also hides the g view.
                    childView.visibility = if (visibility == View.INVISIBLE) {
                        View.VISIBLE
                    } else {
                        visibility
                    }
                }
            }
        }
    }
}
