package com.yandex.mobile.ads.mediation.base

import com.google.android.gms.ads.MobileAds

/**
 * Provides the version of AdMob mediated network.
 */
class AdMobVersionProvider {
    /**
     * AdMob mediation network version.
     * In case of an error, [DEFAULT_VALUE] will be returned.
     */
    fun getVersion(): String {
        // Any Throwable, including linkage errors, yields DEFAULT_VALUE.
        return try {
            MobileAds.a().toString()
        } catch (ex: Throwable) {
            DEFAULT_VALUE
        }
    }

    companion object {
        /**
         * The text "null", not a null reference, so callers always get a String.
         */
        private const val DEFAULT_VALUE = "null"
    }
}
