/*
 * Returns true only when the selected list type is HISTORY.
 */
package app.sdk

class HistoryEnabledMapper {
    operator fun invoke(state: DepositSweeperViewModel.ListType, accounts: List<PreferenceRequest>): Boolean {
        return state == DepositSweeperViewModel.ListType.HISTORY
    }
}
