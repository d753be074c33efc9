package app.sdk

/**
 * What the investor-profile screens report to their flow: the regulatory disclosure answers, the
 * profile they edit, and leaving (close) or cancelling the flow.
 */
interface DisclosureCallbacks {
    fun onDisclosureAdded(disclosure: DisclosureChange.Added)
    fun onDisclosureRemoved(disclosure: DisclosureChange.Removed)
    fun onDisclosuresChanged(disclosures: Disclosures)
    fun getState(): Contract.IncompleteProfile
    fun close()
    fun cancel()
}
