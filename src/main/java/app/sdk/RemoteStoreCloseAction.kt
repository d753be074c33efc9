/*
 * Clears a RemoteStore on close and does nothing when given null.
 */
package app.sdk

import kotlin.jvm.internal.Lambda

object RemoteStoreCloseAction : Lambda<Unit>(1), Function1<RemoteStore?, Unit> {
    override fun invoke(p1: RemoteStore?) {
        p1?.clear()
    }
}
