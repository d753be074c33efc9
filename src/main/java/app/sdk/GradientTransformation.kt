/*
 * Recolours a Coil image with a diagonal gradient from the start colour to the end colour,
 * confined to the pixels the input already covers.
 */
package app.sdk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import coil.size.Size
import coil.transform.Transformation

/** Recolours an image with a diagonal gradient from [startColor] to [endColor], kept to the image's opaque pixels. */
class GradientTransformation(private val startColor: Int, private val endColor: Int) : Transformation {
    /**
     * The key includes both colours, so different gradients of the same image get separate cache
     * entries.
     */
    override val cacheKey: String = "${GradientTransformation::class.java.name}-$startColor-$endColor"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val output = Bitmap.createBitmap(input.width, input.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The input is drawn first so that SRC_IN keeps the gradient only where the output already
        // has alpha, scaled by it.
        canvas.drawBitmap(input, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient runs from the top-left to the bottom-right corner, and CLAMP holds the
            // end colours beyond it.
            shader = LinearGradient(0f, 0f, input.width.toFloat(), input.height.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        canvas.drawRect(0f, 0f, input.width.toFloat(), input.height.toFloat(), paint)
        return output
    }
}
