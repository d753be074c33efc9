/*
 * Drives a card PIN screen in two modes. With no expectedPin it collects a new 4-digit PIN and
 * emits it on events. With an expectedPin it checks the retyped PIN, shows a mismatch error, and
 * on confirm sends the PIN to accountsRepository, emitting it again once the update succeeds.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EnterCardPinViewModel(
    application: Application,
    private val accountsRepository: AccountsRepository,
    private val cardId: String,
    private val expectedPin: String?,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String get() = "change_card_pin"

    private val submitEvents = StateHolder<Unit>(viewModelScope)

    /**
     * The title is picked once, at construction: a null expectedPin means first entry, anything
     * else means the confirm step.
     */
    val title = MutableValue(getStringRes(if (expectedPin == null) R.string.enter_card_pin_page_title else R.string.confirm_card_pin_page_title))

    val description = MutableValue(getStringRes(R.string.enter_card_pin_description))

    private val mutableError = MutableStateFlow<CharSequence?>(null)
    val error = mutableError

    val pinInput = MutableStateFlow("")

    val isConfirmMode = MutableValue(expectedPin != null)

    /**
     * In entry mode expectedPin is null, so this is always false.
     */
    val pinMatchFlow = pinInput
        .map { it == expectedPin }

    val submitted = submitEvents
        .loading

    /**
     * Only non-null errors from submitEvents reach the UI.
     */
    val errors = submitEvents.errors.filterNotNull().stateInViewModel(this, logger)

    private val mutableEvents = eventFlow<String>()
    val events = mutableEvents

    private val mutableActions = eventFlow<Unit>()
    val actions = mutableActions

    /**
     * A new PIN is handed on once its 4 digits are typed; in confirm mode a typed PIN that
     * differs from the first one shows an error.
     */
    fun onPinChanged(pin: String) {
        pinInput.value = pin
        // The mismatch shows only once 4 digits are typed, so "12" against "1234" sets no error.
        // Every other input clears the error to null.
        mutableError.value = if (expectedPin != null && pin.length == PIN_LENGTH && pin != expectedPin) getStringRes(R.string.enter_card_pin_mismatch) else null
        // In entry mode only the fourth digit triggers an emit: "123" emits nothing, while "1234"
        // emits "1234" on events.
        if (expectedPin == null && pin.length == PIN_LENGTH) viewModelScope.launch { mutableEvents.emit(pin) }
    }

    /** Sets the confirmed PIN on the card, then hands it on. */
    fun confirm() {
        val pin = pinInput.value
        // In entry mode expectedPin is null and never equals a String, so confirm returns at once.
        if (pin != expectedPin) return
        // Only a Resource.Success item re-emits the PIN on events. Other items from the update
        // flow emit nothing here.
        submitEvents.load(accountsRepository.updateCardPin(cardId, pin).onEach {
            if (it is Resource.Success) mutableEvents.emit(pin)
        })
    }

    private companion object {
        const val PIN_LENGTH = 4
    }
}
