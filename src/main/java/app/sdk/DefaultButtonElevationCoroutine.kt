/*
 * Routes every interaction from the source's flow into the given list, which then holds only the
 * still-active ones.
 */
package app.sdk

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource

internal suspend fun DefaultButtonElevationCoroutine(
    interactionSource: InteractionSource,
    interactions: MutableList<Interaction>
) {
    interactionSource.interactions.collect(InteractionCollector(interactions))
}
