/*
 * Builds strict java.time date formatters from a locale's short date pattern, widening each field
 * to a fixed width and surrounding the separator with spaces. formatterFor normalizes the pattern,
 * then getFormatter returns the cached formatter for it or builds one and stores it.
 */
package app.sdk

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.LinkedHashMap
import java.util.Locale

object DatePatternFormatter {
    /**
     * Shared cache keyed by the normalized pattern; entries are never evicted.
     */
    @JvmField
    val formatterCache = LinkedHashMap<String, DateTimeFormatter>()

    fun formatterFor(locale: Locale): DateTimeFormatter {
        val normalized = normalizedDatePattern(locale)
        return getFormatter(normalized)
    }

    fun getFormatter(pattern: String): DateTimeFormatter {
        val cached = formatterCache[pattern]
        if (cached != null) return cached
        // Under STRICT resolving, 'yyyy' is a year-of-era that also needs an era, so 'u'
        // (proleptic year) is used instead, e.g. "dd / MM / uuuu".
        val formatter = DateTimeFormatter.ofPattern(pattern.replace('y', 'u')).withResolverStyle(ResolverStyle.STRICT)
        formatterCache[pattern] = formatter
        return formatter
    }

    fun normalizedDatePattern(locale: Locale): String {
        val fmt = DateFormat.getDateInstance(DateFormat.SHORT, locale) as SimpleDateFormat
        val rawPattern = fmt.toPattern()
        // Hyphen is checked before dot, and slash is the fallback.
        val delimiter = if (rawPattern.contains("-")) "-" else if (rawPattern.contains(".")) "." else "/"
        val spacedSeparator = separatorFor(rawPattern)
        // Lowercasing makes 'M' match the 'm' branch, which restores "MM".
        val cleanPattern = rawPattern.lowercase(locale)
        // "M/d/yy" becomes "m/d/yy", splits into m, d and yy, and joins as "MM / dd / yyyy".
        return cleanPattern.split(delimiter)
            .joinToString(spacedSeparator) { part ->
                // Widens each date field to a fixed-width pattern letter group
                when (part.firstOrNull()) {
                    'd' -> "dd"
                    'm' -> "MM"
                    'y' -> "yyyy"
                    else -> part
                }
            }
    }

    fun separatorFor(pattern: String): String {
        return if (pattern.contains("-")) " - " else if (pattern.contains(".")) " . " else " / "
    }
}
