package app.sdk

import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Typed-date patterns under the name the date steps use: DatePatternFormatter's (for example "MM / dd / yyyy" in the
 * US), the same ones the date field's DateInputFormatter types, so a typed date is read back in its own pattern.
 */
object DateFormats {
    fun normalizedDatePattern(locale: Locale): String = DatePatternFormatter.normalizedDatePattern(locale)

    fun patternFormatter(pattern: String): DateTimeFormatter = DatePatternFormatter.getFormatter(pattern)

    fun localeFormatter(locale: Locale): DateTimeFormatter = DatePatternFormatter.formatterFor(locale)

    /** The locale's date pattern as the flow the autopilot's date step combines with its date. */
    fun formatterFor(locale: Locale): Flow<DateTimeFormatter> = flowOf(localeFormatter(locale))
}
