package app.sdk

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/** The API's date texts: ISO-8601 instants with an offset, and plain yyyy-MM-dd dates. */
object DateFormatUtils {
    @JvmField val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
    @JvmField val FORMATTER: DateTimeFormatter = dateFormatter
    @JvmField val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE

    /** The local time as an instant in the device's zone, e.g. 2024-03-01T12:00:00+11:00. */
    @JvmStatic
    fun formatIso8601(dateTime: LocalDateTime): String = dateTime.atZone(ZoneId.systemDefault()).format(dateFormatter)

    /** The instant in the device's zone; a text without an offset is read as local time; null if unreadable. */
    @JvmStatic
    fun parseIso8601Local(text: String): LocalDateTime? = try {
        OffsetDateTime.parse(text, dateFormatter).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    } catch (e: DateTimeParseException) {
        try { LocalDateTime.parse(text) } catch (e2: DateTimeParseException) { null }
    }

    @JvmStatic
    fun parseDateTime(text: String): LocalDateTime? = parseIso8601Local(text)

    @JvmStatic
    fun formatDate(date: LocalDate): String = date.format(DATE_FORMATTER)

    @JvmStatic
    fun parseDate(text: String): LocalDate? = try {
        LocalDate.parse(text, DATE_FORMATTER)
    } catch (e: DateTimeParseException) {
        null
    }

    /** The date part of a date or date-time text. */
    @JvmStatic
    fun toDate(text: String): LocalDate? = parseDate(text) ?: parseIso8601Local(text)?.toLocalDate()
}
