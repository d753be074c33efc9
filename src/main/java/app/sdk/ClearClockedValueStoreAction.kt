/*
 * Callback that clears the given ClockedValueStore and skips a null argument without error.
 */
package app.sdk

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object ClearClockedValueStoreAction : Lambda<Unit>(1), Function1<ClockedValueStore?, Unit> {
    override fun invoke(p1: ClockedValueStore?) {
        p1?.clear()
    }
}
