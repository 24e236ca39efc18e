/*
 * Chooses the media container's aspect ratio. It uses the video controller's a() when b() is true;
 * otherwise it uses the first image's drawable width over height; otherwise it falls back to 16/9.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container

import a1.c_2
import a1.e
import android.graphics.drawable.Drawable
import com.google.android.gms.internal.ads.eb
import com.google.android.gms.internal.ads.fb

internal class AdMobMediaAspectRatioProvider {

    @Suppress("MagicNumber")
    companion object {

        private const val DEFAULT_ASPECT_RATIO = 16f / 9f
    }

    fun getAspectRatio(nativeAd: e): Float {
        val videoController = nativeAd.f()
        val aspectRatio = if (videoController != null && videoController.b()) {
            videoController.a()
        } else {
            nativeAd.getFirstImageAspectRatio()
        }
        // Null and 0f both become 16/9; any other value passes through unchanged.
        return aspectRatio?.takeIf { it != 0f } ?: DEFAULT_ASPECT_RATIO
    }

    private fun e.getFirstImageAspectRatio(): Float? {
        // The casts require nativeAd to be an fb and its first image an eb; an empty list or a
        // null drawable gives null.
        val firstImage = (this as fb).b.firstOrNull() as c_2? ?: return null
        val drawable = (firstImage as eb).b ?: return null
        return drawable.getDrawableAspectRatio()
    }

    private fun Drawable.getDrawableAspectRatio(): Float? {
        val intrinsicWidth = intrinsicWidth
        val intrinsicHeight = intrinsicHeight
        // Drawables without an intrinsic size report -1, so both sides must be positive; a
        // 1200x600 drawable gives 2.0.
        return if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            intrinsicWidth.toFloat() / intrinsicHeight
        } else {
            null
        }
    }
}
