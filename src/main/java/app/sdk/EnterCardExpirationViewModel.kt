/*
 * Takes a two-digit month and year and turns them into the card's last valid day, then on proceed
 * activates an inactive card with that date and loads its PIN setup URL. The month and year flows
 * combine into a date that stays null until both inputs pass validation. expirationDateFlow
 * reports whether that date is today or later. Loading, results and errors all come from one state
 * holder.
 */
package app.sdk

import android.app.Application
import java.time.Clock
import java.time.LocalDate
import java.time.Month
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class EnterCardExpirationViewModel(
    application: Application,
    private val clock: Clock,
    private val accountsRepository: AccountsRepository,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val inputState = StateHolder<CardPinSetupUrlInfo>(viewModelScope)
    val monthInput = MutableStateFlow<String?>(null)
    val yearInput = MutableStateFlow<String?>(null)
    private val expirationDate =
        combine(monthInput, yearInput) { month, year ->
            if (month == null || month.length != 2) return@combine null
            val monthNumber = month.toIntOrNull() ?: return@combine null
            if (monthNumber !in Month.JANUARY.value..Month.DECEMBER.value) return@combine null
            if (year == null || year.length != 2) return@combine null
            val yearNumber = year.toIntOrNull() ?: return@combine null
            // Years are read as 2000 plus the input, so with the clock in 2025 an input of 24 is
            // rejected and 25 is kept.
            if (yearNumber < LocalDate.now(clock).year - 2000) return@combine null

            // Cards expire on the last day of the entered month
            val localDate = LocalDate.of(year.toInt() + 2000, month.toInt(), 1)
            // Month 02 and year 28 give 2028-03-01 minus one day, which is 2028-02-29.
            return@combine localDate.withDayOfMonth(1).plusMonths(1).minusDays(1)
        }.stateInViewModel(this)

    val expirationDateFlow = expirationDate.map { it != null && it >= LocalDate.now(clock) }

    val uiState = inputState.source.toEventFlow(viewModelScope)
    val events = inputState.loading
    val errorEvents = inputState.errors.stateInViewModel(this, logger)

    /**
     * Activates the user's card that isn't active yet with the typed expiry, then asks for the
     * card's PIN page.
     */
    fun proceed() {
        val date = expirationDate.value ?: return
        // The card list is fetched from the network, and cardOf is given a predicate that matches
        // INACTIVE cards; the expiry is set before the PIN URL request runs.
        val cards = accountsRepository.getCards(CachePolicy.NETWORK_ONLY).map { cards -> cardOf(cards) { it.status == CardStatus.INACTIVE } }
        inputState.load(FlowBuilder.mapResource(cards) { card ->
            FlowBuilder.mapResource(accountsRepository.setCardExpiry(card.cardId, date)) { accountsRepository.getPinSetupUrl(card.cardId) }
        })
    }

    override val screenName: String get() {
        return "card_expiry_date"
    }
}
