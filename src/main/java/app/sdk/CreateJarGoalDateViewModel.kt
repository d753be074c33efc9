/*
 * Backs a goal-date entry screen for a new or edited jar, where digits are appended one at a time
 * to build a date string in the locale's pattern. dateInput is the shared state: button
 * enablement, alpha and a monthly-amount hint are all recomputed from it. The hint parses the text
 * only when its length matches the pattern's, then spreads jarSummary over the whole months from
 * now to the goal month. onActionClick parses again with the locale formatter and emits to
 * chosenDate only a date after today, while onSkipClicked emits null. When editing, onStart loads
 * the jar so dateFlow can prefill its goal date.
 */
package app.sdk
import kotlinx.coroutines.flow.map

import android.app.Application
import android.text.TextUtils
import com.minolia.douughapp.R
import java.time.Clock
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

class CreateJarGoalDateViewModel(
    application: Application,
    private val index: Int,
    private val createJarType: CreateJarType,
    private val editingJarId: JarId?,
    private val isEditing: Boolean,
    private val jarSummary: CurrencyAmount?,
    private val jarsRepository: JarsRepository,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() {
        return when (createJarType) {
            CreateJarType.STASH -> "stash_jar_goal_date"
            CreateJarType.PORTFOLIO -> "portfolio_jar_goal_date"
        }
    }

    private val state = StateHolder<Jar>(viewModelScope)
    /**
     * The default locale is read once at construction, and nothing writes formatLocale, so every
     * pattern-derived flow keeps using that first locale.
     */
    private val formatLocale = MutableStateFlow(Locale.getDefault())
    private val locale: Locale = formatLocale.value
    private val localeText = formatLocale.map { locale -> DateFormats.normalizedDatePattern(locale) }

    // Upper-cased date pattern shown as the input hint
    val dateFormatHint: Flow<String> = localeText.map { it.uppercase(locale) }

    val dateInput = MutableStateFlow("")
    val selectedDate = MutableStateFlow<String?>(null)

    /**
     * Alpha depends on jar type and whether anything is typed, e.g. a portfolio jar gives 0.1f
     * while empty and 0.2f after one digit.
     */
    val buttonAlpha: Flow<Float> = dateInput.map {
        when (createJarType) {
            CreateJarType.STASH -> if (it.isEmpty()) 0.5f else 0.6f
            CreateJarType.PORTFOLIO -> if (it.isEmpty()) 0.1f else 0.2f
        }
    }

    /**
     * Parses only a full-length entry; shorter or longer text yields null, and a parse failure is
     * also caught as null, so infoText stays empty until a valid full date is typed.
     */
    private val date = combine(dateInput, localeText) { date, dateFormat ->
        try {
            if (date.length == dateFormat.length) LocalDate.parse(date, DateFormats.patternFormatter(dateFormat))
            else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checks length alone, so a full-length but invalid date still enables the button and
     * onActionClick rejects it.
     */
    val isNextButtonEnabled = combine(dateInput, localeText) { date, dateFormat ->
        date.length == dateFormat.length
    }

    val infoText: Flow<CharSequence?> = date.map { date ->
        val future =
            date ?: return@map null

        // The hint appears only for non-portfolio jars whose summary is present and positive;
        // every other case maps to null.
        if (createJarType != CreateJarType.PORTFOLIO && jarSummary != null) {
            if (jarSummary.isPositive) {
                val now = LocalDate.now(clock)
                // Months are counted between YearMonth values, so days are ignored: a goal
                // anywhere in next month gives 1, and one in the current month gives 0.
                val monthsToAmount = ChronoUnit.MONTHS.between(
                    YearMonth.from(now),
                    YearMonth.from(future)
                )
                // Zero or negative months give no hint; otherwise the summary is divided evenly,
                // e.g. 300 over 3 months gives 100 per month.
                val monthlySum =
                    if (monthsToAmount <= 0L) null else jarSummary.divideByFloat(monthsToAmount.toFloat())

                if (monthlySum != null) {
                    // The per-month amount is set in the 500-weight font and inserted into the
                    // hint template.
                    val bTotalSpan: CharSequence = monthlySum.formatWithSymbol(false)
                        .setFont(R.font.tt_hoves_500, context)

                    TextUtils.expandTemplate(
                        getString(R.string.create_jar_date_info_hint_template),
                        bTotalSpan
                    )
                } else null
            } else null
        } else null
    }

    val dateText = dateInput
    val selectedDateInput = selectedDate
    val notEditing by lazy { !isEditing }
    val showLabel by lazy { !isEditing && index == 0 }
    val showHint by lazy { !isEditing && index == 0 }

    val nextEvents = Channel<LocalDate>(Channel.CONFLATED)
    val nextEventsFlow = nextEvents

    val backEvents = Channel<Any?>(Channel.CONFLATED)
    val backEventsFlow = backEvents

    val isFromSummary: Boolean get() = isEditing

    val goalInfo = infoText
    val fieldText: Flow<String> = dateInput
    val hintText = dateFormatHint
    val skipVisible: Flow<Boolean> = flowOf(notEditing)
    val actionEnabled = isNextButtonEnabled
    val progressPercentage = buttonAlpha
    val progressBarVisible: Flow<Boolean> = flowOf(showHint)
    val cancelVisible: Flow<Boolean> = flowOf(showLabel)
    val errorMessageFlow = MutableStateFlow<String?>(null)

    /** The goal date once confirmed, or null when skipped. */
    private val chosenDates = EventChannel<LocalDate?>()
    val chosenDate: Flow<LocalDate?> = chosenDates

    /** The edited jar's goal date; nothing to prefill (null) for a new jar. */
    val dateFlow: Flow<LocalDate?> =
        if (editingJarId == null) flowOf(null)
        else state.source.filterNotNull().map { JarEditLookup.findGoal(it)?.date?.toLocalDate() }

    /** Shows [date] in the field, typed in the locale's pattern. */
    fun onDateChanged(date: LocalDate) {
        onTextConfirmed(date.format(DateFormats.localeFormatter(formatLocale.value)))
    }

    /**
     * No length cap; once the text runs past the pattern's length, the button disables and the
     * parsed date becomes null.
     */
    fun onDigitClick(digit: Int) = onTextConfirmed(dateInput.value + digit)

    /**
     * dropLast on an empty string leaves it empty.
     */
    fun onBackspaceClick() = onTextConfirmed(dateInput.value.dropLast(1))

    fun onBackspaceLongClick() = onTextConfirmed("")

    /** The field's text as formatted; a new text clears the error. */
    fun onTextConfirmed(text: String) {
        // The error clears only when the text actually changes, so confirming the same text keeps
        // it shown.
        if (text != dateInput.value) errorMessageFlow.value = null
        dateInput.value = text
    }

    /** A goal date must be a day after today. */
    fun onActionClick() {
        val date = parseDate()
        // An unparseable date, today or any earlier day all give the same error; tomorrow by the
        // given clock is the earliest date accepted.
        if (date == null || !date.isAfter(LocalDate.now(clock))) {
            errorMessageFlow.value = getString(R.string.create_jar_goal_date_error_not_future)
        } else {
            chosenDates.tryEmit(date)
        }
    }

    fun onSkipClicked() {
        chosenDates.tryEmit(null)
    }

    override fun onStart() {
        super.onStart()

        // Only an edited jar is loaded, from cache if present, into state, which feeds dateFlow.
        if (editingJarId != null)
            state.load(jarsRepository.getJar(editingJarId, CachePolicy.CACHE_IF_PRESENT))
    }

    /**
     * Uses the same locale formatter as onDateChanged, so a picked date parses back; any exception
     * becomes null, which onActionClick treats as invalid.
     */
    fun parseDate(): LocalDate? = try {
        LocalDate.parse(dateText.value, DateFormats.localeFormatter(formatLocale.value))
    } catch (all: Exception) {
        null
    }
}
