/*
 * Lottie view that loads the upload loading animation when built, loops it forever, and starts it
 * whenever attached to a window.
 */
package com.minolia.douughapp.kyc.documentupload.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R

class UploadProgressIndicator(context: Context, attrs: AttributeSet?) :
        LottieAnimationView(context, attrs) {

    init {
        setAnimation(R.raw.document_upload_loading_indicator)
        repeatMode = LottieDrawable.RESTART
        repeatCount = LottieDrawable.INFINITE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each loop ends at frame 116, then restarts.
        setMaxFrame(116)
        playAnimation()
    }
}
