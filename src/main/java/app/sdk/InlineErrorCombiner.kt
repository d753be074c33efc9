/*
 * Picks one inline error, preferring the deposits error over the preferences error.
 */
package app.sdk

class InlineErrorCombiner {
    operator fun invoke(
        depositsError: Exception?,
        preferencesError: Exception?,
    ): Exception? {
        return depositsError ?: preferencesError
    }
}
