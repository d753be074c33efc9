/*
 * Handles bring-into-view requests from descendant nodes. Each request's rectangle is mapped into
 * this node's coordinates and recorded in e as the latest request. It is then forwarded through b,
 * which marks it in f, asks the responder for the parent-space rectangle and dispatches upward. A
 * request nested inside the previous rectangle first waits for that request's job, and is
 * forwarded only if the previous request is still the one held in f.
 */
package app.sdk

import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ModifierLocalProvider
import androidx.compose.ui.modifier.ProvidableModifierLocal
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import app.sdk.nh

public class BringIntoViewResponderModifier(
    defaultParent: nh,
) : BringIntoViewChildModifier(defaultParent), ModifierLocalProvider<BringIntoViewParent>, BringIntoViewParent {
    /**
     * Must be assigned before any request reaches b, since b reads it and an unassigned lateinit
     * throws.
     */
    lateinit var responder: BringIntoViewResponder

    // Most recent request.
    private var e: Pair<Rect, Job>? = null

    // Request currently handed on to the responder.
    private var f: Pair<Rect, Job>? = null

    override val key: ProvidableModifierLocal<BringIntoViewParent>
        get() = ModifierLocalBringIntoViewParent

    override val value: BringIntoViewParent
        get() = this

    override suspend fun bringChildIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    ) {
        coroutineScope {
            // If either node is detached or the bounds provider returns null, the request ends
            // without dispatching anything.
            val coordinates = layoutCoordinates?.takeIf { it.isAttached } ?: return@coroutineScope
            if (!childCoordinates.isAttached) return@coroutineScope
            val localRect = boundsProvider() ?: return@coroutineScope
            val childBounds = coordinates.localBoundingBoxOf(childCoordinates, false)
            // Offsetting by the child's box origin moves child-local bounds into this node's
            // space; e.g. a child at (10, 20) with local rect (0, 0, 5, 5) gives (10, 20, 15, 25).
            val rect = localRect.translate(Offset(childBounds.left, childBounds.top))
            val request = Pair(rect, coroutineContext.job)
            val previous = e
            e = request
            try {
                val previousRect = previous?.first
                // A running request whose rectangle already contains the new one is awaited first.
                if (previous != null && previousRect != null &&
                    previousRect.left <= rect.left && previousRect.top <= rect.top &&
                    previousRect.right >= rect.right && previousRect.bottom >= rect.bottom
                ) {
                    previous.second.join()
                    // If another request replaced the previous one in f during the wait, this
                    // request is dropped rather than forwarded.
                    if (f === previous) {
                        b(request, coordinates)
                    }
                } else {
                    b(request, coordinates)
                }
            } finally {
                // State is cleared only while it still points at this request, so finishing an
                // older request never erases a newer request's bookkeeping.
                if (f === request && e === request) {
                    f = null
                }
                if (e === request) {
                    e = null
                }
            }
        }
    }

    private suspend fun b(
        request: Pair<Rect, Job>,
        layoutCoordinates: LayoutCoordinates
    ) {
        f = request
        val bounds = request.first
        val transformedBounds = responder.calculateRectForParent(bounds)
        coroutineScope {
            dispatchBringIntoView(layoutCoordinates, bounds, transformedBounds)
        }
    }
}
