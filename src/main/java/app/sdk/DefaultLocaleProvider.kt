package app.sdk

import java.util.Locale

/** Supplies the device's default locale. */
internal object DefaultLocaleProvider {
    /**
     * Reads the default on each call, so later locale changes are seen.
     */
    val DEFAULT: () -> Locale = { Locale.getDefault() }
}
