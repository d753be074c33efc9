/*
 * The typed signature and the acknowledgement tick drive the button's enabled state and gate
 * signContract. signContract builds a Contract.CompleteProfile and hands the submission flow to a
 * StateHolder. That holder's loading, error and result streams become the screen's outputs, with
 * the result split by status into three unit flows.
 */
package app.sdk

import android.app.Application
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The investor profile's terms step (PortfolioTermsFragment): the user ticks the acknowledgement and
 * signs with their name; the completed profile is then sent, and the status it comes back with says
 * where the flow goes (passed, failed, or still being checked).
 */
class PortfolioTermsViewModel(
    application: Application,
    private val user: ApprovedSignUp,
    private val profile: Contract.IncompleteProfile,
    private val remoteConfig: ItemSource,
    private val userRepository: UserRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "portfolio_jar_terms"

    val signatureName = MutableStateFlow<String?>(null)

    private val acknowledged = MutableStateFlow(false)

    private val status = StateHolder<ProfileStatus>(viewModelScope)

    /**
     * Joins only the non-null name parts with single spaces. For example, first "A", null middle
     * and last "B" give "A B".
     */
    private val fullName: String
        get() = user.profile.name.let { listOfNotNull(it.firstName, it.middleName, it.lastName).joinToString(" ") }

    val termsText: Flow<CharSequence> = flowOf(getString(R.string.portfolio_terms_confirmation, fullName))

    val termsHtml: Flow<CharSequence> =
        flowOf(HtmlCompat.fromHtml(getString(R.string.portfolio_terms_body), HtmlCompat.FROM_HTML_MODE_LEGACY))

    val acknowledgementText: Flow<CharSequence> = flowOf(getString(R.string.portfolio_terms_acknowledgement))

    val completionProgress: Flow<Float> = flowOf(0.9166667f)

    /** A signature and the ticked acknowledgement are both needed. */
    val isCompleteButtonEnabled: Flow<Boolean> =
        combine(signatureName, acknowledged) { name, ticked -> ticked && !name.isNullOrBlank() }

    val validationState: Flow<Boolean> = status.loading

    val errorMessage: Flow<Exception> = status.errors.filterNotNull()

    val passedFlow: Flow<Unit> = status.source.filter { it == ProfileStatus.PASS }.map { }

    val failedFlow: Flow<Unit> = status.source.filter { it == ProfileStatus.FAIL }.map { }

    /**
     * PROCESSING and PENDING share this path. A status other than these and PASS or FAIL emits on
     * none of the three flows.
     */
    val processingFlow: Flow<Unit> =
        status.source.filter { it == ProfileStatus.PROCESSING || it == ProfileStatus.PENDING }.map { }

    fun onAcknowledgementChecked(checked: Boolean) {
        acknowledged.value = checked
    }

    /** Sends the profile, signed with the typed name. */
    fun signContract() {
        val name = signatureName.value?.trim()
        // Repeats the button's rule with the name trimmed. An all-space name or an unticked box
        // returns without logging or submitting.
        if (name.isNullOrEmpty() || !acknowledged.value) return
        logger.log(Event.EventFactory.clickEvent("complete"))
        // The trimmed name becomes the signature. The other five fields pass through from the
        // incomplete profile unchanged.
        val signed = Contract.CompleteProfile(
            profile.employmentStatus, profile.employmentInfo, profile.annualIncome, profile.residency, profile.disclosures, name,
        )
        // Type erasure leaves this cast unchecked at runtime. status.load relies on the flow
        // really carrying ProfileStatus resources.
        @Suppress("UNCHECKED_CAST")
        status.load(userRepository.submitBankDetails(signed) as Flow<Resource<ProfileStatus>>)
    }
}
