package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ChangeCardPinSuccessViewModel(
	application: Application,
	private val user: ApprovedSignUp,
	private val physicalCard: Boolean,
	logger: Logger
) : BaseViewModel(application, logger) {

	override val screenName: String? = "change_card_pin_success"

	/**
	 * With no replay, events emitted while nothing collects are lost.
	 */
	private val _primaryEvents = MutableSharedFlow<Unit>()
	val primaryEvents: SharedFlow<Unit> = _primaryEvents

	private val _secondaryEvents = MutableSharedFlow<Unit>()
	val secondaryEvents: SharedFlow<Unit> = _secondaryEvents

	/**
	 * Both text flows map this one source, so the button and message always agree on funding
	 * (the user is funded once a first credit has arrived).
	 */
	private val hasFundingSource: Flow<Boolean> = flowOf(user.firstCreditFound)

	override fun start() {
		// Each call sets the property and logs activation again, before the base screen events.
		if (physicalCard) {
			logger.setUserPropertyValue(true, "Physical Card Activated")
			logger.log(Event.EventFactory.eventWithoutProperties("physical_card_activated"))
		}
		super.start()
	}

	/** The close icon leaves the flow. */
	fun navigateHome() {
		viewModelScope.launch { _secondaryEvents.emit(Unit) }
	}

	/** The button adds money to an unfunded account, and otherwise leaves the flow like the close icon. */
	fun navigateOrderPhysicalCard() {
		viewModelScope.launch { (if (user.firstCreditFound) _secondaryEvents else _primaryEvents).emit(Unit) }
	}

	val buttonTextFlow: Flow<String> =
		hasFundingSource.map {
			if (it) getStringRes(R.string.done)
			else getStringRes(R.string.change_card_pin_success_button_add_money)
		}

	val messageFlow: Flow<String> =
		hasFundingSource.map {
			if (it) getStringRes(R.string.change_card_pin_success_message_with_funding)
			else getStringRes(R.string.change_card_pin_success_message_without_funding)
		}
}
