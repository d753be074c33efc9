/*
 * Callback that clears a TransactionByCategoryCache when one is given and ignores null.
 */
package app.sdk

import kotlin.jvm.internal.Lambda

object TransactionByCategoryCacheCloseAction : Lambda<Unit>(1), Function1<TransactionByCategoryCache?, Unit> {
    override fun invoke(p1: TransactionByCategoryCache?) {
        p1?.clear()
    }
}
