/*
 * Callback that clears a TimedStore it is passed and ignores a null argument.
 */
package app.sdk

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ClearTimedStoreAction : Lambda<Unit>(1), Function1<TimedStore?, Unit> {
    override fun invoke(p1: TimedStore?) {
        p1?.clear()
    }
}
