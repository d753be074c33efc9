package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears an InstrumentDetailsCache; a null argument makes the call a no-op.
 */
object InstrumentDetailsCacheCloseAction : Lambda<Unit>(1), Function1<InstrumentDetailsCache?, Unit> {
    override fun invoke(p1: InstrumentDetailsCache?) {
        p1?.clear()
    }
}
