/*
 * Returns true only when the selected list type is SWEEPS.
 */
package app.sdk

class ActiveSweepsEnabledMapper {
    operator fun invoke(state: DepositSweeperViewModel.ListType, accounts: List<PreferenceRequest>): Boolean {
        return state == DepositSweeperViewModel.ListType.SWEEPS
    }
}
