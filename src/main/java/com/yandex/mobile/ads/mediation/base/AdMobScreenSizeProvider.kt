package com.yandex.mobile.ads.mediation.base

import android.content.Context

import kotlin.math.roundToInt

/**
 * Class that provides screen size of the device in dp.
 */
class AdMobScreenSizeProvider {
    private fun getScreenHeightInPixels(context: Context): Int {
        return context.getResources().getDisplayMetrics().heightPixels
    }

    private fun getScreenWidthInPixels(context: Context): Int {
        return context.getResources().getDisplayMetrics().widthPixels
    }

    private fun pixelsToDips(context: Context, pixels: Int): Int {
        val density = context.getResources().getDisplayMetrics().density
        // Float division, then rounding to the nearest dp: 1080 px at density 2.625 is 411.43,
        // which gives 411.
        return (pixels / density).roundToInt()
    }

    /**
     * @param [context] [Context] to calculate screen size parameters.
     * @return Screen height in dp.
     */
    fun getScreenHeight(context: Context): Int {
        // Height and width read DisplayMetrics from the given Context at call time, so a different
        // Context can give different sizes.
        return pixelsToDips(context, getScreenHeightInPixels(context))
    }

    /**
     * @param [context] [Context] to calculate screen size parameters.
     * @return Screen width in dp.
     */
    fun getScreenWidth(context: Context): Int {
        return pixelsToDips(context, getScreenWidthInPixels(context))
    }
}
