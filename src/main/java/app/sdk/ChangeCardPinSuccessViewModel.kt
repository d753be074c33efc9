package app.sdk

import android.app.Application
import androidx.core.os.bundleOf
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

class ChangeCardPinSuccessViewModel(
	application: Application,
	private val user: ApprovedSignUp,
	private val physicalCard: Boolean,
	logger: Logger
) : BaseViewModel(application, logger) {

	override val screenName = "change_card_pin_success"

	/**
	 * With no replay, events emitted while nothing collects are lost.
	 */
	private val _primaryEvents = MutableSharedFlow<Unit>()
	val primaryEvents: SharedFlow<Unit> = _primaryEvents

	private val _secondaryEvents = MutableSharedFlow<Unit>()
	val secondaryEvents: SharedFlow<Unit> = _secondaryEvents

	/**
	 * Both text flows map this one source, so the button and message always agree on funding.
	 */
	private val hasFundingSource by lazy { user.funding.hasFundingSource }

	override fun logScreenEvents() {
		// Each call sets the property and logs activation again, before the base screen events.
		if (physicalCard) {
			logger.setUserProperty(true, "Physical Card Activated")
			logger.log(
				LogEvent(
					MapEvent("physical_card_activated", mapOf()),
					BundleEvent("physical_card_activated", bundleOf())
				)
			)
		}
		super.logScreenEvents()
	}

	val buttonTextFlow: Flow<String> =
		hasFundingSource.map {
			if (it) stringRes(R.string.done)
			else stringRes(R.string.change_card_pin_success_button_add_money)
		}

	val messageFlow: Flow<String> =
		hasFundingSource.map {
			if (it) stringRes(R.string.change_card_pin_success_message_with_funding)
			else stringRes(R.string.change_card_pin_success_message_without_funding)
		}
}
