/*
 * Clears a ReminderStore when it is closed; a null store is skipped.
 */
package app.sdk

object ReminderStoreCloseAction : Function1<ReminderStore?, Unit> {
    override fun invoke(p1: ReminderStore?) { p1?.clear() }
}
