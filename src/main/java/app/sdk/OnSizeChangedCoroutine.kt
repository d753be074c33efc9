package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun onSizeChangedCoroutine(
    scope: CoroutineScope,
    modifier: ContentInViewModifier,
    layoutSize: LayoutBounds,
    localPosition: LayoutBounds,
) {
    // Launched in the given scope, so cancelling the caller does not cancel this job.
    val job = scope.launch {
        modifier.f(layoutSize, localPosition)
    }

    // Stored before joining so a later call can replace it.
    modifier.j = job

    // The finally block also runs if the caller is cancelled while joining.
    try {
        job.join()
    } finally {
        // Only clear the state if no newer job has replaced this one
        if (modifier.j === job) {
            modifier.h = null
            modifier.i.value = null
            modifier.j = null
        }
    }
}
