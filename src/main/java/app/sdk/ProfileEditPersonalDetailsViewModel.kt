/*
 * The profile load that onStart starts fills one StateHolder, and every display flow is derived
 * from its ApprovedSignUp user. A collector copies that user's e-mail into currentEmail, which
 * both the resend loop and the "verification sent" sheet read. Resend taps run through a second
 * StateHolder, and loading and errorMessage come only from that holder, not from the profile load.
 * Every coroutine runs in viewModelScope and ends with the view model.
 */
package app.sdk

import android.app.Application
import android.text.Html
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The personal details screen (ProfileEditPersonalDetailsFragment): the signed-in user's name, phone,
 * e-mail and address with their verification, and the resend of the e-mail verification link.
 */
class ProfileEditPersonalDetailsViewModel(application: Application, logger: Logger, private val userRepository: UserRepository) :
    BaseViewModel(application, logger) {
    override val screenName: String get() = "profile_personal_details"

    private val profile = StateHolder<UserInfo>(viewModelScope)
    private val verification = StateHolder<Any?>(viewModelScope)
    /**
     * Users that are not ApprovedSignUp are dropped, so every field flow stays silent until an
     * approved user is loaded.
     */
    private val user = profile.source.map { it.user }.filterIsInstance<ApprovedSignUp>()

    /**
     * CONFLATED keeps only the latest unreceived tap, so taps sent before the collector takes one
     * replace each other rather than queue.
     */
    val editPhoneNumberClicks = Channel<Unit>(Channel.CONFLATED)
    val editEmailClicks = Channel<Unit>(Channel.CONFLATED)
    val sendVerificationEmailClicks = Channel<Unit>(Channel.CONFLATED)
    /** The phone row's taps, sent on as the coordinator's ChangeMobileNumber: the mobile number's change (KYC's mode 1). */
    val refundClicks: Flow<Unit> = editPhoneNumberClicks.receiveAsFlow()
    /** The e-mail row's taps, sent on as the coordinator's ChangeEmail: the change e-mail screen. */
    val remindersClicks: Flow<Unit> = editEmailClicks.receiveAsFlow()

    /**
     * Null name parts are skipped; first "Ana", middle null and last "Lee" give "Ana Lee".
     */
    val nameFlow: Flow<String> = user.map { u -> u.profile.name.let { listOfNotNull(it.firstName, it.middleName, it.lastName).joinToString(" ") } }
    val phoneFlow: Flow<String> = user.map { it.profile.phoneNumber }
    val emailFlow: Flow<String> = user.map { it.email }
    /**
     * A null second line is dropped. With line1 "1 Main St", city "Sydney", state "NSW" and
     * postcode "2000", the result is "1 Main St" and "Sydney NSW 2000" on two lines.
     */
    val addressFlow: Flow<String> = user.map { u ->
        u.profile.address.let { listOfNotNull(it.line1, it.line2, "${it.city} ${it.state} ${it.postCode}").joinToString("\n") }
    }
    /**
     * The footer string holds HTML and is parsed once, in compact mode.
     */
    val infoFooterFlow: Flow<CharSequence> =
        flowOf(Html.fromHtml(getString(R.string.profile_personal_details_info_footer), Html.FROM_HTML_MODE_COMPACT))
    val emailNotVerified: Flow<Boolean> = user.map { !it.verificationInfo.isEmailVerified }
    val phoneNotVerified: Flow<Boolean> = user.map { !it.verificationInfo.isMobileVerified }
    val loading: Flow<Boolean> = verification.loading
    val errorMessage: Flow<Exception?> = verification.errors
    val infoSheet = FlowFieldUtils.createChannel<InfoSheetContent>()
    /**
     * Written by the collector started in init; it stays null until the first approved user
     * arrives.
     */
    private var currentEmail: String? = null

    init {
        viewModelScope.launch {
            for (click in sendVerificationEmailClicks) {
                // Taps that arrive before any e-mail is known are skipped, not held back.
                val email = currentEmail ?: continue
                // The resend result is cast to the holder's Resource<Any?> element type.
                @Suppress("UNCHECKED_CAST")
                verification.load(userRepository.resend(email) as Flow<Resource<Any?>>)
            }
        }
        viewModelScope.launch {
            // Each value from the resend holder posts the sheet, with currentEmail filled in as it
            // stands at that moment.
            verification.source.collect {
                infoSheet.post(InfoSheetContent(
                    title = getString(R.string.profile_personal_details_verification_sent_title),
                    description = getString(R.string.profile_personal_details_verification_sent_description, currentEmail),
                    positiveText = getString(R.string.profile_personal_details_verification_sent_ok),
                    screenName = "profile_email_verification_sent",
                ))
            }
        }
        // Keeps currentEmail in step with the latest approved user.
        viewModelScope.launch { user.collect { currentEmail = it.email } }
    }

    /**
     * This load feeds the profile holder, and with it every user-derived flow above.
     */
    override fun onStart() {
        @Suppress("UNCHECKED_CAST")
        profile.load(userRepository.observeProfile(CachePolicy.CACHE_IF_PRESENT) as Flow<Resource<UserInfo>>)
    }
}
