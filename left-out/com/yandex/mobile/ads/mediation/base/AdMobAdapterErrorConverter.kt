package com.yandex.mobile.ads.mediation.base

import com.yandex.mobile.ads.common.AdRequestError

/**
 * Class that maps AdMob errors to Yandex ones.
 */
class AdMobAdapterErrorConverter {
    /**
     * Maps AdMob internal errors to Yandex ones.
     * @param adMobInternalError AdMob internal error that should be mapped.
     * @return Corresponding Yandex error.
     */
    fun convertAdMobErrorCode(adMobInternalError: Int?): AdRequestError {
        // A null code or any code outside 0..3 falls back to an internal error with
        // MESSAGE_INTERNAL_ERROR.
        return ERRORS[adMobInternalError] ?: convertToInternalError(MESSAGE_INTERNAL_ERROR)
    }

    /**
     * Represents internal error.
     * @param description Error's description.
     * @return Internal error with given description.
     */
    fun convertToInternalError(description: String?): AdRequestError {
        return AdRequestError(1, description)
    }

    /**
     * Represents invalid request error.
     * @param description Error's description.
     * @return Invalid request error with given description.
     */
    fun convertToRequestError(description: String?): AdRequestError {
        return AdRequestError(2, description)
    }

    companion object {
        /**
         * Error's description for a failed ad load.
         */
        const val MESSAGE_FAILED_TO_LOAD_AD = "Failed to load ad"

        /**
         * Error's description for invalid ad request parameters.
         */
        const val MESSAGE_INVALID_AD_REQUEST_PARAMETERS = "Invalid ad request parameters"
        private const val MESSAGE_INTERNAL_ERROR = "Internal error"
        private const val MESSAGE_INVALID_REQUEST = "Invalid request"
        private const val MESSAGE_NETWORK_ERROR = "Network error"
        private const val MESSAGE_NO_FILL = "No fill"

        // AdMob error code to Yandex error
        private val ERRORS = mapOf(
            0 to AdRequestError(1, MESSAGE_INTERNAL_ERROR),
            1 to AdRequestError(2, MESSAGE_INVALID_REQUEST),
            2 to AdRequestError(3, MESSAGE_NETWORK_ERROR),
            3 to AdRequestError(4, MESSAGE_NO_FILL),
        )
    }
}
