/*
 * Forwards a bring-into-view request along two paths at once. One path is a launched job that asks
 * the responder's inner responder to bring its child into view with bounds. At the same time, the
 * caller asks a dispatcher to bring the request into view, with a lambda that returns
 * boundsProvider.
 */
package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BringIntoViewDispatcher(
    private val responder: BringIntoViewResponderModifier,
    private val request: BringIntoViewRequest,
    private val bounds: LayoutBounds,
    private val boundsProvider: LayoutBounds
) {
    suspend fun dispatchRequest(scope: CoroutineScope) {
        // launch returns at once, so this job and the dispatch below run concurrently.
        scope.launch {
            DispatchResponderJob(responder, bounds).run()
        }
        // Uses b when it is non-null and falls back to a otherwise.
        val dispatcher = responder.b ?: responder.a
        dispatcher.bringIntoView(request, BringIntoViewRequestFactory(boundsProvider))
    }

    class BringIntoViewRequestFactory(
        private val boundsProvider: LayoutBounds
    ) : () -> LayoutBounds {
        override fun invoke(): LayoutBounds = boundsProvider
    }

    class DispatchResponderJob(
        private val responder: BringIntoViewResponderModifier,
        private val bounds: LayoutBounds
    ) {
        class BringIntoViewRequestProvider(
            private val bounds: LayoutBounds
        ) : () -> LayoutBounds {
            override fun invoke(): LayoutBounds {
                return bounds
            }
        }

        suspend fun run() {
            val responder = responder.responder
            responder.bringChildIntoView(BringIntoViewRequestProvider(bounds))
        }
    }
}
