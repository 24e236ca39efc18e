/*
 * Converts between width and height for one fixed aspect ratio, rounding to the nearest pixel.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container

import kotlin.math.roundToInt

internal class AdMobAspectRatioSizeProvider(adMobAspectRatio: Float) {

    companion object {

        private const val DEFAULT_ASPECT_RATIO = 16f / 9f
    }

    /**
     * A 0f ratio becomes 16/9; with that ratio, getWidth(360) is 640 and getHeight(640) is 360.
     */
    private val aspectRatio = adMobAspectRatio.takeIf { it != 0f } ?: DEFAULT_ASPECT_RATIO

    fun getWidth(height: Int): Int =
        (height * aspectRatio).roundToInt()

    fun getHeight(width: Int): Int =
        (width / aspectRatio).roundToInt()
}
