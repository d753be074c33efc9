package app.sdk

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.State
import androidx.compose.ui.layout.PinnableContainer

/** Keeps the node pinned while it is brought into view, releasing the pin afterwards. */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun FocusableBringIntoView(
    bringIntoViewRequester: BringIntoViewRequester,
    pinnableContainer: State<PinnableContainer?>,
) {
    // A null container means nothing is pinned. The release in finally runs even if bringIntoView
    // throws or is cancelled.
    val pinnedHandle = pinnableContainer.value?.pin()
    try {
        bringIntoViewRequester.bringIntoView(null)
    } finally {
        pinnedHandle?.release()
    }
}
