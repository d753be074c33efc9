package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The KYC mobile number step (KycMobileNumberFragment): the user types a national number for the
 * session's region; the action saves it to the profile and has the server text a verification
 * code, and [verificationRequest] then hands the full number on to the code step. [isKyc] is false
 * when the profile's change-number flow shows the step.
 */
class KycMobileNumberViewModel(
    application: Application,
    private val configProvider: ConfigProvider,
    logger: Logger,
    private val sessionManager: SessionManager,
    private val userRepository: UserRepository2,
    private val isKyc: Boolean,
) : BaseViewModel(application, logger) {

    /** The region's phone number rules and how the step shows them. */
    class State(
        @JvmField val country: ConfigProvider.Country,
        @JvmField val flagRes: Int,
        @JvmField val hint: String,
        @JvmField val rule: PhoneNumberRule,
    )

    private val requestState = StateHolder<Any?>(viewModelScope)

    val state: StateFlow<State> = MutableStateFlow(configProvider.mobileNumberConfig(sessionManager.countryCode))

    /** The national number typed so far, digits only. */
    val mobileNumber = MutableStateFlow("")

    val title: Flow<String> =
        flowOf(getString(if (isKyc) R.string.kyc_mobile_number_title else R.string.kyc_mobile_number_title_change))
    val flagAndPhone: Flow<State> = state
    val nationalNumber: Flow<String> = mobileNumber
    val hintText: Flow<String> = state.map { it.hint }

    @Suppress("UNCHECKED_CAST")
    val actionEnabled: Flow<Boolean> =
        combine(state, mobileNumber, NextButtonEnabledContinuation(3, null) as suspend (State, String) -> Boolean)
    val actionLoading: Flow<Boolean> = requestState.loading
    val errors: Flow<Exception> = requestState.errors.filterNotNull()

    /** The full number, once the code is on its way. */
    val verificationRequest: Flow<String> = requestState.source.map { fullNumber() }

    override val screenName: String get() = if (isKyc) "kyc_mobile_number" else "profile_personal_new_phone"

    fun updateMobileNumber(text: String) {
        mobileNumber.value = text.filter { it.isDigit() }
    }

    /** The number with the region's dial code, without the national trunk prefix. */
    fun fullNumber(): String = state.value.country.dialCode + mobileNumber.value.removePrefix("0")

    /** Saves the number to the profile, then asks the server to text the code to it. */
    @Suppress("UNCHECKED_CAST")
    fun requestCode() {
        val saved = userRepository.updatePhoneNumber(fullNumber()) as Flow<Resource<Any?>>
        requestState.load(FlowBuilder.mapResource(saved) { userRepository.requestCode() as Flow<Resource<Any?>> })
    }
}

/** The lengths a national number may have, both ends included. */
class PhoneNumberRule(@JvmField val minLength: Int, @JvmField val maxLength: Int)
