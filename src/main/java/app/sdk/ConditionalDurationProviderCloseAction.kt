/*
 * Clears a ConditionalDurationProvider when given one; a null argument is ignored.
 */
package app.sdk

import kotlin.jvm.internal.Lambda

object ConditionalDurationProviderCloseAction : Lambda<Unit>(1), Function1<ConditionalDurationProvider?, Unit> {
    override fun invoke(cache: ConditionalDurationProvider?) {
        cache?.clear()
    }
}
