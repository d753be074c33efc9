/*
 * Derives the sweeper state from the deposit groups: INACTIVE for an empty list and ON otherwise,
 * so OFF is never produced here.
 */
package app.sdk

class AutopilotStateCombiner : Function2<List<PreferenceRequest>, SweepAllocation, SweeperState> {
    override fun invoke(
        depositGroups: List<PreferenceRequest>,
        preferences: SweepAllocation,
    ): SweeperState {
        if (depositGroups.isEmpty()) return SweeperState.INACTIVE
        return SweeperState.ON
    }
}
