/*
 * Runs a magnifier for as long as its coroutine lives. It creates the magnifier and reports its
 * size, then launches a child coroutine that refreshes the content on each updateChannel signal.
 * After that it collects a snapshotFlow that repositions or hides the magnifier whenever any state
 * it reads changes. run suspends until that flow ends or the coroutine is cancelled, and the
 * finally block dismisses the magnifier either way.
 */
package app.sdk
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.Flow

import android.view.View
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MagnifierUpdateLoop(
    private val magnifierFactory: MagnifierFactory,
    private val magnifierConfig: MagnifierConfig,
    private val anchorView: View,
    private val density: Density,
    private val zoom: Float,
    private val updateChannel: Flow<Unit>,
    private val sizeState: State<((Size) -> Unit)?>,
    private val showState: State<Boolean>,
    private val centerState: State<Offset>,
    private val offsetCalculatorState: State<(Density) -> Offset>,
    private val sourceCenterState: MutableState<Offset>,
    private val cornerRadiusState: State<Float>,
) {
    suspend fun run(scope: CoroutineScope) {
        val magnifier = magnifierFactory.create(magnifierConfig, anchorView, density, zoom)
        val currentSize = magnifier.size()
        // The first size is reported as an int size through density, and a null callback skips it.
        sizeState.value?.invoke(density.toIntSize(currentSize.toFloatSize()))
        // lastSize holds the size reported most recently, so the callback runs again only when the
        // size changes.
        var lastSize = currentSize
        // This collector runs in the given scope, so its lifetime follows that scope rather than
        // the try/finally below.
        scope.launch { updateChannel.collect { magnifier.update() } }
        try {
            // Repositions the magnifier whenever one of the observed states changes.
            snapshotFlow {
                if (showState.value) {
                    val sourceCenter = centerState.value
                    val offset = offsetCalculatorState.value(density)
                    // The magnifier center comes from sourceCenterState, not centerState; for
                    // example, (100, 200) plus an offset of (0, -50) gives (100, 150), and an
                    // unspecified offset leaves the center unspecified.
                    val magnifierCenter = if (offset.isSpecified) sourceCenterState.value + offset else Offset.Unspecified
                    magnifier.updatePosition(sourceCenter, cornerRadiusState.value, magnifierCenter)
                    val size = magnifier.size()
                    if (size != lastSize) {
                        lastSize = size
                        sizeState.value?.invoke(density.toIntSize(size.toFloatSize()))
                    }
                } else {
                    // The flow keeps running while the magnifier is hidden, so it is shown again
                    // once showState turns true.
                    magnifier.dismiss()
                }
            }.collect()
        } finally {
            magnifier.dismiss()
        }
    }
}
