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

/**
 * The regulatory answers the steps show and hand back (they save them themselves), kept for both flows: a shareholder
 * yes asks for its details ([shareholder]), a political yes for the political details ([political]), else [done].
 */
class DisclosureAnswers(private val shareholder: () -> Unit, private val political: () -> Unit, private val done: () -> Unit) {
    var profile = Contract.IncompleteProfile()
        private set

    fun changed(disclosures: Disclosures) {
        profile = profile.copy(disclosures = disclosures)
        when {
            disclosures.removed != null -> shareholder()
            disclosures.added != null -> political()
            else -> done()
        }
    }

    fun removed(disclosure: DisclosureChange.Removed) {
        profile = profile.copy(disclosures = profile.disclosures.copy(removed = disclosure))
        if (profile.disclosures.added != null) political() else done()
    }

    fun added(disclosure: DisclosureChange.Added) {
        profile = profile.copy(disclosures = profile.disclosures.copy(added = disclosure))
        done()
    }
}
