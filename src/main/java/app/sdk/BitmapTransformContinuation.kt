/*
 * Converts a result's drawable into a bitmap with a supported config, runs every transformation on
 * it in list order between start and end events, then wraps the final bitmap in a new drawable.
 */
package app.sdk

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

private suspend fun transformResult(
    result: EngineResult,
    options: KeyContext,
    transformations: List<ImageTransformation>,
    eventListener: EventListener,
    request: ImageRequest,
    scope: CoroutineScope
): EngineResult {
    // Transformations only accept bitmaps with a supported config, so convert anything else
    var bitmap: Bitmap = if (result.drawable is BitmapDrawable) {
        val inputBitmap = result.drawable.bitmap
        // A bitmap with a null config is checked as if it were ARGB_8888, and only a bitmap
        // outside the valid set is redrawn.
        if ((inputBitmap.config ?: Bitmap.Config.ARGB_8888) !in TransformationConfigs.VALID) {
            DrawableConverter.toBitmap(
                result.drawable,
                options.config,
                options.size,
                options.scale,
                options.allowInexactSize
            )
        } else {
            inputBitmap
        }
    } else {
        DrawableConverter.toBitmap(
            result.drawable,
            options.config,
            options.size,
            options.scale,
            options.allowInexactSize
        )
    }
    eventListener.transformStart()
    for (transformation in transformations) {
        bitmap = transformation.transform(bitmap, options.size)
        // Checks for cancellation after each transformation, so a cancelled scope stops the chain
        // between steps and the end event is not sent.
        scope.coroutineContext.ensureActive()
    }
    eventListener.transformEnd()
    val newDrawable = BitmapDrawable(request.context.resources, bitmap)
    // Only the drawable is replaced; the sampled flag, data source and cache key are copied from
    // the input result.
    return EngineResult(newDrawable, result.isSampled, result.dataSource, result.cacheKey)
}
