package app.sdk

import kotlin.jvm.internal.Lambda

/**
 * Clears a FileStore; a null argument makes the call a no-op.
 */
object FileStoreCloseAction : Lambda<Unit>(1), Function1<FileStore?, Unit> {
    override fun invoke(p1: FileStore?) {
        p1?.clear()
    }
}
