/*
 * Copies the fields of an AdMob NativeAd into a MediatedNativeAdAssets through its builder. Domain
 * and star rating are read through a cast of the ad to fb. A RemoteException on any of those reads
 * leaves that one field null instead of failing the build. Images and media are kept only when
 * usable content is present.
 */
package com.yandex.mobile.ads.mediation.nativeads

import V0.h_2
import android.os.RemoteException
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.fb

internal class AdMobMediatedAdAssetsCreator {

    fun createMediatedNativeAdAssets(nativeAd: NativeAd): MediatedNativeAdAssets {
        return MediatedNativeAdAssets.Builder()
            .setBody(nativeAd.body)
            .setCallToAction(nativeAd.callToAction)
            .setDomain(nativeAd.getDomain())
            .setIcon(nativeAd.icon.getIcon())
            .setImage(nativeAd.images.getImage())
            .setMedia(nativeAd.getMedia())
            .setPrice(nativeAd.price)
            .setRating(getStarRating(nativeAd))
            .setTitle(nativeAd.headline)
            .build()
    }

    private fun NativeAd.getDomain(): String? {
        // Both reads always run, and each catches its own RemoteException, so a failure of the
        // first does not stop the second from supplying the value.
        val domain = try {
            (this as fb).a.z()
        } catch (e: RemoteException) {
            h_2.e("", e)
            null
        }
        val fallbackDomain = try {
            (this as fb).a.h()
        } catch (e: RemoteException) {
            h_2.e("", e)
            null
        }

        // The first value wins, the second one is used only when it is missing
        return domain ?: fallbackDomain
    }

    private fun NativeAd.Image?.getIcon(): MediatedNativeAdImage? {
        return this?.getNativeAdImage()
    }

    /**
     * Only the first image of the list is used; an empty or null list gives no image.
     */
    private fun List<NativeAd.Image>?.getImage(): MediatedNativeAdImage? {
        return this?.firstOrNull()?.getNativeAdImage()
    }

    private fun NativeAd.Image.getNativeAdImage(): MediatedNativeAdImage? {
        val drawable = this.drawable
        val uri = this.uri?.toString()

        // An image needs both a drawable and a non-empty URI; its width and height come from the
        // drawable's intrinsic size.
        return if (drawable != null && !uri.isNullOrEmpty()) {
            MediatedNativeAdImage.Builder(uri)
                .apply {
                    setWidth(drawable.intrinsicWidth)
                    setHeight(drawable.intrinsicHeight)
                    setDrawable(drawable)
                }
                .build()
        } else {
            null
        }
    }

    private fun NativeAd.getMedia(): MediatedNativeAdMedia? {
        val mediaContent = this.mediaContent

        // Media is set only for video content and carries just the aspect ratio; media content
        // without video gives null.
        return if (mediaContent != null && mediaContent.hasVideoContent()) {
            val aspectRatio = mediaContent.aspectRatio

            MediatedNativeAdMedia.Builder(aspectRatio).build()
        } else {
            null
        }
    }

    private fun getStarRating(nativeAd: NativeAd): String? {
        val starRating: Double? = try {
            val rating = (nativeAd as fb).a.c()
            // -1.0 stands for a missing rating
            if (rating != -1.0) rating else null
        } catch (e: RemoteException) {
            h_2.e("", e)
            null
        }

        // A rating of exactly 0.0 is dropped too, so 4.5 becomes "4.5", while 0.0 or a missing
        // rating gives null and the ad is then reported as a content ad.
        val validStarRating: Double? = starRating.takeIf {
            starRating != INVALID_RATING
        }

        return if (validStarRating == null || validStarRating != 0.0) {
            validStarRating?.toString()
        } else {
            null
        }
    }

    companion object {

        private const val INVALID_RATING = 0.0
    }
}
