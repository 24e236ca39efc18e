/*
 * Wraps a loaded AdMob NativeAd as a MediatedNativeAd. Binding and unbinding views are handed to
 * AdMobAdRenderer, while destroy acts on the ad through a cast to fb.
 */
package com.yandex.mobile.ads.mediation.nativeads

import V0.h_2
import android.os.RemoteException
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.internal.ads.fb
import com.yandex.mobile.ads.nativeads.AdMobAdRenderer
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

internal class AdMobNativeAd(
    private val nativeAd: NativeAd,
    private val adRenderer: AdMobAdRenderer,
    override val mediatedNativeAdAssets: MediatedNativeAdAssets,
) : MediatedNativeAd {

    override fun destroy() {
        // A RemoteException raised here is caught, so destroy does not pass it on to the caller.
        try {
            (nativeAd as fb).a.y()
        } catch (e: RemoteException) {
            h_2.e("", e)
        }
    }

    override fun bindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.render(viewBinder)
    }

    override fun unbindNativeAd(viewBinder: NativeAdViewBinder) {
        adRenderer.clean(viewBinder)
    }
}
