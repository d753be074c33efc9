package app.sdk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.minolia.douughapp.fraud.SardineFraudDetector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/** The KYC root's name for the questionnaire's coordinator. */
typealias KycCoordinator = AnswerViewModel

/**
 * The KYC questionnaire's coordinator (KycRootFragment's `KycCoordinator`): it picks the step the
 * signed-in user still has to answer, moves on when a step hands in its answer, and the root shows
 * each step of [destinations]. [mode] is the flow's entry (0 the whole questionnaire, 1 the mobile
 * number only). Back from the first step shown closes the flow ([parentPopEvents]), and so does the
 * last step's answer.
 */
class AnswerViewModel(
    application: Application,
    @JvmField val mode: Int,
    @JvmField val sessionManager: SessionManager,
    fraudDetector: SardineFraudDetector,
    @JvmField val featureFlags: FlagStore,
    @JvmField val region: String,
) : AndroidViewModel(application), KycDocumentNavigator {

    /** A yes/no answer of a prompt step. */
    enum class AnswerChoice { YES, NO }

    /** The questionnaire's steps, and the two requests a step may send instead ([Next], [Back]). */
    sealed class KycDestination {
        open val presentAsModal: Boolean get() = false

        /** The step after the current one. */
        object Next : KycDestination()

        /** Back to the step before. */
        object Back : KycDestination()

        data class DateOfBirth(override val presentAsModal: Boolean = false) : KycDestination()
        object Gender : KycDestination()
        object EmploymentStatus : KycDestination()
        object Occupation : KycDestination()
        object IncomeSource : KycDestination()
        object AnnualIncome : KycDestination()
        object TaxFileNumber : KycDestination()

        /** The US tax number; [password] prefills it. */
        data class Ssn(override val presentAsModal: Boolean = false, val password: Password? = null) : KycDestination()
        object LicenseDocumentName : KycDestination()
        object LicenseState : KycDestination()
        object LicenseNumber : KycDestination()
        object LicenseExpiry : KycDestination()
        object PassportDocumentName : KycDestination()
        object PassportNumber : KycDestination()
        object PassportExpiry : KycDestination()
        object ReferralCode : KycDestination()
        object Failed : KycDestination()

        /** The summary's editor of one section ([editMode]: see KycSummaryEditCoordinator). */
        data class SummaryEditor(val editMode: Int) : KycDestination()
        data class RetryId(val retryIdMode: KycRetryIdMode) : KycDestination()
    }

    /** The flow's fraud signals are tagged with the step the root names ("kyc"). */
    val analytics: SardineFraudDetector = fraudDetector

    /** Requests wait here until the root collects them, so a step chosen before its view starts is kept. */
    private val destinationRequests = Channel<KycDestination>(Channel.UNLIMITED)
    val destinations: Flow<KycDestination> = destinationRequests.receiveAsFlow()

    private val popBackStack = Channel<Unit>(Channel.UNLIMITED)

    /** Pops the root's own stack of steps. */
    val popBackStackEvents: Flow<Unit> = popBackStack.receiveAsFlow()

    private val parentPop = Channel<Unit>(Channel.UNLIMITED)

    /** Closes the whole flow. */
    val parentPopEvents: Flow<Unit> = parentPop.receiveAsFlow()

    /** The step on screen; the root's back-stack listener keeps it in step with the child shown. */
    var currentStep: KycDestination? = null

    /** The steps shown before the current one, for [goBack]. */
    private val shownSteps = ArrayDeque<KycDestination>()

    /** The signed-in user as the last answer or session update left it. */
    private var user: IncompleteUser? = null
    private var driversLicense: DriversLicense? = null
    private var passport: DetailItem? = null

    private val lastAnswer = MutableStateFlow<Any?>(null)

    /** The answer the last step handed on. */
    val answer: StateFlow<Any?> = lastAnswer

    fun navigateTo(destination: KycDestination) {
        currentStep?.let { shownSteps.addLast(it) }
        currentStep = destination
        destinationRequests.trySend(destination)
    }

    fun navigate(destination: KycDestination) {
        when (destination) {
            KycDestination.Next -> moveOn()
            KycDestination.Back -> goBack()
            else -> navigateTo(destination)
        }
    }

    /** Back to the step shown before; back from the first step leaves the flow. */
    fun goBack() {
        val previous = shownSteps.removeLastOrNull()
        if (previous == null) {
            parentPop.trySend(Unit)
        } else {
            currentStep = previous
            destinationRequests.trySend(previous)
        }
    }

    /**
     * The session's user changed: the flow starts at the failure screen when the check failed or is
     * under review, else at the first step the user still lacks.
     */
    fun onKycCompletionChanged(user: IncompleteUser) {
        this.user = user
        if (currentStep == null) {
            // A check that failed or waits for review shows why instead of the questions.
            if (user.isFraudCheckFailed || user.isInsufficientKyc || user.signUpStatus is TaxResidency.ReviewStatus ||
                user.isLoginFlowFailed || user.isAgreementsRequired
            ) navigateTo(KycDestination.Failed) else moveOn()
        }
    }

    /** Keeps a step's answer and moves on to the next step. */
    fun setAnswer(answer: Any) {
        lastAnswer.value = answer
        onResult(answer)
    }

    override fun currentDriversLicense(): DriversLicense? = driversLicense

    override fun detailItem(): DetailItem? = passport

    override fun navigateWithDriversLicense(license: DriversLicense) {
        driversLicense = license
        moveOn()
    }

    override fun navigateWithPassport(passport: DetailItem) {
        this.passport = passport
        moveOn()
    }

    /** A step saved its answer; [user] is the user the server answered with. */
    override fun onResult(user: Any?) {
        (user as? IncompleteUser)?.let { this.user = it }
        moveOn()
    }

    /** Shows the next step the user still has to answer after the current one, or ends the flow. */
    private fun moveOn() {
        val current = currentStep
        val steps = if (current in PASSPORT_STEPS) STEPS - LICENSE_STEPS.toSet() else STEPS - PASSPORT_STEPS.toSet()
        val next = steps.drop(steps.indexOf(current) + 1).firstOrNull { isAsked(it, current) }
        if (next != null) navigateTo(next) else parentPop.trySend(Unit)
    }

    /** Whether [step] is still to be asked when the flow moves on from [current]. */
    private fun isAsked(step: KycDestination, current: KycDestination?): Boolean {
        val user = user
        val profile = user?.profile
        val employment = user?.employment
        val employed = employment?.status == EmploymentStatus.EMPLOYED.name ||
            employment?.status == EmploymentStatus.SELF_EMPLOYED.name
        return when (step) {
            is KycDestination.DateOfBirth -> ((profile as? ReviewRecord)?.dob ?: (profile as? CompleteUserProfile)?.dob) == null
            KycDestination.Gender -> ((profile as? ReviewRecord)?.gender ?: (profile as? CompleteUserProfile)?.gender) == null
            KycDestination.EmploymentStatus -> employment?.status == null
            // Employees and the self-employed are asked for their occupation.
            KycDestination.Occupation -> employed && employment?.occupation == null
            KycDestination.IncomeSource -> employment?.incomeSource == null
            KycDestination.AnnualIncome -> employment?.annualIncome == null
            // Only AU users have a tax file number.
            KycDestination.TaxFileNumber -> region == "AU" && user?.taxStatus in listOf(null, ProvidedStatus.DEFAULT)
            // US users give their SSN instead.
            is KycDestination.Ssn -> region == "US" && user?.taxStatus in listOf(null, ProvidedStatus.DEFAULT)
            KycDestination.LicenseDocumentName -> user?.items?.none { it is DriversLicense || it is DetailItem } ?: true
            // The rest of a document's steps follow its first one.
            in LICENSE_STEPS -> current in LICENSE_STEPS
            in PASSPORT_STEPS -> current in PASSPORT_STEPS
            // Asked once on the way through, never as the first step.
            KycDestination.ReferralCode -> current != null
            else -> false
        }
    }

    private companion object {
        val LICENSE_STEPS = listOf(
            KycDestination.LicenseDocumentName,
            KycDestination.LicenseState,
            KycDestination.LicenseNumber,
            KycDestination.LicenseExpiry,
        )
        val PASSPORT_STEPS = listOf(
            KycDestination.PassportDocumentName,
            KycDestination.PassportNumber,
            KycDestination.PassportExpiry,
        )

        /** The questionnaire's order; a document takes the licence or the passport steps. */
        val STEPS: List<KycDestination> = listOf(
            KycDestination.DateOfBirth(),
            KycDestination.Gender,
            KycDestination.EmploymentStatus,
            KycDestination.Occupation,
            KycDestination.IncomeSource,
            KycDestination.AnnualIncome,
            KycDestination.TaxFileNumber,
            KycDestination.Ssn(),
        ) + LICENSE_STEPS + PASSPORT_STEPS + KycDestination.ReferralCode
    }
}
