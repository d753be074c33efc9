/*
 * Returns true only when loading has finished and the auto-invest preferences are still
 * incomplete.
 */
package app.sdk

class AutopilotTipLambda {
    operator fun invoke(preferences: AuAutoInvestPreferences, isLoading: Boolean): Boolean {
        return !isLoading && !preferences.isComplete()
    }
}
