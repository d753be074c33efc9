package app.sdk

class HistoryEnabledMapper {
    operator fun invoke(state: Tab, accounts: List<PreferenceRequest>): Boolean {
        // True only while the History tab is selected, whatever the accounts.
        return state == Tab.HISTORY
    }
}
