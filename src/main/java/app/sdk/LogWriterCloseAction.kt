/*
 * Callback that clears a LogWriter passed to it and skips null.
 */
package app.sdk

import kotlin.jvm.internal.Lambda

object LogWriterCloseAction : Lambda<Unit>(1), Function1<LogWriter?, Unit> {
    override fun invoke(p1: LogWriter?) {
        p1?.clear()
    }
}
