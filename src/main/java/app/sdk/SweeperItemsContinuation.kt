/*
 * Turns sweep items into SweeperRows, loading each item's image in turn and deriving a tint from
 * it. Items without an image URL skip loading and get colour 0. A failed load or a null bitmap
 * copy falls back to the primary_purple colour; otherwise the row keeps the bitmap and its average
 * colour. Every row is built with isLoading true.
 */
package app.sdk

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.content.ContextCompat
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.minolia.douughapp.R

suspend fun SweeperItemsContinuation(
    items: List<DepositSweepType>,
    viewModel: DepositSweeperSetupLandingViewModel
): List<SweeperRow> {
    // map runs in order, so each image request finishes before the next item starts.
    return items.map { item ->
        if (item.imageUrl.isNullOrEmpty()) {
            SweeperRow(
                name = item.displayName,
                sweepId = item.depositSweepId,
                imageUrl = item.imageUrl,
                isLoading = true,
                bitmap = null,
                dominantColor = 0,
                0
            )
        } else {
            val request = ImageRequest.Builder(viewModel.context()).data(item.imageUrl).build()

            // Any result other than SuccessResult, such as a failed load, lands in the else
            // branch.
            when (val result = viewModel.imageLoader.execute(request)) {
                is SuccessResult -> {
                    // The copy is mutable ARGB_8888; Bitmap.copy returns null if the copy cannot
                    // be made, which the next check handles.
                    val bitmap = result.drawable.asBitmap().copy(Bitmap.Config.ARGB_8888, true)

                    if (bitmap == null) {
                        SweeperRow(
                            name = item.displayName,
                            sweepId = item.depositSweepId,
                            imageUrl = item.imageUrl,
                            isLoading = true,
                            bitmap = null,
                            dominantColor = ContextCompat.getColor(viewModel.context(), R.color.primary_purple),
                            0
                        )
                    } else {
                        // Average colour over every pixel; falls back to the brand colour on failure
                        val avg = runCatching {
                            // The sums are Longs because a 4000×4000 image gives 16,000,000 × 255,
                            // about 4.1 billion, which is past Int's maximum.
                            var red = 0L
                            var count = 0
                            var green = 0L
                            var blue = 0L
                            for (y in 0 until bitmap.height) {
                                for (x in 0 until bitmap.width) {
                                    val pixel = bitmap.getPixel(x, y)
                                    count++
                                    red += Color.red(pixel)
                                    green += Color.green(pixel)
                                    blue += Color.blue(pixel)
                                }
                            }
                            // Integer division truncates, so two pixels with red 255 and 0 average
                            // to 127. A 0×0 bitmap leaves count at zero, the division throws, and
                            // runCatching returns the fallback. Alpha is ignored.
                            Color.rgb((red / count).toInt(), (green / count).toInt(), (blue / count).toInt())
                        }
                            .getOrDefault(ContextCompat.getColor(viewModel.context(), R.color.primary_purple))

                        SweeperRow(
                            name = item.displayName,
                            sweepId = item.depositSweepId,
                            imageUrl = item.imageUrl,
                            isLoading = true,
                            bitmap = bitmap,
                            dominantColor = avg,
                            0
                        )
                    }
                }

                else -> {
                    SweeperRow(
                        name = item.displayName,
                        sweepId = item.depositSweepId,
                        imageUrl = item.imageUrl,
                        isLoading = true,
                        bitmap = null,
                        dominantColor = ContextCompat.getColor(viewModel.context(), R.color.primary_purple),
                        0
                    )
                }
            }
        }
    }

}
