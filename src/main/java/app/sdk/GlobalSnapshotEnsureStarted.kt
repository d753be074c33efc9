/*
 * For each signal from the source, checks under the lock whether the global snapshot has any write
 * observers, and sends apply notifications only in that case.
 */
package app.sdk

internal suspend fun GlobalSnapshotEnsureStarted(sources: FlowSource<Unit>) {
    var cause: Throwable? = null
    try {
        for (signal in sources) {
            var hasGlob = false
            synchronized(lock, {
                hasGlob = globalSnapshot.get()
                    .globalWriteObservers
                    ?.isNotEmpty() == true
            })

            if (hasGlob) {
                sendApplyNotifications()
            } else Unit
        }
    } catch (e: Throwable) {
        // The recorded cause is handed to cancelConsumed so the source learns why iteration
        // stopped.
        cause = e
        throw e
    } finally {
        // Release the source whether iteration finished or failed
        sources.cancelConsumed(cause)
    }
}
