/*
 * Casts its argument to SnapshotHolder and clears it; null does nothing.
 */
package app.sdk

object SnapshotHolderCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as SnapshotHolder?)?.clear()
        return Unit
    }
}
