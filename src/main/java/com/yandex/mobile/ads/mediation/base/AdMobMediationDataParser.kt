package com.yandex.mobile.ads.mediation.base

import android.location.Location
import android.view.Gravity

/** Class for parsing Mediation data passed to Yandex adapters by AdMob adapter. */
class AdMobMediationDataParser(private val localExtras: Map<String, Any>, private val serverExtras: Map<String, String>) {

    /**
     * Retrieves Ad Unit ID, if present in server extras.
     * @return Ad Unit ID. Can be `null`.
     */
    fun parseAdUnitId(): String? = serverExtras[AD_UNIT_ID]

    /**
     * Retrieves width of media view, if present in server extras.
     * @return If value received from server isn't a number or isn't set, returns `null`,
     * otherwise returns parsed value.
     */
    fun parseServerAdWidth(): Int? = try {
        // toInt throws on text like "12.5", "abc" or values beyond Int range; the catch turns
        // these into null, as it does a missing key.
        serverExtras[AD_WIDTH]?.toInt()
    } catch (e: Exception) {
        null
    }

    /**
     * Retrieves height of media view, if present in server extras.
     * @return If value received from server isn't a number or isn't set, returns `null`,
     * otherwise returns parsed value.
     */
    fun parseServerAdHeight(): Int? = try {
        serverExtras[AD_HEIGHT]?.toInt()
    } catch (e: Exception) {
        null
    }

    /**
     * Retrieves ad width from local extras.
     * @return If value in local extras is not an AD width, will return `null`
     */
    fun parseLocalAdWidth(): Int? {
        // Only a boxed Int matches; a Long, Double or the string "320" stored under the same key
        // yields null.
        return localExtras[AD_WIDTH] as? Int
    }

    /**
     * Retrieves ad height from local extras.
     * @return If value in local extras is not an AD height, will return `null`
     */
    fun parseLocalAdHeight(): Int? {
        return localExtras[AD_HEIGHT] as? Int
    }

    /**
     * Parse a content URL set to AdMob.
     * @return content url or `null`
     */
    fun parseContentUrl(): String? {
        return localExtras[CONTENT_URL] as? String
    }

    /**
     * Parse context tags set to AdMob.
     * @return context tags or `null`
     */
    @Suppress("UNCHECKED_CAST")
    fun parseKeywords(): List<String>? = localExtras[CONTEXT_TAGS] as? List<String>

    /**
     * Retrieves media aspect ratio from server extras.
     * @return Media aspect ratio value.
     */
    fun parseMediaAspectRatio(): Int {
        // A missing or unknown value gives 0, which differs from 1 for an explicit "any".
        return MEDIA_ASPECT_RATIO_VALUES[serverExtras[MEDIA_ASPECT_RATIO]] ?: DEFAULT_MEDIA_ASPECT_RATIO
    }

    /**
     * Retrieves ad choices gravity from server extras.
     * @return Gravity to use in ad choices view.
     */
    fun parseAdChoicesGravity(): Int {
        // Gravity and placement both read the AD_CHOICES key and must accept the same set of
        // values.
        return AD_CHOICES_GRAVITIES[serverExtras[AD_CHOICES]] ?: DEFAULT_AD_CHOICES_GRAVITY
    }

    /**
     * Retrieves ad choices placement from server extras.
     * @return Placement to use in ad choices view.
     */
    fun parseAdChoicesPlacement(): Int {
        // With no valid value, the defaults here and in parseAdChoicesGravity both equal the
        // "top_right" entry.
        return AD_CHOICES_POSITIONS[serverExtras[AD_CHOICES]] ?: DEFAULT_AD_CHOICES_POSITION
    }

    /**
     * Indicates explicitly set user consent.
     */
    fun parseUserConsent(): Boolean? = localExtras[USER_CONSENT] as? Boolean

    /**
     * User age if set.
     */
    fun parseAge(): String? = localExtras[AGE]?.toString()

    /**
     * Indicates whether age restricted user is set.
     */
    fun parseAgeRestrictedUser(): Boolean? = localExtras[AGE_RESTRICTED_USER] as? Boolean

    /**
     * User location if set.
     */
    fun parseLocation(): Location? = localExtras[LOCATION] as? Location

    companion object {
        private const val AD_CHOICES = "ad_choices"
        /**
         * The width and height keys are shared by server and local extras; only the value type
         * differs (String vs Int).
         */
        private const val AD_HEIGHT = "height"
        private const val AD_UNIT_ID = "ad_unit_id"
        private const val AD_WIDTH = "width"
        private const val AGE = "age"
        private const val AGE_RESTRICTED_USER = "age_restricted_user"
        private const val ANY = "any"
        private const val BOTTOM_LEFT = "bottom_left"
        private const val BOTTOM_RIGHT = "bottom_right"
        private const val CONTENT_URL = "admob_content_url"
        private const val CONTEXT_TAGS = "context_tags"
        /**
         * Must stay equal to the TOP_RIGHT entry of AD_CHOICES_GRAVITIES so a missing value and
         * "top_right" behave alike.
         */
        private const val DEFAULT_AD_CHOICES_GRAVITY = Gravity.TOP or Gravity.RIGHT
        private const val DEFAULT_AD_CHOICES_POSITION = 1
        private const val DEFAULT_MEDIA_ASPECT_RATIO = 0
        private const val LANDSCAPE = "landscape"
        private const val LOCATION = "location"
        private const val MEDIA_ASPECT_RATIO = "media_aspect_ratio"
        private const val PORTRAIT = "portrait"
        private const val SQUARE = "square"
        private const val TOP_LEFT = "top_left"
        private const val TOP_RIGHT = "top_right"
        private const val USER_CONSENT = "user_consent"
        private val AD_CHOICES_GRAVITIES = mapOf(
            TOP_LEFT to (Gravity.TOP or Gravity.LEFT),
            TOP_RIGHT to (Gravity.TOP or Gravity.RIGHT),
            BOTTOM_LEFT to (Gravity.BOTTOM or Gravity.LEFT),
            BOTTOM_RIGHT to (Gravity.BOTTOM or Gravity.RIGHT),
        )
        /**
         * These placements are not in declaration order; the bottom entries are 3 then 2.
         */
        private val AD_CHOICES_POSITIONS = mapOf(
            TOP_LEFT to 0,
            TOP_RIGHT to 1,
            BOTTOM_LEFT to 3,
            BOTTOM_RIGHT to 2
        )
        private val MEDIA_ASPECT_RATIO_VALUES = mapOf(
            ANY to 1,
            LANDSCAPE to 2,
            PORTRAIT to 3,
            SQUARE to 4
        )
    }
}
