/*
 * Combines the deposit groups, the saved allocation and the list type into a pair. The pair holds
 * whether the sweeps list is selected and the groups that persisted preferences refer to.
 */
package app.sdk

class DepositSweepsCombiner {
    operator fun invoke(
        depositGroups: List<PreferenceRequest>,
        preferences: SweepAllocation,
        state: DepositSweeperViewModel.ListType,
    ): Pair<Boolean,  List<PreferenceRequest>?> {
        val groupIds = preferences.preferences
            .filterIsInstance<DepositSweeperPreference.Persisted>()
            .map { it.depositSweepGroup?.id }

        // Stays null rather than empty when either input list is empty. For example, groups [A, B]
        // with persisted ids [B] give [B], while having no persisted preferences gives null.
        var accountIds: List<PreferenceRequest>? = null

        // Keep only the deposit groups that a persisted preference refers to
        if (groupIds.isNotEmpty() && depositGroups.isNotEmpty()) {
            accountIds = depositGroups.filter { groupIds.contains(it.id) }
        }

        return Pair<Boolean,  List<PreferenceRequest>?>(
            state == DepositSweeperViewModel.ListType.SWEEPS,
            accountIds
        )
    }
}
