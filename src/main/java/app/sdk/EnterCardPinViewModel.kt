package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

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
     * A non-null expectedPin puts the screen in confirm mode, which sets this title and
     * isConfirmMode.
     */
    val title = MutableValue(getStringRes(if (expectedPin == null) R.string.enter_card_pin_page_title else R.string.confirm_card_pin_page_title))

    val description = MutableValue(getStringRes(R.string.enter_card_pin_description))

    private val mutableError = MutableStateFlow<CharSequence?>(null)
    val error = mutableError

    val pinInput = MutableStateFlow("")

    val isConfirmMode = MutableValue(expectedPin != null)

    /**
     * Always false while expectedPin is null, since a String never equals null.
     */
    val pinMatchFlow = pinInput
        .map { it == expectedPin }

    val submitted = submitEvents
        .resource

    val errors = submitEvents.errors.filterNotNull().stateInViewModel(this, logger)

    private val mutableEvents = eventFlow<Unit>()
    val events = mutableEvents

    private val mutableActions = eventFlow<Unit>()
    val actions = mutableActions
}
