/*
 * Edits the number and card number of a driver's licence for the identity check, deriving screen
 * state from the stored licence's state code. That code decides whether a card number is asked
 * for, which hint image shows for the focused field, and when Next is enabled. next() sends the
 * edited licence through the event channel.
 */
package app.sdk

import kotlinx.coroutines.flow.combine
import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class KycLicenseNumberViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {
    /**
     * Only the licence's state is read by the derived flows; onStart copies its two numbers into
     * the inputs.
     */
    val licenseNumberState: MutableStateFlow<DriversLicense?> = StateFlowFactory.create<DriversLicense?>(null)
    private val licenseNumberFlow = LicenseNumberFlow(licenseNumberState)
    val numberInputState: MutableStateFlow<String?> = StateFlowFactory.create(null)
    val numberInput = numberInputState
    val cardNumberState: MutableStateFlow<String?> = StateFlowFactory.create(null)
    val cardNumberInput = cardNumberState
    /**
     * True only while the state is a key of cardImages: "VIC" gives true, while null or an unknown
     * code gives false.
     */
    private val licenseValidFlow = LicenseNumberValidFlow(this.licenseNumberFlow)
    private val scope = ViewModelScopeProvider.getViewModelScope(this)
    /**
     * Shared eagerly with false as its first value, so next() can read .value without any
     * collector on the screen.
     */
    val isLicenseNumberValid: StateFlow<Boolean> = licenseValidFlow.stateIn(scope, SharingStarted.Eagerly, false)
    val focusedFieldId: MutableStateFlow<Int> = StateFlowFactory.create(R.id.input_license_number)
    /**
     * Resource id of the hint image, or 0: with state "NSW", focus on the card field gives
     * license_card_number_nsw, focus on the number field gives license_number_nsw, and any other
     * field or an invalid state gives 0.
     */
    val cardImage = combine(isLicenseNumberValid, focusedFieldId, licenseNumberFlow) { isCardSelected, inputId, number ->
        var i = 0
        if (isCardSelected) {
            if (inputId == R.id.input_license_number) {
                val integer = number?.let { licenseImages[it] }
                if (integer != null) {
                    i = integer
                }
            } else if (inputId == R.id.input_card_number) {
                val integer = number?.let { cardImages[it] }
                if (integer != null) {
                    i = integer
                }
            }
        }
        i
    }
    /**
     * Example: number "123", card null, state "QLD" gives false; the same inputs with state null
     * give true, because a card number is required only for a valid state.
     */
    val isNextButtonEnabled = combine(numberInput, cardNumberInput, isLicenseNumberValid) { licenseNumber, cardNumber, isCardMode ->
        licenseNumber != null && licenseNumber.length != 0 && (!isCardMode || cardNumber != null && cardNumber.length != 0)
    }
    val events: EventChannel<DriversLicense> = FlowFieldUtils.createChannel()
    val eventChannel = events

    override val screenName: String get() {
        return "kyc_license_number"
    }

    /**
     * A null stored licence clears both inputs.
     */
    override fun onStart() {
        numberInputState.value = licenseNumberState.value?.licenseNumber
        cardNumberState.value = licenseNumberState.value?.cardNumber
    }

    /** The card number is kept only for states whose licences carry one; bits 16 and 64 take the inputs. */
    fun next() {
        // For a state without a card image, a card number typed earlier is not sent.
        val card = if (isLicenseNumberValid.value) cardNumberState.value else null
        // Falls back to a new DriversLicense() when none is stored yet.
        events.tryEmit(DriversLicense.copy(licenseNumberState.value ?: DriversLicense(), null, null, null, null, numberInputState.value, card, null, 0x1FF and 80.inv()))
    }

    /**
     * Emits the state code of each licence, or null for a null licence.
     */
    class LicenseNumberFlow(private val source: Flow<DriversLicense?>) : Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            source.collect(LicenseNumberMapCollector(collector))
        }

        private class LicenseNumberMapCollector(private val collector: FlowCollector<String?>) : FlowCollector<DriversLicense?> {
            override suspend fun emit(value: DriversLicense?) {
                val s = value?.state
                collector.emit(s)
            }
        }
    }

    class LicenseNumberValidFlow(private val source: Flow<String?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(LicenseNumberValidCollector(collector))
        }

        private class LicenseNumberValidCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<String?> {
            override suspend fun emit(value: String?) {
                // A null state is never a key, so it maps to false.
                val b = cardImages.keys.contains(value)
                collector.emit(b)
            }
        }
    }

    companion object {
        /**
         * Both maps hold the same eight state codes, so a state with a card image always has a
         * licence image too.
         */
        val licenseImages: Map<String, Int> = mapOf(
            Pair("NSW", R.drawable.license_number_nsw),
            Pair("ACT", R.drawable.license_number_act),
            Pair("SA", R.drawable.license_number_sa),
            Pair("NT", R.drawable.license_number_nt),
            Pair("WA", R.drawable.license_number_wa),
            Pair("TAS", R.drawable.license_number_tas),
            Pair("QLD", R.drawable.license_number_qld),
            Pair("VIC", R.drawable.license_number_vic)
        )
        val cardImages: Map<String, Int> = mapOf(
            Pair("NSW", R.drawable.license_card_number_nsw),
            Pair("ACT", R.drawable.license_card_number_act),
            Pair("SA", R.drawable.license_card_number_sa),
            Pair("NT", R.drawable.license_card_number_nt),
            Pair("WA", R.drawable.license_card_number_wa),
            Pair("TAS", R.drawable.license_card_number_tas),
            Pair("QLD", R.drawable.license_card_number_qld),
            Pair("VIC", R.drawable.license_card_number_vic)
        )
    }
}
