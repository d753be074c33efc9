/*
 * Shows a profile picture clipped to a rounded outline. loadImage launches a coroutine in the
 * caller's lifecycle scope that passes the loader, this view, the URL, the placeholder and the
 * callback to loadProfileImage. onSizeChanged rebuilds the outline from the new bounds, so the
 * clip always matches the current size.
 */
package com.minolia.douughapp.widget.profilepicture

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.sdk.RoundedOutlineProvider
import app.sdk.loadProfileImage
import coil.ImageLoader

class ProfilePictureImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    /**
     * Holds the coroutine from the latest loadImage call so the next call can cancel it before it
     * launches another.
     */
    private var loadJob: Job? = null

    fun loadImage(
        lifecycleScope: LifecycleCoroutineScope,
        imageUrl: String?,
        imageLoader: ImageLoader,
        placeholder: Drawable?,
        onProfileImageLoaded: () -> Unit,
    ) {
        // Cancel any previous loading job before starting a new one.
        loadJob?.cancel()
        loadJob =
            lifecycleScope.launch {
                loadProfileImage(
                    imageLoader,
                    this@ProfilePictureImageView,
                    imageUrl,
                    placeholder,
                    onProfileImageLoaded,
                )
            }
    }

    override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int,
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)

        // The radius is half the shorter side, so a 120x80 px view gives 40f. It is recomputed on
        // every size change so the clip follows the new bounds.
        val radius = (kotlin.math.min(width, height) / 2f)

        // Without clipToOutline the outline would only shape the shadow. Enabling it also clips
        // the drawn image to the outline.
        clipToOutline = true
        outlineProvider = RoundedOutlineProvider(false, radius)
    }
}
