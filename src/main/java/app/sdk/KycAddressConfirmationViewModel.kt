/*
 * Holds an address form's fields as state flows, seeded from a document address when the input
 * source carries one, with line1 able to come from a typed AddressInput instead. Derived flows
 * give the state picker's selection and whether the form is complete. Saving reads the current
 * field values, builds a DocumentInfo and hands the repository's save flow to a StateHolder, whose
 * loading, error and source flows the screen observes. The session's country code picks the
 * post-code wording and the state list: AU gets one variant and every other code gets the US one.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

open class KycAddressConfirmationViewModel(
  application: Application,
  private val userRepository: UserRepository2,
  inputSource: AddressSource?,
  private val sessionManager: SessionManager,
  private val region: String,
  logger: Logger4
) : BaseViewModel(application, logger) {

    private val actionHandler = StateHolder<AgreementState>(viewModelScope)
    /**
     * Null unless the source is a DocumentAddressSource, so each field below falls back to an
     * empty string when no address is present.
     */
    private val document = (inputSource as? DocumentAddressSource)?.address

    val line1State =
        MutableStateFlow((inputSource as? AddressInput)?.line1 ?: document?.line1.orEmpty())
    val line1Flow = line1State
    val line2State = MutableStateFlow(document?.line2.orEmpty())
    val line2Flow = line2State
    val cityState = MutableStateFlow(document?.city.orEmpty())
    val cityFlow = cityState
    val zipState = MutableStateFlow(document?.postCode.orEmpty())
    val zipFlow = zipState
    val postCodeHint by lazy {
        if (sessionManager.countryCode == "AU") {
            getString(R.string.kyc_address_confirmation_hint_post_code)
        } else {
            getString(R.string.kyc_address_confirmation_hint_zip)
        }
    }
    val stateState = MutableStateFlow(document?.state.orEmpty())
    val stateFlow = stateState

    private val stateOptions =
        if (sessionManager.countryCode == "AU") {
            CountryCodes.AU.states
        } else {
            CountryCodes.US.states
        }

    /**
     * Pairs the fixed option list with the index of the chosen state; indexOf yields -1 when the
     * chosen value is not in the list.
     */
    val stateOptionsFlow = flowOf(stateOptions.toTypedArray()).combine(stateState) { options, selected ->
        StateOptionsWithSelectedIndex(
            options = options,
            selected = options.indexOf(selected)
        )
    }

    /**
     * Emits true once line1, city, zip and state are all non-empty, with line2 optional. The same
     * check is repeated in createDocumentInfo, so both must change together or onSaveClicked can
     * throw.
     */
    val validAddressFlow = combine(
        line1State,
        line2State,
        cityState,
        zipState,
        stateState
    ) { streetAddress,
        streetAddressLine2,
        city,
        zip,
        state ->
        if (!streetAddress.isNullOrEmpty() &&
            !zip.isNullOrEmpty() &&
            !city.isNullOrEmpty() &&
            !state.isNullOrEmpty()
        ) {
            DocumentInfo(
                line1 = streetAddress,
                line2 = streetAddressLine2,
                city = city,
                postCode = zip,
                state = state,
                country = region
            )
        } else {
            null
        }
    }.map { it != null }

    val loadingState = actionHandler.loading
    val errorState =
        actionHandler.errors.stateInViewModel(viewModel = this, logger = logger)
    val result = actionHandler.source

    override val screenName: String get() = "kyc_address_confirmation"

    /**
     * Assumes the save control is enabled only while validAddressFlow is true; with an incomplete
     * form, error throws IllegalStateException instead of saving.
     */
    fun onSaveClicked(): Unit {
        logger.log(Event.EventFactory.clickEvent("next"))
        val documentInfo =
            createDocumentInfo(
                streetAddress = line1State.value,
                streetAddressLine2 = line2State.value,
                city = cityState.value,
                state = stateState.value,
                zip = zipState.value,
                region = region
            )
                ?: error("Next button should not be enabled with invalid input")
        val save = userRepository.saveAddress(documentInfo)
        actionHandler.load(save as Flow<Resource<AgreementState>>)
    }

    private fun createDocumentInfo(
        streetAddress: String?,
        streetAddressLine2: String?,
        city: String?,
        state: String?,
        zip: String?,
        region: String
    ): DocumentInfo? {
        return if (!streetAddress.isNullOrEmpty() &&
            !zip.isNullOrEmpty() &&
            !city.isNullOrEmpty() &&
            !state.isNullOrEmpty()
        ) {
            DocumentInfo(
                line1 = streetAddress,
                line2 = streetAddressLine2,
                city = city,
                postCode = zip,
                state = state,
                country = region
            )
        } else {
            null
        }
    }

    /**
     * Carries the state picker's choices and the selected position, which is -1 when the chosen
     * state matches no option.
     */
    class StateOptionsWithSelectedIndex(
        val options: Array<String>,
        val selected: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StateOptionsWithSelectedIndex) return false

            if (selected != other.selected) return false
            if (options != other.options) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selected
            result = 31 * result + options.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "StateOptionsWithSelectedIndex(selected=$selected, options=${options.contentToString()})"
        }
    }
}
