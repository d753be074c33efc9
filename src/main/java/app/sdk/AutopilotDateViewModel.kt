/*
 * Holds the autopilot date screen's state: a title that depends on whether this is the first
 * investment, and a chosen day. The chosen day starts at the given date, or tomorrow if there is
 * none. The day is shown as calendar milliseconds and as formatted text. Calendar picks go through
 * onDateSelected, and onNextClicked emits the current day on the validation flow.
 */
package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class AutopilotScheduleViewModel(
    application: Application,
    isFirstInvestment: Boolean,
    date: LocalDate?,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName get() = "autoinvest_date"

    val title = flowOf(
        getStringRes(
            if (isFirstInvestment) R.string.au_autopilot_edit_first_investment else R.string.au_autopilot_edit_next_investment
        )
    )

    val locale: Locale = Locale.getDefault()

    private val minDateSource = lazy { DateFormats.formatterFor(locale) }

    /**
     * The minimum is tomorrow unless the given date is earlier, in which case it is that date.
     * With a date three days back, that day stays selectable; with none or a later one, tomorrow
     * is the floor.
     */
    val minDate = lazy {
        val minDate = LocalDate.now().plusDays(1L)
        (date?.let { if (it < minDate) it else minDate } ?: minDate).atStartOfDay()
            .toEpochMillis()
    }

    private val dateState = MutableStateFlow(date ?: LocalDate.now().plusDays(1L))

    val dateMillis = dateState.map { localDate -> localDate.atStartOfDay().toEpochMillis() }

    val dateValue = combine(
        dateState,
        minDateSource.value,
        LocalDate::format
    )

    private val validationState = eventFlow<LocalDate>()

    val validation = validationState

    /** The calendar's pick; a date before the minimum is not taken. */
    fun onDateSelected(date: LocalDate) {
        // Both sides are start-of-day milliseconds in the device zone, so a pick on the minimum
        // day itself passes.
        if (date.atStartOfDay().toEpochMillis() >= minDate.value) dateState.value = date
    }

    /** Next: the chosen date is handed on. */
    fun onNextClicked() {
        validationState.tryEmit(dateState.value)
    }
}

/** Midnight of the day in the device's time zone, as the calendar's milliseconds. */
fun java.time.LocalDateTime.toEpochMillis(): Long = atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
