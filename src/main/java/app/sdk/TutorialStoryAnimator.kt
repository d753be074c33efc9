/*
 * Moves a tutorial story's progress from startFraction up to 1, giving each step 8000 ms scaled by
 * the remaining fraction. It updates the progress and the step index about every 10 ms. Example: 4
 * steps starting at 0.5 take 0.5 × 8000 × 4 = 16000 ms, and the index ends at 4.
 */
package app.sdk

import android.os.SystemClock
import kotlinx.coroutines.delay
import kotlin.math.floor
import kotlin.math.min

class TutorialStoryAnimator(
    private val startFraction: Float,
    private val viewModel: TutorialStoryViewModel,
) {
    suspend fun animate() {
        val start = SystemClock.elapsedRealtime()
        val remainingFraction = 1f - startFraction
        val targetDuration = remainingFraction * 8000f * viewModel.stepCount.value.toFloat()
        while (viewModel.progressState.value < 1f) {
            val elapsed = SystemClock.elapsedRealtime() - start
            val fraction = min(1f, elapsed / targetDuration + startFraction)

            viewModel.progressState.value = fraction
            val totalSteps = viewModel.stepCount.value
            val index = floor(viewModel.progressState.value * totalSteps).toInt()
            viewModel.indexState.value = minOf(totalSteps, index)
            delay(10L)
        }
    }
}
