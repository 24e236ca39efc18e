/*
 * A FrameLayout that hands its incoming measure specs to an AdMobProportionalMeasureSpecProvider
 * built from the aspect ratio, and measures its children against whatever specs come back.
 */
package com.yandex.mobile.ads.mediation.nativeads.wrapper.container

import android.content.Context
import android.widget.FrameLayout

internal class AdMobMediaViewContainer(context: Context, aspectRatio: Float) : FrameLayout(context) {

    private val proportionalMeasureSpecProvider = AdMobProportionalMeasureSpecProvider(aspectRatio)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the specs are replaced; FrameLayout's normal child measuring and
        // setMeasuredDimension still run.
        val measureSpec = proportionalMeasureSpecProvider.provideMeasureSpec(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpec.widthMeasureSpec, measureSpec.heightMeasureSpec)
    }
}
