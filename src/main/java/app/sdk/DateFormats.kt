package app.sdk

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/** Typed-date patterns: the locale's short date order with two-digit day and month and a four-digit year. */
object DateFormats {
    /** For example dd/MM/yyyy in Australia and MM/dd/yyyy in the US. */
    fun normalizedDatePattern(locale: Locale): String =
        DateTimeFormatterBuilder.getLocalizedDateTimePattern(FormatStyle.SHORT, null, IsoChronology.INSTANCE, locale)
            .replace(Regex("d+"), "dd").replace(Regex("M+"), "MM").replace(Regex("y+"), "yyyy")

    fun patternFormatter(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern)

    fun localeFormatter(locale: Locale): DateTimeFormatter = DateTimeFormatter.ofPattern(normalizedDatePattern(locale), locale)
}
